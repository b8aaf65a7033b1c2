/*
 * Builds a toolbar from a fixed layout with a left image button, a right image button and a title
 * container that holds either a text view or an image view. The attribute constructors read title
 * text, title image, margins and a gravity rule into fields. onFinishInflate then looks up the
 * child views and builds the title from those fields. Only one title view exists at a time,
 * because each inflateTitleView call replaces whatever the container held. The button and title
 * setters need onFinishInflate to have run first, since they use the looked-up child views.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;

public class ToolbarView extends RelativeLayout {
    protected ImageView rightButtonImageView;
    protected ImageView leftButtonImageView;
    protected RelativeLayout titleContainer;
    protected View titleView;
    /**
     * Stays null unless the layout XML sets the title text attribute; a blank value creates no
     * text title.
     */
    protected String titleText = null;
    /**
     * Zero means no title image, matching the default passed to getResourceId.
     */
    protected int titleImageId;
    protected int titleLeftMargin;
    protected int titleRightMargin;
    protected int titleTopMargin;
    protected int titleBottomMargin;
    /**
     * A RelativeLayout verb; only ALIGN_PARENT_TOP and CENTER_IN_PARENT are applied, and the
     * default of 0 keeps the container's layout from XML.
     */
    protected int titleGravityRule;

    /**
     * Unlike the attribute constructors, this one does not call init, so the child layout is not
     * inflated here.
     */
    public ToolbarView(Context context) {
        super(context);
    }

    public ToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor the children and attributes are skipped, so the view stays empty
        // there.
        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr, 0);
        }
    }

    public ToolbarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Adds the toolbar children to this view during construction, so findViewById in
        // onFinishInflate can find them.
        inflate(context, R.layout.view__toolbar, this);
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToolbarView, defStyleAttr, defStyleRes);
            titleText = a.getString(R.styleable.ToolbarView_toolbarTitleText);
            titleImageId = a.getResourceId(R.styleable.ToolbarView_toolbarTitleImage, 0);
            titleLeftMargin = a.getDimensionPixelSize(R.styleable.ToolbarView_titleLeftMargin, 0);
            titleRightMargin = a.getDimensionPixelSize(R.styleable.ToolbarView_titleRightMargin, 0);
            titleTopMargin = a.getDimensionPixelSize(R.styleable.ToolbarView_titleTopMargin, 0);
            titleBottomMargin = a.getDimensionPixelSize(R.styleable.ToolbarView_titleBottomMargin, 0);
            titleGravityRule = a.getInt(R.styleable.ToolbarView_titleGravityRule, 0);
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleContainer = findViewById(R.id.toolbar_titleContainer);
        leftButtonImageView = findViewById(R.id.toolbar_leftButtonImageView);
        rightButtonImageView = findViewById(R.id.toolbar_rightButtonImageView);
        // If both a text and an image attribute are set, the image title inflated next replaces
        // this text title.
        if (StringUtils.isNotBlank(titleText)) {
            inflateTitleView(R.layout.layout__toolbar_text_view);
            ((TextView) titleView).setText(titleText);
        }
        if (titleImageId != 0) {
            inflateTitleView(R.layout.layout__toolbar_image_view);
            ((ImageView)titleView).setImageDrawable(ContextCompat.getDrawable(this.getContext(), titleImageId));
        }
        if (titleGravityRule == RelativeLayout.ALIGN_PARENT_TOP || titleGravityRule == RelativeLayout.CENTER_IN_PARENT) {
            setTitleLayoutParams(titleGravityRule, titleLeftMargin, titleTopMargin, titleRightMargin, titleBottomMargin);
        }
        // Always tints the left button with the default back color; setLeftButtonColor or
        // setCustomerTypeColor can replace it later.
        leftButtonImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.back_button_default));
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
    }

    public void setTitleText(int titleText) {
        setTitleText(this.getContext().getResources().getText(titleText));
    }

    /**
     * An existing image title is left unchanged and the text is dropped; a text view is inflated
     * only when no title view exists yet.
     */
    public void setTitleText(CharSequence titleText) {
        if (titleView != null) {
            if (titleView instanceof TextView) {
                ((TextView) titleView).setText(titleText);
            }
        } else {
            this.inflateTitleView(R.layout.layout__toolbar_text_view);
            ((TextView) titleView).setText(titleText);
        }
    }

    public void setTitleDrawable(Drawable drawableLeft, Drawable drawableTop, Drawable drawableRight,
                                 Drawable drawableBottom, int drawablePadding) {
        // Does nothing for an image title or when no title has been created.
        if (!(titleView == null) && titleView instanceof TextView) {
            ((TextView) titleView).setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
            ((TextView) titleView).setCompoundDrawablePadding(drawablePadding);
        }
    }

    public void setButtonsPadding(int paddingLeft, int paddingTop,
                                  int paddingRight, int paddingBottom) {
        rightButtonImageView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        leftButtonImageView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public void setTitleTextColor(int colorId) {
        if (titleView instanceof TextView) {
            ((TextView) titleView).setTextColor(ContextCompat.getColor(getContext(), colorId));
        }
    }

    /**
     * Loads the drawable before the type check, so a bad id fails even when an existing text title
     * means the image is ignored.
     */
    public void setTitleViewDrawable(int id) {
        Drawable drawable = ContextCompat.getDrawable(this.getContext(), id);
        if (titleView != null) {
            if (titleView instanceof ImageView) {
                ((ImageView) titleView).setImageDrawable(drawable);
            }
        } else {
            this.inflateTitleView(R.layout.layout__toolbar_image_view);
            ((ImageView) titleView).setImageDrawable(drawable);
        }
    }

    /**
     * Also makes the button visible, while setLeftButtonImageRes and setLeftButtonOnClickListener
     * leave visibility unchanged.
     */
    public void addLeftButton(int res, final View.OnClickListener onClickListener) {
        leftButtonImageView.setVisibility(VISIBLE);
        leftButtonImageView.setImageResource(res);
        leftButtonImageView.setOnClickListener(onClickListener);
    }

    public void setLeftButtonImageRes(int res) {
        leftButtonImageView.setImageResource(res);
    }

    public void setLeftButtonOnClickListener(OnOneClickAdapter onOneClickAdapter) {
        leftButtonImageView.setOnClickListener(onOneClickAdapter);
    }

    public void addRightButton(int res, final View.OnClickListener onClickListener) {
        rightButtonImageView.setVisibility(VISIBLE);
        rightButtonImageView.setImageResource(res);
        rightButtonImageView.setOnClickListener(onClickListener);
    }

    /**
     * colorId is a color resource id that is resolved here, unlike setCustomerTypeColor, which
     * takes a resolved color value.
     */
    public void setLeftButtonColor(int colorId) {
        leftButtonImageView.setColorFilter(ContextCompat.getColor(getContext(), colorId));
    }

    public void setRightButtonColor(int colorId) {
        rightButtonImageView.setColorFilter(ContextCompat.getColor(getContext(), colorId));
    }

    public void setTitleLayoutParams(int titleGravityRule, int titleLeftMargin, int titleTopMargin,
                                     int titleRightMargin, int titleBottomMargin) {
        LayoutParams params = (LayoutParams) titleContainer.getLayoutParams();
        int[] rules = params.getRules();
        // getRules is indexed by verb, so only the two gravity verbs are cleared; for example,
        // switching from CENTER_IN_PARENT to ALIGN_PARENT_TOP drops the centering but keeps any
        // other rules from XML.
        for (int i = 0; i < rules.length; i++) {
            if ((i == RelativeLayout.ALIGN_PARENT_TOP || i == RelativeLayout.CENTER_IN_PARENT) && rules[i] != 0) {
                params.removeRule(i);
            }
        }
        params.addRule(titleGravityRule);
        params.setMargins(titleLeftMargin, titleTopMargin, titleRightMargin, titleBottomMargin);
        titleContainer.setLayoutParams(params);
    }

    public void setToolbarHeight(int height) {
        // Casting the layout params requires this toolbar to be a child of a RelativeLayout that
        // has already assigned them.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) this.getLayoutParams();
        layoutParams.height = height;
        this.setLayoutParams(layoutParams);
    }

    public void setFontTextStyle(int textStyle) {
        if (titleView instanceof CustomFontTextView) {
            ((CustomFontTextView) titleView).setFontTextStyle(textStyle);
        }
    }

    /**
     * Takes an ARGB color value directly and tints both buttons with it.
     */
    public void setCustomerTypeColor(int titleViewTextColor) {
        leftButtonImageView.setColorFilter(titleViewTextColor);
        rightButtonImageView.setColorFilter(titleViewTextColor);
    }

    public View inflateTitleView(int id) {
        // With a null root, the root layout params of the inflated XML are not used, so the
        // container adds the view with default wrap-content params.
        this.titleView = inflate(this.getContext(), id, null);
        if (titleContainer.getChildCount() > 0) {
            titleContainer.removeAllViews();
        }
        titleContainer.addView(titleView);
        // Returns the container rather than the new title view; callers that need the title view
        // get it from the titleView field.
        return titleContainer;
    }

    public void setTitleAlpha(float alpha) {
        // Safe to call before any title exists; the alpha is simply not applied then.
        if (titleView != null) {
            titleView.setAlpha(alpha);
        }
    }
}
