/*
 * Runs the toolbar over the address-details screen. It slides and recolours a title bar and an
 * address search bar as its host MyAddressDetailsActivity changes screen state, and forwards
 * typing in that bar to the activity's name search. The activity drives it through
 * setScreenState(prev, current) and onBackEventHandled; the toolbar in turn calls back into the
 * activity when the field gains focus and when the bar finishes sliding up. The text watcher and
 * the search/clear icon share the searchTextEntered flag, so the icon swaps only on
 * empty/non-empty transitions. The view fields, logger and static provider are never assigned in
 * this class and must be set from outside before use.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.jeta.Provider;

public class MyAddressDetailsToolbarFragment extends ChinaFragment {

  protected Logger logger;

  /**
   * newInstance dereferences this, so it must be assigned, via the static injection below, before
   * newInstance is called.
   */
  protected static Provider<MyAddressDetailsToolbarFragment> provider;

  static {
    // Runs once at class load, before any newInstance call can read provider.
    MetaHelper.injectStatic(MyAddressDetailsToolbarFragment.class);
  }

  protected RelativeLayout rootView;
  protected CardView addressBarContainer;
  protected AppCompatImageView toolbarLeftButton;
  protected AppCompatImageView toolbarSearchImage;
  protected RelativeLayout toolbarTitleContainer;
  protected CustomFontTextView toolbarTitle;
  protected CustomFontEditText addressBarEditText;
  protected AppCompatImageView addressBarImage;

  /**
   * Snapshot taken in beforeTextChanged so onTextChanged can compare old and new lengths for the
   * same edit.
   */
  private String textBeforeChanges;
  /**
   * True after the clear-icon swap has started; guards onSearchTextCleared so the icon is only
   * reverted after it was swapped.
   */
  private boolean searchTextEntered = false;

  public static MyAddressDetailsToolbarFragment newInstance() {
    return provider.get();
  }

  protected TextChangedAdapter addressChangedAdapter = new TextChangedAdapter() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      textBeforeChanges = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      if (getDetailsActivity() != null &&
              getDetailsActivity().getScreenState() == MyAddressDetailsActivity.ScreenState.SEARCH_BY_NAME) {
        // Only length transitions count: typing "a" into "" starts the clear-icon swap, deleting
        // it again reverts it, and "ab" to "abc" changes nothing.
        if (textBeforeChanges.length() == 0 && s.length() > 0) {
          onSearchTextEntered();
          searchTextEntered = true;
        } else if (textBeforeChanges.length() > 0 && s.length() == 0) {
          // Checking the flag avoids a revert animation when no entered swap happened, for example
          // when the text was filled outside name-search state.
          if (searchTextEntered) onSearchTextCleared();
          searchTextEntered = false;
        }
      }
    }

    @Override
    public void afterTextChanged(Editable s) {
      // afterTextChanged can run after the fragment is detached, so the activity is null-checked
      // here, as it is in onTextChanged.
      if (getDetailsActivity() != null) {
        if (getDetailsActivity().getScreenState() == MyAddressDetailsActivity.ScreenState.SEARCH_BY_NAME) {
          // Every change while in name search, including clearing the field, sends the whole
          // current text to the activity.
          getDetailsActivity().performSearchByName(s.toString());
        }
      }
    }
  };

  protected MyAddressDetailsActivity getDetailsActivity() {
    // Returns null once the fragment is detached, which the watcher methods check; a host that
    // isn't MyAddressDetailsActivity makes the cast throw.
    return (MyAddressDetailsActivity) getActivity();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment__my_address_details_toolbar, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    toolbarLeftButton.setOnClickListener(new OnOneClickAdapter() {
      @Override
      public void onOneClick(View v) {
        logger.d("toolbar: back button clicked");
        // The back button is handed to the activity rather than handled here.
        getDetailsActivity().onBackEventHandled();
      }
    });

    // Without a favourite address, the title starts at the same 8 dp offset the show animation
    // targets; with one, it shows the favourite's name.
    if (getDetailsActivity().getFavouriteAddress() == null) {
      toolbarTitleContainer.setTranslationY(getToolbarContainerTranslationY());
    } else {
      toolbarTitle.setText(getDetailsActivity().getFavouriteAddress().favouriteName);
    }

    addressBarEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus switches the activity into name-search state; losing focus does nothing.
        if (hasFocus) {
          getDetailsActivity().setScreenState(MyAddressDetailsActivity.ScreenState.SEARCH_BY_NAME);
        }
      }
    });
    addressBarEditText.addTextChangedListener(addressChangedAdapter);

    addressBarImage.setOnClickListener(new OnOneClickAdapter() {
      @Override
      public void onOneClick(View view) {
        addressBarEditText.setText("");
      }
    });
    // The clear icon starts unclickable; only the end of onSearchTextEntered's animation enables
    // it, and onSearchByNameStateLeft disables it again.
    addressBarImage.setClickable(false);

    prepareFragmentColors();
  }

  protected void prepareFragmentColors() {
    int primaryColor = UiHelper.getCustomerTypePrimaryColor(getDetailsActivity().getCustomerType());
    toolbarLeftButton.setColorFilter(primaryColor);
    toolbarSearchImage.setColorFilter(UiHelper.getCustomerTypePrimaryColor(getDetailsActivity().getCustomerType()));
  }

  public void setScreenState(MyAddressDetailsActivity.ScreenState prevState, MyAddressDetailsActivity.ScreenState currentState) {
    // The current state picks the branch; prevState only decides whether the bar slides back in.
    // Coming from name search it is skipped, because moveMapAddressBarViewFromBottom has already
    // moved the bar to the same 8 dp. States without a case do nothing.
    switch (currentState) {
      case START_STATE: {
        // START_STATE reads the favourite address without a null check, so the activity must have
        // one set before entering this state.
        toolbarTitle.setText(getDetailsActivity().getFavouriteAddress().favouriteName);
        setAddressBarEditTextEnabled(false);
        moveToolbarTitleContainerToTop();
        hideAddressBarContainerToTop();
        break;
      }
      case START_STATE_TO_SEARCH_ON_MAP: {
        // Also requires a favourite address; its caption prefills the bar before it slides in.
        this.setAddressBarText(getDetailsActivity().getFavouriteAddress().getCaption());
        showAddressBarContainerFromTop();
        break;
      }
      case SEARCH_ON_MAP: {
        if (prevState != MyAddressDetailsActivity.ScreenState.SEARCH_BY_NAME) {
          showAddressBarContainerFromTop();
        }
        setAddressBarEditTextEnabled(true);
        break;
      }
      case FAILED_REQUEST_STATE: {
        if (prevState != MyAddressDetailsActivity.ScreenState.SEARCH_BY_NAME) {
          showAddressBarContainerFromTop();
        }
        break;
      }
      case LOOKING_UP_FOR_ADDRESS: {
        hideAddressBarContainerToTop();
        break;
      }
      case SEARCH_BY_NAME: {
        showToolbarSearchByNameImage();
        // Entering name search fades the background from transparent white to white, moves the bar
        // 62 dp down and flattens it.
        updateToolbarContainerBg(false);
        moveMapAddressBarViewToBottom();
        updateMapAddressBarViewBg(false);

        // Neither a favourite nor a searched address: start with an empty search field
        if (getDetailsActivity().getFavouriteAddress() == null &&
                getDetailsActivity().getSearchedAddress() == null) {
          setAddressBarText("");
          addressBarEditText.setHint(getString(R.string.searchAddressActivity_searchAddress));
        }

        toolbarTitle.setText(R.string.myAddressDetailsToolbarFragment_selectAddress);

        // Runs after any reset above, so a caption already in the field shows the clear icon at
        // once, while an emptied field keeps the search icon.
        onSearchByNameStateEntered();
        break;
      }
      case SEARCH_BY_NAME_TO_SEARCH_ON_MAP: {
        setAddressBarEditTextEnabled(false);

        onSearchByNameStateLeft();
        break;
      }
    }
  }

  public void onBackEventHandled() {
    switch (getDetailsActivity().getScreenState()) {
      // Only SEARCH_BY_NAME does anything; in any other state back leaves the toolbar unchanged.
      case SEARCH_BY_NAME: {
        addressBarEditText.clearFocus();
        setAddressBarEditTextEnabled(false);
        // The watcher is detached while the caption is written back, so the refill neither swaps
        // the icon nor starts a name search; it is reattached right after.
        addressBarEditText.removeTextChangedListener(addressChangedAdapter);
        // Caption priority: the searched address, then the favourite address, then the activity's
        // service-unavailable text.
        CharSequence currentText = getDetailsActivity().getSearchedAddress() != null ?
                getDetailsActivity().getSearchedAddress().getCaption() : getDetailsActivity().getFavouriteAddress() != null ?
                getDetailsActivity().getFavouriteAddress().getCaption() : getDetailsActivity().getServiceUnavailableText();
        setAddressBarText(currentText);
        addressBarEditText.addTextChangedListener(addressChangedAdapter);

        hideToolbarSearchImage();
        updateToolbarContainerBg(true);
        // This animation's end sets the activity to SEARCH_ON_MAP, so that state change lands
        // about 400 ms after back is handled.
        moveMapAddressBarViewFromBottom();
        updateMapAddressBarViewBg(true);
        break;
      }
    }
  }

  protected void setAddressBarEditTextEnabled(boolean enabled) {
    addressBarEditText.setEnabled(enabled);
  }

  public void setAddressBarText(CharSequence text) {
    addressBarEditText.setText(text);
  }

  public void showKeyboard() {
    UiHelper.showKeyboard(addressBarEditText);
  }

  protected float getToolbarContainerTranslationY() {
    // Resting offset shared by the title container and the address bar, 8 dp in pixels.
    return AppUtils.dpToPx(8);
  }

  protected int getToolbarBgStartTransitionColor() {
    return getResources().getColor(R.color.transparent_white);
  }

  protected int getToolbarBgEndTransitionColor() {
    return getResources().getColor(R.color.white);
  }

  private void onSearchByNameStateEntered() {
    Editable editable = addressBarEditText.getText();
    if (editable != null && editable.length() != 0) {
      onSearchTextEntered();
      searchTextEntered = true;
    }
  }

  private void onSearchByNameStateLeft() {
    if (searchTextEntered) {
      onSearchTextCleared();
      searchTextEntered = false;
    }
    addressBarImage.setClickable(false);
  }

  protected void showAddressBarContainerFromTop() {
    AnimatorSet moveToTop = new AnimatorSet();
    // Title and bar slide together to the resting offset over 400 ms at a linear pace; the title
    // text is blanked when the animation starts, not when it ends.
    moveToTop.playTogether(
            ObjectAnimator.ofFloat(toolbarTitleContainer, "translationY", getToolbarContainerTranslationY()),
            ObjectAnimator.ofFloat(addressBarContainer, "translationY", getToolbarContainerTranslationY())
    );
    moveToTop.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        toolbarTitle.setText("");
      }
    });
    moveToTop.setInterpolator(new LinearInterpolator());
    moveToTop.setDuration(400);
    moveToTop.start();
  }

  protected void moveToolbarTitleContainerToTop() {
    // Lifts the title 8 dp above its layout position, accelerating over 400 ms.
    toolbarTitleContainer
            .animate()
            .translationY(AppUtils.dpToPx(-8))
            .setDuration(400)
            .setStartDelay(0)
            .setInterpolator(new AccelerateInterpolator())
            .start();
  }

  protected void hideAddressBarContainerToTop() {
    // Pushes the bar 72 dp up with an accelerating 400 ms animation.
    addressBarContainer
            .animate()
            .translationY(AppUtils.dpToPx(-72))
            .setDuration(400)
            .setStartDelay(0)
            .setInterpolator(new AccelerateInterpolator())
            .start();
  }

  protected void showToolbarSearchByNameImage() {
    AnimatorSet moveToTop = new AnimatorSet();
    // Fades the search icon in and returns it to offset 0; hideToolbarSearchImage reverses this by
    // fading out and moving 24 dp up.
    moveToTop.playTogether(
            ObjectAnimator.ofFloat(toolbarSearchImage, "alpha", 0.0f, 1.0f),
            ObjectAnimator.ofFloat(toolbarSearchImage, "translationY", AppUtils.dpToPx(0))
    );
    moveToTop.setDuration(400);
    moveToTop.setInterpolator(new DecelerateInterpolator());
    moveToTop.start();
  }

  protected void hideToolbarSearchImage() {
    AnimatorSet moveFromTop = new AnimatorSet();
    moveFromTop.playTogether(
            ObjectAnimator.ofFloat(toolbarSearchImage, "alpha", 1.0f, 0.0f),
            ObjectAnimator.ofFloat(toolbarSearchImage, "translationY", AppUtils.dpToPx(-24))
    );
    moveFromTop.setDuration(400);
    moveFromTop.setInterpolator(new AccelerateInterpolator());
    moveFromTop.start();
  }

  protected void updateToolbarContainerBg(boolean moveToTop) {
    int startTransitionColor = getToolbarBgStartTransitionColor();
    int endTransitionColor = getToolbarBgEndTransitionColor();

    ValueAnimator animator;
    // true fades the root background from the end colour (white) to the start colour (transparent
    // white) with acceleration; false runs white-ward with deceleration. ArgbEvaluator blends each
    // channel, so frames in between are part-way colours.
    if (moveToTop) {
      animator = ValueAnimator.ofObject(new ArgbEvaluator(), endTransitionColor,
              startTransitionColor);
      animator.setInterpolator(new AccelerateInterpolator());
    } else {
      animator = ValueAnimator.ofObject(new ArgbEvaluator(), startTransitionColor,
              endTransitionColor);
      animator.setInterpolator(new DecelerateInterpolator());
    }
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animator) {
        rootView.setBackgroundColor((Integer) animator.getAnimatedValue());
      }
    });
    animator.setDuration(400);
    animator.start();
  }

  protected void moveMapAddressBarViewToBottom() {
    AnimatorSet moveToBottom = new AnimatorSet();
    moveToBottom.playTogether(
            ObjectAnimator.ofFloat(addressBarContainer, "translationY", AppUtils.dpToPx(62))
    );
    moveToBottom.setDuration(400);
    moveToBottom.start();
  }

  protected void moveMapAddressBarViewFromBottom() {
    AnimatorSet moveFromBottom = new AnimatorSet();
    moveFromBottom.play(
            ObjectAnimator.ofFloat(addressBarContainer, "translationY", getToolbarContainerTranslationY())
    );
    moveFromBottom.addListener(new AnimatorListenerAdapter() {

      @Override
      public void onAnimationStart(Animator animation) {
        // The field is disabled as soon as the slide starts, so it cannot take input while moving.
        setAddressBarEditTextEnabled(false);
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        getDetailsActivity().setScreenState(MyAddressDetailsActivity.ScreenState.SEARCH_ON_MAP);
      }
    });
    moveFromBottom.setDuration(400);
    moveFromBottom.start();
  }

  protected void updateMapAddressBarViewBg(boolean moveToTop) {
    // On the map the card gets 2 dp elevation and the field loses its background. In name search
    // the elevation drops to 0 and the field gets a shape background; any customer type other than
    // RETAIL uses the corporate drawable and colour.
    if (moveToTop) {
      addressBarContainer.setCardElevation(AppUtils.dpToPx(2));
      addressBarEditText.setBackground(null);
    } else {
      addressBarContainer.setCardElevation(0);
      int resId = getDetailsActivity().getCustomerType() == CustomerType.RETAIL ?
              R.drawable.shape__search_address_edit_text_individual_bg :
              R.drawable.shape__search_address_edit_text_corporate_bg;
      addressBarEditText.setBackgroundResource(resId);
      // setBackgroundTintList on a View needs API 21, hence the version guard.
      if (AppUtils.isAndroidLollipop()) {
        int colorResId = getDetailsActivity().getCustomerType() == CustomerType.RETAIL ?
                R.color.individual_primary_color : R.color.corporate_primary_color
                ;
        addressBarEditText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorResId)));
      }
    }
  }

  private void onSearchTextCleared() {
    // The icon fades to 0.15 in 100 ms, its image is swapped at the faded point, then it fades
    // back to full opacity over 150 ms.
    addressBarImage.animate().alpha(0.15f).setDuration(100).setListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        addressBarImage.setImageResource(R.drawable.ic_main_map_address_card_search);
        addressBarImage.animate().alpha(1).setDuration(150).start();
      }
    }).start();
  }

  private void onSearchTextEntered() {
    // Same fade-and-swap, but it settles at 0.65 alpha and only then becomes clickable, so a tap
    // on the clear icon cannot land mid-animation.
    addressBarImage.animate().alpha(0.15f).setDuration(100).setListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        addressBarImage.setImageResource(R.drawable.ic_search_toolbar_clear);
        addressBarImage.animate().alpha(0.65f).setDuration(150).setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            addressBarImage.setClickable(true);
          }
        }).start();
      }
    }).start();
  }
}
