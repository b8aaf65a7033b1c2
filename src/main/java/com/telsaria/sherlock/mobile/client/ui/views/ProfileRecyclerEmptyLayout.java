/*
 * A centered placeholder for an empty list, showing a circular image, a title, a subtitle and an
 * optional action button. The attribute constructors inflate the children and set orientation,
 * gravity and side padding. onFinishInflate then binds the children, and the setters fill them in.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

public class ProfileRecyclerEmptyLayout extends LinearLayout {
    private CircleImageWithCityBackgroundView circleImageView = null;
    private CustomFontTextView titleTextView = null;
    private CustomFontTextView subtitleTextView = null;
    public CustomFontTextView actionButton = null;

    public ProfileRecyclerEmptyLayout(Context context) {
        // This constructor inflates nothing, so every child field stays null.
        super(context);
    }

    public ProfileRecyclerEmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileRecyclerEmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr);
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.view__profile_recycler_empty_layout, this);
        setOrientation(VERTICAL);
        // When this view is added from XML, the parent's generated layout params replace these
        // match-parent ones; they apply only if the view is added without params.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setGravity(Gravity.CENTER);
        setPadding(AppUtils.dpToPx(32), 0, AppUtils.dpToPx(32), 0);
    }

    @Override
    protected void onFinishInflate() {
        // The children come from the inflate in init, which already ran in the constructor, so
        // they can be found here; in the layout editor init is skipped and these fields stay null.
        super.onFinishInflate();
        circleImageView = (CircleImageWithCityBackgroundView) findViewById(R.id.profileRecyclerEmptyLayout_circleImageView);
        titleTextView = (CustomFontTextView) findViewById(R.id.profileRecyclerEmptyLayout_titleTextView);
        subtitleTextView = (CustomFontTextView) findViewById(R.id.profileRecyclerEmptyLayout_subtitleTextView);
        actionButton = (CustomFontTextView) findViewById(R.id.profileRecyclerEmptyLayout_actionButton);
    }

    public void setCircleImage(CustomerType customerType, int resid) {
        circleImageView.setCustomerType(customerType);
        circleImageView.setImageResource(resid);
    }

    public void setTitleText(String text) {
        titleTextView.setText(text);
    }

    public void setSubtitleText(String text) {
        subtitleTextView.setText(text);
    }

    public void setActionButton(String text, CustomerType customerType, OnClickListener onClickListener) {
        actionButton.setVisibility(VISIBLE);
        actionButton.setText(text);
        // A null customerType keeps the button's current text colour.
        if (customerType != null) {
            actionButton.setTextColor(UiHelper.getCustomerTypePrimaryColor(customerType));
        }
        actionButton.setOnClickListener(onClickListener);
    }

    public void setImageGravity(int gravity, int marginTop) {
        circleImageView.setImageGravity(gravity, marginTop);
    }

    public void setImageVisibility(int visibility) {
        circleImageView.setVisibility(visibility);
    }
}
