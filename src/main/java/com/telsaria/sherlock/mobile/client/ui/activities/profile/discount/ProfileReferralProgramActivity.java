/*
 * Shows the user's referral code and shares it through the system share chooser when the code is
 * active; for any other status it shows a message saying why the code cannot be shared. The code
 * comes in as a serializable Intent extra and is read before the base creation step runs. A tab
 * bar and a statistics fragment are added only when a stored preference allows it and the code has
 * been used. Switching tabs re-anchors the fragment container within the constraint layout,
 * animates the change and fades the share area. The logger, prefs, action executor and views are
 * assigned from outside the class.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.discount;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.google.android.material.tabs.TabLayout;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.ReferralCodeDto;
import com.telsaria.sherlock.mobile.client.dto.enums.ReferralCodeStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount.ReferralProgramStatisticsFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CityProfileHeaderView2;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

public class ProfileReferralProgramActivity extends BaseFragmentActivity {

    protected Logger logger;
    protected SharedPreferences prefs;
    protected ActionExecutor actionExecutor;

    protected View centerGradientView;
    protected CustomFontTextView shareCodeTextView;
    protected TabLayout tabLayout;
    protected FrameLayout fragmentContainer;
    protected ToolbarView toolbarView;
    protected CityProfileHeaderView2 cityProfileHeaderView;
    protected AppCompatImageView shareButton;
    protected ConstraintLayout shareLayout;

    /**
     * Taken from the "REFERRAL_CODE" extra, and null when that extra is absent.
     */
    protected ReferralCodeDto referralCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the field is already set for any view setup the base class
        // starts from there.
        referralCode = (ReferralCodeDto) getIntent().getSerializableExtra("REFERRAL_CODE");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        logger.d("initViews()");
        // The layout is set before super.initViews so the views exist by the time the base
        // initialization runs.
        setContentView(R.layout.activity__profile_referral_program);
        super.initViews();
    }

    @Override
    public void finish() {
        logger.d("finish");
        super.finish();
        // The slide-out-right exit from ActivityAnimationUtils is applied after super.finish(), so
        // it covers the closing of this screen.
        ActivityAnimationUtils.finishActivityOutRight(this);
    }

    @Override
    protected void updateViews() {
        super.updateViews();

        logger.d("updateViews()");

        UiHelper.setSystemBarTheme(this, false);
        // The tint depends on the customerType held by the base class and colours the toolbar
        // below.
        int customerTypePrimaryColor = UiHelper.getCustomerTypePrimaryColor(customerType);

        // header
        toolbarView.addLeftButton(R.drawable.ic_navigation_back,
                new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        logger.d("toolbar: back");
                        onBackPressed();
                    }
                });
        toolbarView.setCustomerTypeColor(customerTypePrimaryColor);
        cityProfileHeaderView.setCustomerType(customerType);

        // Without a referral code only the toolbar and header are set up; the code text, share
        // button and tabs are left as declared in the layout.
        if (referralCode == null)
            return;

        if (isStatisticsAvailable()) {
            initTabLayout();
            // The fragment is added only if the container is empty, so an activity recreated with
            // a restored fragment does not get a second copy; commitAllowingStateLoss lets the
            // commit go through even after state has been saved.
            if (getSupportFragmentManager().findFragmentById(R.id.profileReferralProgramActivity_fragmentContainer) == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.profileReferralProgramActivity_fragmentContainer,
                                ReferralProgramStatisticsFragment.newInstance(referralCode))
                        .commitAllowingStateLoss();
            }
        }

        shareCodeTextView.setText(referralCode.code);
        // Tapping the code text fires the share button's handler, so both paths behave the same.
        shareCodeTextView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                shareButton.callOnClick();
            }
        });

        shareButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // Only an ACTIVE code opens the chooser, sending the server-provided subject and
                // message as plain text.
                if (referralCode.status == ReferralCodeStatus.ACTIVE) {
                    Intent sendIntent = new Intent()
                            .setAction(Intent.ACTION_SEND)
                            .setType("text/plain")
                            .putExtra(Intent.EXTRA_SUBJECT, referralCode.subject)
                            .putExtra(Intent.EXTRA_TEXT, referralCode.message);
                    startActivity(
                            Intent.createChooser(sendIntent, getString(R.string.profileReferralProgram_inviteFriends_shareTitle)));
                } else {
                    String msg;
                    // BANNED and EXPIRED each get their own message, and any other non-active
                    // status falls through to the "used" message; each message has the code
                    // formatted into it.
                    if (referralCode.status == ReferralCodeStatus.BANNED)
                        msg = getString(R.string.profileReferralProgram_codeBanned, referralCode.code);
                    else if (referralCode.status == ReferralCodeStatus.EXPIRED)
                        msg = getString(R.string.profileReferralProgram_codeExpired, referralCode.code);
                    else
                        msg = getString(R.string.profileReferralProgram_codeUsed, referralCode.code);
                    showMessageFragment(msg);
                }
            }
        });

    }

    /**
     * Tab 0 (share) is added already selected and tab 1 is statistics; the listener reacts only to
     * a change of selection, and reselecting the current tab does nothing.
     */
    private void initTabLayout() {
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.profileReferralProgram_shareTab), true);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.profileReferralProgram_statisticsTab));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 is the statistics tab, so for example moving from tab 0 to tab 1
                // animates toward the statistics layout.
                animateStatisticsLayout(tab.getPosition() == 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private boolean isStatisticsAvailable() {
        // Both conditions must hold: the flag defaults to false when unset, and a usageCount of 0
        // hides statistics even when the flag is true.
        return prefs.getBoolean("SHOW_REFERRAL_CODE_USAGE_COUNT", false)
                && referralCode.usageCount > 0;
    }

    private void animateStatisticsLayout(boolean toStatisticsLayout) {
        // The toolbar's parent must be the ConstraintLayout that also holds the header, tabs and
        // fragment container, because every constraint id below refers to that layout.
        ConstraintLayout layout = (ConstraintLayout) toolbarView.getParent();

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layout);

        // The first pass frees the container's anchor on the edge it will leave and applies that
        // at once, before the transition starts, so only the newly connected edge is animated.
        if (toStatisticsLayout)
            constraintSet.clear(R.id.profileReferralProgramActivity_fragmentContainer, ConstraintSet.BOTTOM);
        else
            constraintSet.clear(R.id.profileReferralProgramActivity_fragmentContainer, ConstraintSet.TOP);
        constraintSet.applyTo(layout);

        ChangeBounds changeBounds = new ChangeBounds();
        changeBounds.setInterpolator(new OvershootInterpolator(1));
        changeBounds.setDuration(800);
        // Bounds are captured here; constraint changes applied after this call animate over 800 ms
        // with an overshoot tension of 1.
        TransitionManager.beginDelayedTransition(layout, changeBounds);

        constraintSet = new ConstraintSet();
        constraintSet.clone(layout);

        // A header bias of 1 pushes it to the bottom of its constrained range for statistics, and
        // 0 returns it to the top.
        constraintSet.setVerticalBias(R.id.profileReferralProgramActivity_cityProfileHeaderView, toStatisticsLayout ? 1 : 0);
        // For statistics the container's top hangs from the tabs' bottom edge, so it fills the
        // space below them; otherwise its bottom is pinned to that edge, so it sits above the
        // tabs.
        if (toStatisticsLayout)
            constraintSet.connect(R.id.profileReferralProgramActivity_fragmentContainer, ConstraintSet.TOP,
                    R.id.profileReferralProgramActivity_tabLayout, ConstraintSet.BOTTOM);
        else
            constraintSet.connect(R.id.profileReferralProgramActivity_fragmentContainer, ConstraintSet.BOTTOM,
                    R.id.profileReferralProgramActivity_tabLayout, ConstraintSet.BOTTOM);

        constraintSet.applyTo(layout);

        // The share area fades out in 250 ms when statistics open and fades back in over 800 ms,
        // the same length as the bounds animation.
        shareLayout.animate()
                .alpha(toStatisticsLayout ? 0 : 1)
                .setInterpolator(new LinearInterpolator())
                .setDuration(toStatisticsLayout ? 250 : 800)
                .start();
    }
}
