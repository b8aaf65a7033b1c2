/*
 * One cell of a PIN-style entry row, animated through three looks: an empty box, a box showing a
 * typed digit, and a box showing an asterisk. addDigitView grows the box and then the digit,
 * hideDigitText swaps the digit for the asterisk, and removeDigitView shrinks the asterisk and
 * then the box. Appearing steps use an overshoot curve and vanishing ones accelerate, with start
 * delays staggering the two views in each step.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

public class PasswordCellView extends LinearLayout {

    private RelativeLayout digitLayout;
    private ImageView asteriskImageView;
    private TextView digitTextView;

    public PasswordCellView(Context context) {
        super(context);
        init();
    }

    /**
     * Called from the constructor as well as being public; it inflates view__password_cell into
     * this layout and binds the three child views every later method uses.
     */
    public void init() {
        inflate(getContext(), R.layout.view__password_cell, this);

        digitLayout = (RelativeLayout) findViewById(R.id.passwordCell_digitLayout);
        asteriskImageView = (ImageView) findViewById(R.id.passwordCell_asteriskImageView);
        digitTextView = (TextView) findViewById(R.id.passwordCell_digitTextView);
    }

    public void addDigitView(String c) {
        digitTextView.setText(c);

        digitLayout.animate()
                .scaleX(1)
                .scaleY(1)
                .setStartDelay(0)
                .setDuration(300)
                .setInterpolator(new OvershootInterpolator());

        // Starts 100 ms after the box with the same 300 ms duration, so the digit pops in while
        // the box is already growing.
        digitTextView.animate()
                .scaleX(1)
                .scaleY(1)
                .setStartDelay(100)
                .setDuration(300)
                .setInterpolator(new OvershootInterpolator())
                .start();
    }

    public void hideDigitText() {
        digitTextView.animate()
                .scaleX(0)
                .scaleY(0)
                .setStartDelay(0)
                .setDuration(200)
                .setInterpolator(new AccelerateInterpolator());

        // The 200 ms delay equals the digit's shrink duration, so the asterisk starts appearing
        // only once the digit has fully vanished.
        asteriskImageView.animate()
                .scaleX(1)
                .scaleY(1)
                .setStartDelay(200)
                .setDuration(300)
                .setInterpolator(new OvershootInterpolator())
                .start();
    }

    public void removeDigitView() {
        asteriskImageView.animate()
                .scaleX(0)
                .scaleY(0)
                .setStartDelay(0)
                .setDuration(200)
                .setInterpolator(new AccelerateInterpolator());

        // Only the asterisk and the box shrink; the digit text keeps its current scale until
        // addDigitView sets it back to 1 the next time the cell is filled.
        digitLayout.animate()
                .scaleX(0)
                .scaleY(0)
                .setStartDelay(100)
                .setDuration(200)
                .setInterpolator(new AccelerateInterpolator())
                .start();
    }

}
