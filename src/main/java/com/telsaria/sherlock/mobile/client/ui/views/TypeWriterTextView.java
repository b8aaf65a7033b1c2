package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;

import com.google.common.collect.Lists;
import com.telsaria.sherlock.mobile.client.R;

import java.util.Collections;
import java.util.List;

/**
 * TextView that animates its text in a type writer manner.
 */
public class TypeWriterTextView extends CustomFontTextView {

    /** Default cursor */
    public static final String DEFAULT_CURSOR = "|";

    /** Repeat animation forever */
    public static final int INFINITE = -1;
    /** Repeat the animation (default) */
    public static final int RESTART = 1;
    /** Erase the written characters again before repeating */
    public static final int REVERSE = 2;

    /** The characters shown of the text we're displaying */
    private int index = 0;

    /** Delay between adding a character */
    private long delay = 150;

    /** Delay during the animation start */
    private long startDelay = 750;

    /** Number of times to repeat the animation */
    private int repeatCount = 1;

    /** Number of repeats that still remain */
    private int repeats = 1;

    /** How the text is repeated */
    private int repeatMode = RESTART;

    /** The text to display */
    private CharSequence text;

    /** The cursor to display */
    private String cursor = DEFAULT_CURSOR;

    /** If the char sequence is being written in a forward manner or rewinding to nothing */
    private boolean forward = true;

    /** Used by animation listeners */
    private List<AnimationEventListener> observers = Collections
            .synchronizedList(Lists.<AnimationEventListener>newArrayList());

    /** Handler used to manage the timing */
    private Handler handler = new Handler();

    /** Runnable to add a character */
    private Runnable characterAdder = new Runnable() {
        // One tick that moves index by one, shows the prefix with the cursor, and reschedules
        // itself. For "ab" in RESTART mode with repeatCount 1 it shows "a|", then "ab|", then
        // resets index to 0, repeats drops to 0, and it stops.
        @Override
        public void run() {
            final CharSequence text = TypeWriterTextView.this.text == null ? "" : TypeWriterTextView.this.text;
            if (forward) {
                index++;
            } else {
                index--;
            }

            if (index >= 0 && index <= text.length()) {
                CharSequence subString = text.subSequence(0, index) + DEFAULT_CURSOR;
                setText(subString);
            }

            // In REVERSE mode reaching the end also uses up one repeat. With repeatCount 1 the
            // text stays fully written; with 2 it erases back to empty before stopping.
            if (index >= text.length()) {
                if (repeatMode == RESTART) {
                    index = 0;
                } else if (repeatMode == REVERSE) {
                    forward = false;
                }
                // INFINITE never decrements, so repeats never reaches 0 and the loop runs until
                // cancelled or detached.
                if (repeatCount != INFINITE) {
                    repeats--;
                }
            }

            if (index <= 0 && !forward) {
                forward = true;
                if (repeatCount != INFINITE) {
                    repeats--;
                }
            }

            // Listeners are told onStop once, and the tick is not reposted.
            if (repeats == 0) {
                // notify listeners
                for (AnimationEventListener listener : observers) {
                    listener.onStop();
                }
                return;
            }

            if (index <= text.length()) {
                handler.postDelayed(characterAdder, delay);
            }
        }
    };

    /**
     * @see android.widget.TextView#TextView(android.content.Context)
     */
    public TypeWriterTextView(Context context) {
        super(context);
    }

    /**
     * @see android.widget.TextView#TextView(android.content.Context,
     *      android.util.AttributeSet)
     */
    public TypeWriterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context, attrs, 0, 0);
        }
    }

    /**
     * @see android.widget.TextView#TextView(android.content.Context,
     *      android.util.AttributeSet, int)
     */
    public TypeWriterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            init(context, attrs, defStyle, 0);
        }
    }

    /** Init the TypeWriterTextView with the provided attributeset */
    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleAttr) {
        if (attrs == null) return;

        // Attributes are read from the theme so that style defaults apply; recycle runs in finally
        // even when reading fails.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TypeWriterTextView, defStyle, defStyleAttr);
        try {
            delay = a.getInteger(R.styleable.TypeWriterTextView_delay, 150);
            startDelay = a.getInteger(R.styleable.TypeWriterTextView_startDelay, 750);
            repeatCount = a.getInteger(R.styleable.TypeWriterTextView_repeatCount, 1);
            repeatMode = a.getInt(R.styleable.TypeWriterTextView_repeatMode, RESTART);
            text = a.getString(R.styleable.TypeWriterTextView_animateText);
            // Returns null when the attribute is absent, replacing DEFAULT_CURSOR.
            cursor = a.getString(R.styleable.TypeWriterTextView_cursor);
        } finally {
            a.recycle();
        }
    }

    /** Remove callbacks when view is detached */
    @Override
    protected void onDetachedFromWindow() {
        // Pending ticks hold a reference to this view; removing them stops updates after it leaves
        // the window.
        handler.removeCallbacks(characterAdder);
        super.onDetachedFromWindow();
    }

    /** Register {@link TypeWriterTextView} {@link AnimationEventListener} */
    public void registerAnimationListener(AnimationEventListener listener) {
        observers.add(listener);
    }

    /** Unregister {@link TypeWriterTextView} {@link AnimationEventListener} */
    public void unregisterAnimationListener(AnimationEventListener listener) {
        observers.remove(listener);
    }

    /** Unregister all {@link TypeWriterTextView} {@link AnimationEventListener}s */
    public void unergisterAllAnimationListeners() {
        observers.clear();
    }

    /**
     * Animate a brand new {@link CharSequence} in the TextView
     *
     * @param text The text to preform the animation on
     */
    public void animateText(CharSequence text) {
        this.text = text;
        animateText();
    }

    /**
     * Starts the TextView animation, using the {@link #text} or previous {@link
     * #animateText(CharSequence)}.
     * If no text is set this method will only repeat the last animation.
     */
    public void animateText() {
        // Restarts from scratch. Any pending tick is dropped first so that two loops never run at
        // once, and the counters are reset.
        handler.removeCallbacks(characterAdder);
        index = 0;
        forward = true;
        repeats = repeatCount;
        this.setText(cursor);
        // The first character appears after startDelay; later ones follow every delay
        // milliseconds.
        handler.postDelayed(characterAdder, startDelay);
        // notify listeners
        for (AnimationEventListener listener : observers) {
            listener.onStart();
        }
    }

    /** Cancel the current animation being {@link #animateText(CharSequence)} */
    public void cancelAnimation() {
        handler.removeCallbacks(characterAdder);
    }

    /**
     * @param delay the delay to set
     */
    public void setDelay(long delay) {
        // Takes effect on the next scheduled tick, including during a running animation.
        this.delay = delay;
    }

    /**
     * @param repeatCount the repeatCount to set
     */
    public void setRepeatCount(int repeatCount) {
        // Read only by animateText, so a change applies from the next start.
        this.repeatCount = repeatCount;
    }

    /**
     * @param repeatMode the repeatMode to set
     */
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    /** Listener for animation start and stop events */
    public interface AnimationEventListener {
        void onStop();

        void onStart();
    }
}
