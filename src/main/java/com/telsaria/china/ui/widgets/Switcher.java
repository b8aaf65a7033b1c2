/*
 * A two-button widget inside a box, inflated from widget__switcher. A click on either button goes
 * to an optional OnSwitchedListener. Text, top icons and backgrounds come from the switcherView
 * XML attributes or from the public setters. Only the AttributeSet constructor inflates the layout
 * and finds the buttons and box, so the setters rely on that constructor.
 */
package com.telsaria.china.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telsaria.china.R;

public class Switcher extends LinearLayout
{
   private OnSwitchedListener switchedListener;

   private Button leftSwitcherButton;

   private Button rightSwitcherButton;

   private LinearLayout switcherBox;

   public Switcher(Context context)
   {
      // Inflates nothing, so the button and box fields stay null here.
      super(context);
   }

   public Switcher(Context context, AttributeSet attrs)
   {
      // The layout is inflated through the Activity's inflater, so the context must be an Activity
      // or the cast throws ClassCastException.
      super(context, attrs);
      ((Activity) getContext()).getLayoutInflater().inflate(R.layout.widget__switcher, this, true);
      // The order matters: views must be inflated before initControl finds them, and found before
      // listeners and attributes are applied.
      initControl();
      initListeners();
      setAttrs(attrs);
   }

   private void initControl()
   {
      leftSwitcherButton = (Button) findViewById(R.id.switcher_leftButton);
      rightSwitcherButton = (Button) findViewById(R.id.switcher_rightButton);
      switcherBox = (LinearLayout) findViewById(R.id.switcherBox);
   }

   private void initListeners()
   {
      leftSwitcherButton.setOnClickListener(new OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            // With no listener, a click does nothing.
            if (switchedListener == null)
               return;
            switchedListener.onSwitchedLeftButton();
         }
      });

      rightSwitcherButton.setOnClickListener(new OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            if (switchedListener == null)
               return;
            switchedListener.onSwitchedRightButton();
         }
      });

   }

   private void setAttrs(AttributeSet attrs)
   {
      // A missing attribute comes back as null, which leaves that button with no text, icon or
      // background.
      if (attrs != null)
      {
         TypedArray ta = getContext().obtainStyledAttributes(
            attrs, R.styleable.switcherView, 0, 0);
         setRightButtonText(ta.getString(R.styleable.switcherView_rightButtonText));
         setLeftButtonText(ta.getString(R.styleable.switcherView_leftButtonText));
         setRightButtonIcon(ta.getDrawable(R.styleable.switcherView_rightButtonIcon));
         setLeftButtonIcon(ta.getDrawable(R.styleable.switcherView_leftButtonIcon));
         setRightButtonBackground(ta.getDrawable(R.styleable.switcherView_rightButtonBackground));
         setLeftButtonBackground(ta.getDrawable(R.styleable.switcherView_leftButtonBackground));
         setSwitcherBoxBackground(ta.getDrawable(R.styleable.switcherView_switcherBackground));
         // The TypedArray is recycled after reading, as the framework requires.
         ta.recycle();
      }
   }

   private void setSwitcherBoxBackground(Drawable background)
   {
      switcherBox.setBackgroundDrawable(background);
   }

   public void setOnSwitchedListener(OnSwitchedListener switchedListener)
   {
      this.switchedListener = switchedListener;
   }

   public OnSwitchedListener getOnSwitchedListener()
   {
      return switchedListener;
   }

   public void setRightButtonBackground(Drawable background)
   {
      rightSwitcherButton.setBackgroundDrawable(background);
   }

   public void setLeftButtonBackground(Drawable background)
   {
      leftSwitcherButton.setBackgroundDrawable(background);
   }

   public void setRightButtonIcon(Drawable d)
   {
      // The icon sits above the text at its intrinsic size; null removes it.
      rightSwitcherButton.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
   }

   public void setLeftButtonIcon(Drawable d)
   {
      leftSwitcherButton.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
   }

   public void setLeftButtonText(CharSequence chrs)
   {
      leftSwitcherButton.setText(chrs);
   }

   public void setRightButtonText(CharSequence chrs)
   {
      rightSwitcherButton.setText(chrs);
   }

   public void setEnableRightButton(boolean enable)
   {
      rightSwitcherButton.setEnabled(enable);
   }

   public void setEnableLeftButton(boolean enable)
   {
      leftSwitcherButton.setEnabled(enable);
   }

   /**
    * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE and applies it to the
    * whole box.
    */
   public void setVisibleSwitcher(int visible)
   {
      switcherBox.setVisibility(visible);
   }

   public static interface OnSwitchedListener
   {
      public void onSwitchedLeftButton();

      public void onSwitchedRightButton();
   }
}
