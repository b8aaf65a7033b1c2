/*
 * Builds a modal dialog made of a shared frame (title, optional title icon, positive and negative
 * buttons, progress wheel, toolbar icons) with a subclass-supplied content layout nested inside
 * it. onCreateView inflates the frame and the subclass layout; the view fields are then filled by
 * BaseSubmitModalFragment_Metacode.applyFindViews, which must run before onViewCreated reads them.
 * onViewCreated sets the title and wires the buttons, styling them by the inherited customerType.
 * startProgress and stopProgress are a pair: the first swaps the positive button's content for the
 * progress wheel and lays a blocking overlay on the content, and the second reverses both.
 * Destroying the fragment with an empty back stack finishes the host activity.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.pnikosis.materialishprogress.ProgressWheel;

public abstract class BaseSubmitModalFragment extends BaseModalFragment {

  /**
   * Marks the blocking overlay that startProgress adds, so stopProgress can find and remove it;
   * the overlay is not kept in a field.
   */
  private static final String BLOCK_VIEW_TAG = "BLOCK_VIEW_TAG";

  protected Logger logger;

  protected RelativeLayout fragmentLayout;
  protected RelativeLayout contentLayout;
  protected CustomFontTextView titleTextView;
  protected ImageView titleIconImageView;
  protected RelativeLayout positiveButton;
  protected ImageView positiveButtonImageView;
  protected TextView positiveButtonTextView;
  protected RelativeLayout negativeButton;
  protected ImageView negativeButtonImageView;
  protected TextView negativeButtonTextView;
  protected ProgressWheel progressBar;
  protected ImageView leftButtonImageView;
  protected ImageView rightButtonImageView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment__modal_submit, container, false);
    FrameLayout containerLayout = view.findViewById(R.id.baseSubmitModalFragment_containerLayout);
    // Both layouts are inflated with attachToRoot false, so container only supplies layout params.
    // The subclass layout is added to the frame's container, so its views sit in the same tree the
    // view lookups search.
    containerLayout.addView(inflater.inflate(getContentLayoutResId(), container, false));
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Zero means no icon. The default getTitleIconImageResId returns 0, so the icon stays GONE
    // unless a subclass overrides it.
    int titleIconImageResId = getTitleIconImageResId();
    if (titleIconImageResId != 0) {
      titleIconImageView.setVisibility(View.VISIBLE);
      titleIconImageView.setImageResource(titleIconImageResId);
      titleIconImageView.setColorFilter(getTitleIconImageColorFilter());
    } else {
      titleIconImageView.setVisibility(View.GONE);
    }

    titleTextView.setText(getTitleText());

    negativeButton.setOnClickListener(new OnOneClickAdapter() {
      @Override
      public void onOneClick(View v) {
        onNegativeButtonClick();
      }
    });

    positiveButton.setOnClickListener(new OnOneClickAdapter() {
      @Override
      public void onOneClick(View v) {
        onPositiveButtonClick();
      }
    });

    // Only CustomerType.RETAIL gets the individual selector. Every other value, including null,
    // falls to the corporate one because the check is a plain == comparison.
    positiveButton.setBackgroundResource(customerType == CustomerType.RETAIL ?
                    R.drawable.selector__submit_modal_individual_positive_button :
                    R.drawable.selector__submit_modal_corporate_positive_button);

    // Uses the same RETAIL test as the background above, so the text and icon colours always match
    // the chosen selector.
    if (customerType == CustomerType.RETAIL) {
      setPositiveButtonTextColor(R.color.submit_modal_dialog_positive_button_individual_text);
      setPositiveButtonImageTint(R.color.submit_modal_dialog_positive_button_individual_icon);
      setNegativeButtonTextColor(R.color.submit_modal_dialog_negative_button_individual_text);
      setNegativeButtonImageTint(R.color.submit_modal_dialog_negative_button_individual_icon);
    } else {
      setPositiveButtonTextColor(R.color.submit_modal_dialog_positive_button_corporate_text);
      setPositiveButtonImageTint(R.color.submit_modal_dialog_positive_button_corporate_icon);
      setNegativeButtonTextColor(R.color.submit_modal_dialog_negative_button_corporate_text);
      setNegativeButtonImageTint(R.color.submit_modal_dialog_negative_button_corporate_icon);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // ADJUST_RESIZE makes the host window shrink when the soft keyboard opens instead of being
    // covered by it. The mode is set on the whole activity window and is not reset in this class.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // If this was the last back-stack entry, nothing remains to show, so the host activity is
    // finished along with the modal.
    if (getFragmentManager().getBackStackEntryCount() == 0) {
      getActivity().finish();
    }
  }

  protected abstract int getContentLayoutResId();

  protected abstract CharSequence getTitleText();

  protected int getTitleIconImageResId() {
    return 0;
  }

  /**
   * By default the icon is tinted with the primary colour that UiHelper gives for the current
   * customer type.
   */
  protected int getTitleIconImageColorFilter() {
    return UiHelper.getCustomerTypePrimaryColor(customerType);
  }

  protected void startProgress() {
    // The enabled state of the positive button acts as the running flag. A second call while
    // progress is shown does nothing, so only one overlay is ever added; stopProgress clears the
    // flag only when its fade ends.
    if(positiveButton.isEnabled()) {
      AnimatorSet animatorSet = new AnimatorSet();
      ObjectAnimator fadeOutPositiveButtonImageViewAnimator = ObjectAnimator.ofFloat(positiveButtonImageView, "alpha", 1f, 0f);
      ObjectAnimator fadeOutPositiveButtonTextViewAnimator = ObjectAnimator.ofFloat(positiveButtonTextView, "alpha", 1f, 0f);
      ObjectAnimator fadeInProgressAnimator = ObjectAnimator.ofFloat(progressBar, "alpha", 0f, 1f);
      animatorSet.play(fadeOutPositiveButtonImageViewAnimator)
                      .with(fadeOutPositiveButtonTextViewAnimator)
                      .with(fadeInProgressAnimator);
      animatorSet.start();

      // The overlay is a semi-transparent view (alpha 0.7) whose empty click listener consumes
      // taps, so the content underneath cannot be touched. It takes contentLayout's current pixel
      // width and height, so both must already be measured when this runs.
      View view = new View(getContext());
      view.setTag(BLOCK_VIEW_TAG);
      view.setBackgroundResource(R.drawable.shape__modal_dialog_bg);
      view.setAlpha(0.7f);
      view.setOnClickListener(new OnOneClickAdapter() {
        @Override
        public void onOneClick(View v) {
          // nothing to do
        }
      });
      contentLayout.addView(view, contentLayout.getWidth(), contentLayout.getHeight());

      positiveButton.setEnabled(false);
    }
  }

  protected void stopProgress() {
    // Removes the overlay by its tag before fading the button content back in, so the content
    // becomes touchable again immediately.
    contentLayout.removeView(contentLayout.findViewWithTag(BLOCK_VIEW_TAG));

    AnimatorSet animatorSet = new AnimatorSet();
    ObjectAnimator fadeInPositiveButtonImageViewAnimator = ObjectAnimator.ofFloat(positiveButtonImageView, "alpha", 0f, 1f);
    ObjectAnimator fadeInPositiveButtonTextViewAnimator = ObjectAnimator.ofFloat(positiveButtonTextView, "alpha", 0f, 1f);
    ObjectAnimator fadeOutProgressAnimator = ObjectAnimator.ofFloat(progressBar, "alpha", 1f, 0f);
    animatorSet.play(fadeInPositiveButtonImageViewAnimator)
                    .with(fadeInPositiveButtonTextViewAnimator)
                    .with(fadeOutProgressAnimator);
    // The button is re-enabled only in onAnimationEnd, so neither a click nor a new startProgress
    // can run until the wheel has faded out.
    animatorSet.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        positiveButton.setEnabled(true);
      }
    });
    animatorSet.start();
  }

  protected void setPositiveButtonText(String text) {
    positiveButtonTextView.setText(text);
  }

  protected void setPositiveButtonTextColor(int resId) {
    positiveButtonTextView.setTextColor(ContextCompat.getColor(getActivity(), resId));
  }

  protected void setPositiveButtonImageId(int resId) {
    positiveButtonImageView.setImageResource(resId);
  }

  protected void setPositiveButtonImageTint(int resId) {
    // SRC_IN paints the resolved colour over the icon's opaque pixels and keeps its shape and
    // transparency.
    positiveButtonImageView.setColorFilter(ContextCompat.getColor(getActivity(), resId), PorterDuff.Mode.SRC_IN);
  }

  protected void setPositiveProgressTint(int resId) {
    progressBar.setBarColor(ContextCompat.getColor(getActivity(), resId));
  }

  protected void setNegativeButtonText(String text) {
    negativeButtonTextView.setText(text);
  }

  protected void setNegativeButtonTextColor(int resId) {
    negativeButtonTextView.setTextColor(ContextCompat.getColor(getActivity(), resId));
  }

  protected void setNegativeButtonImageId(int resId) {
    negativeButtonImageView.setImageResource(resId);
  }

  protected void setNegativeButtonImageTint(int resId) {
    negativeButtonImageView.setColorFilter(ContextCompat.getColor(getActivity(), resId), PorterDuff.Mode.SRC_IN);
  }

  /**
   * Shows the left toolbar icon and replaces its image and listener. Calling it again simply swaps
   * both.
   */
  public void addToolbarLeftButton(int iconId, View.OnClickListener onClickListener) {
    leftButtonImageView.setVisibility(View.VISIBLE);
    leftButtonImageView.setImageResource(iconId);
    leftButtonImageView.setOnClickListener(onClickListener);
  }

  public void addToolbarRightButton(int iconId, View.OnClickListener onClickListener) {
    rightButtonImageView.setVisibility(View.VISIBLE);
    rightButtonImageView.setImageResource(iconId);
    rightButtonImageView.setOnClickListener(onClickListener);
  }

  /**
   * The single-argument setColorFilter tints both toolbar icons with the given colour value, not a
   * resource id.
   */
  public void setToolbarCustomerTypeColor(int color) {
    leftButtonImageView.setColorFilter(color);
    rightButtonImageView.setColorFilter(color);
  }

  protected abstract void onPositiveButtonClick();

  /**
   * The default cancel sends a back press to the activity, which pops this fragment and, through
   * onDestroy, may finish the activity.
   */
  protected void onNegativeButtonClick() {
    logger.d("Cancel button click");
    getActivity().onBackPressed();
  }

}
