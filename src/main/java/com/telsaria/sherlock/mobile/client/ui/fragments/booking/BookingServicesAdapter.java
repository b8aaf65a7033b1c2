/*
 * Shows booking services as horizontally paged cards, one page per ServiceItem, with each page's
 * views held in a ViewHolder. The constructor fills viewHolders with placeholder holders that have
 * no layout, and instantiateItem swaps in a live holder once the page is inflated. The
 * position-based methods forward to that holder. Every public ViewHolder method returns early for
 * a placeholder, so calls made before a page exists do nothing. The price area switches between a
 * loading state (startPriceProgress, which clears the price text) and a shown state
 * (stopPriceProgress, with updatePriceViews filling the texts).
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.TransformationMethod;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.google.common.collect.Lists;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ServiceImageView;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import java.util.List;

public class BookingServicesAdapter extends PagerAdapter {

    protected Logger logger;

    /**
     * Default price mode, set from the constructor; instantiateItem passes it to each newly built
     * page.
     */
    protected boolean showPrice;

    private List<ServiceItem> items;

    /**
     * Kept parallel to items, so index N in one matches index N in the other.
     */
    private List<ViewHolder> viewHolders;

    private final BaseBookingDetailsOptionsFragment.Callbacks callbacks;

    public BookingServicesAdapter(List<ServiceItem> items, boolean showPrice,
            BaseBookingDetailsOptionsFragment.Callbacks callbacks) {
        this.items = items;
        this.callbacks = callbacks;
        setShowPrice(showPrice);
        // Pre-filled with one placeholder per item so that viewHolders.set in instantiateItem and
        // getItem both find a slot at every position below the initial item count.
        viewHolders = Lists.newArrayListWithCapacity(items.size());
        for (ServiceItem item : items) {
            viewHolders.add(new ViewHolder(null, item));
        }
        MetaHelper.createLoggers(this);
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }

    public List<ServiceItem> getItems() {
        return items;
    }

    /**
     * Returns null for a position outside 0..getCount()-1, e.g. -1 or getCount(); the forwarding
     * methods below call straight through on the result.
     */
    public ViewHolder getItem(int position) {
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return viewHolders.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // The page view's tag is its ViewHolder, set in instantiateItem. If the item is no longer
        // in items, PagerAdapter.POSITION_NONE is returned, so the pager drops that page.
        ViewHolder holder = (ViewHolder) ((View) object).getTag();
        int index = items.indexOf(holder.serviceItem);
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Inflated with attachToRoot false and then added explicitly with addView, because the
        // pager expects instantiateItem to attach the page itself.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.layout__item_booking_service, container, false);
        layout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Service item click");
                callbacks.onShowServiceScreen();
            }
        });
        ServiceItem serviceItem = items.get(position);
        ViewHolder holder = new ViewHolder(layout, serviceItem);
        holder.updateService(showPrice);
        // The price text has its own click listener, so a tap on the price opens the price info
        // screen and does not reach the page-wide listener that opens the service screen.
        holder.priceTextView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Service item price info click");
                callbacks.onShowPriceInfoScreen();
            }
        });
        // Replaces the placeholder, or an earlier holder for this position, so later updateService
        // and progress calls reach the views now on screen.
        viewHolders.set(position, holder);
        // getItemPosition reads this tag back to find the ServiceItem behind a page view.
        layout.setTag(holder);
        container.addView(layout);
        // The returned view is the page key; isViewFromObject matches it by identity.
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; its holder stays in viewHolders, so updates for this position
        // still land on the detached views until the page is instantiated again.
        container.removeView((View) object);
    }

    public void updateService(int position, boolean showPrice) {
        getItem(position).updateService(showPrice);
    }

    public void startPriceProgress(int position, boolean showPrice) {
        getItem(position).startPriceProgress(showPrice);
    }

    public void stopPriceProgress(int position, boolean showPrice) {
        getItem(position).stopPriceProgress(showPrice);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }

    // -----------------------------------------------------------------------------------------------
    // View holder
    // -----------------------------------------------------------------------------------------------

    public static class ViewHolder {

        protected ActionExecutor actionExecutor;

        protected final ViewGroup rootLayout;

        protected CustomFontTextView priceTextView;

        protected TextView pricePrefixTextView;

        protected TextView extPriceTextView;

        protected ImageView serviceCircleImageView;

        protected TextView serviceNameTextView;

        protected TextView serviceNameWithoutPriceTextView;

        protected ImageView priceArrowRightImageView;

        protected DilatingDotsProgressBar priceProgressBar;

        protected Guideline priceStartGuideline;

        protected ServiceImageView serviceImageView;

        protected ConstraintLayout serviceImageLayout;

        /**
         * Identity used by getItemPosition through items.indexOf, so a page survives reordering as
         * long as its ServiceItem is still in the list.
         */
        public final ServiceItem serviceItem;

        /**
         * Negated height of the prefix view, in pixels, recorded after layout; stopPriceProgress
         * lifts the service name by this amount plus 6dp.
         */
        private int serviceTitleTranslation;

        public ViewHolder(ViewGroup rootLayout, ServiceItem serviceItem) {
            this.rootLayout = rootLayout;
            this.serviceItem = serviceItem;
            // A null layout marks a placeholder holder: the views are never looked up and every
            // method that checks rootLayout does nothing.
            if (rootLayout != null) {
                MetaHelper.findViews(this, rootLayout);
                MetaHelper.inject(this);
                serviceNameTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Heights are zero until the first layout pass, so the prefix height can
                        // only be read inside this layout callback.
                        serviceTitleTranslation = -pricePrefixTextView.getHeight();
                        serviceNameTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this::onGlobalLayout);
                    }
                });
            }
        }

        /**
         * With no service, only the name view is hidden and the image, margins and price columns
         * keep their previous state.
         */
        public void updateService(boolean showPrice) {
            if (rootLayout == null) {
                return;
            }
            JobService service = serviceItem.service;
            if (service != null) {
                serviceNameTextView.setVisibility(View.VISIBLE);
                serviceNameTextView.setText(service.caption);
                serviceNameWithoutPriceTextView.setText(service.caption);
                // RETAIL tints the circle with the individual colour; any other customer type,
                // including null, gets the corporate colour.
                serviceCircleImageView.setColorFilter(ContextCompat.getColor(MetaHelper.app(),
                        service.customerType == CustomerType.RETAIL ?
                                R.color.booking_details_options_service_circle_individual_bg :
                                R.color.booking_details_options_service_circle_corporate_bg));
                // A stored image file takes priority over the built-in image for the service.
                if (StringUtils.isNotEmpty(serviceItem.filename)) {
                    Bitmap bitmap = BitmapFactory.decodeFile(serviceItem.filename);
                    serviceImageView.setImageBitmap(bitmap);
                } else {
                    serviceImageView.setServiceImageResource(service);
                }
                updateProgressBar(service.customerType);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) serviceImageLayout.getLayoutParams();
                // The image gets 12dp top and bottom margins when prices are shown and 6dp when
                // they are not.
                params.setMargins(0, AppUtils.dpToPx(showPrice ? 12 : 6), 0, AppUtils.dpToPx(!showPrice ? 6 : 12));
                serviceImageLayout.setLayoutParams(params);
                // Both branches set the guideline; the no-price branch also hides the prefix,
                // price and extra-price views.
                if (showPrice) {
                    showPriceViews(showPrice);
                } else {
                    showPriceViews(showPrice);
                    setPriceGroupVisibility(View.INVISIBLE);
                }
                autoSizeServiceText();
            } else {
                serviceNameTextView.setVisibility(View.GONE);
            }
        }

        private void autoSizeServiceText() {
            // Before the first layout the arrow has no measured width; measure(0, 0) passes
            // UNSPECIFIED specs, so the arrow reports its natural size.
            if (priceArrowRightImageView.getMeasuredWidth() == 0) {
                priceArrowRightImageView.measure(0, 0);
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) serviceNameTextView.getLayoutParams();
            // The name gets half the screen minus its margins and the arrow; e.g. 1080px screen,
            // 16px margins on each side and a 48px arrow give 540 - 32 - 48 = 460px.
            int maxWidth =
                    (AppUtils.getScreenWidth() / 2 -
                            lp.leftMargin -
                            lp.rightMargin -
                            priceArrowRightImageView.getMeasuredWidth());
            autoSizeText(serviceNameTextView, maxWidth, 10, 14);
        }

        private void showPriceViews(boolean showPrice) {
            if (showPrice) {
                // 0.5 splits the row at the middle for name and price; 1.0 moves the price
                // column's start to the far edge and shows the full-width name instead.
                priceStartGuideline.setGuidelinePercent(0.5F);
                serviceNameWithoutPriceTextView.setVisibility(View.GONE);
            } else {
                priceStartGuideline.setGuidelinePercent(1F);
                serviceNameWithoutPriceTextView.setVisibility(View.VISIBLE);
            }
        }

        public void updateProgressBar(CustomerType customerType) {
            if (rootLayout == null) {
                return;
            }
            priceProgressBar.setDotColor(UiHelper.getCustomerTypePrimaryColor(customerType));
        }

        /**
         * Fills the price column from the job context; a null context.price shows the failure text
         * instead, and both cases resize the price text at the end.
         */
        public void updatePriceViews(JobContext context, CustomerType customerType, boolean showPrice) {
            if (rootLayout == null) {
                return;
            }
            if (context.price != null) {
                priceTextView.setText(getPriceText(context));
                showPriceViews(showPrice);
                // With an unknown destination and prices hidden, the price text holds only the
                // prefix, and the price column stays open only if that prefix is non-empty.
                if (destinationUnknown(context) && !showPrice) {
                    if (StringUtils.isNotEmpty(context.price.prefix)) {
                        priceTextView.setText(context.price.prefix);
                        priceTextView.setVisibility(View.VISIBLE);
                    }
                    showPriceViews(StringUtils.isNotEmpty(context.price.prefix));
                }
                if (showPrice && StringUtils.isNotEmpty(context.price.prefix)) {
                    pricePrefixTextView.setVisibility(View.VISIBLE);
                    pricePrefixTextView.setText(context.price.prefix);
                } else {
                    pricePrefixTextView.setVisibility(View.GONE);
                }
                // INVISIBLE rather than GONE keeps the extra-price line's space, so the layout
                // does not shift when it appears.
                if (showPrice && context.extPrice != null) {
                    extPriceTextView.setVisibility(View.VISIBLE);
                    extPriceTextView.setText(rootLayout.getResources()
                            .getString(R.string.bookingDetailsOptionsFragment_extPriceFormat, context.extPrice.gross.formattedValue));
                } else {
                    extPriceTextView.setVisibility(View.INVISIBLE);
                }
                // && binds tighter than ||: the info icon appears when price details exist and
                // prices are shown, or whenever the service has a tariff description, even with
                // prices hidden.
                if ((ArrayUtils.isNotEmpty(context.price.priceDetails) && showPrice)
                        || context.service != null
                        && StringUtils.isNotEmpty(context.service.tariffDescription)) {
                    Drawable arrowIcon = AppCompatResources.getDrawable(rootLayout.getContext(),
                            R.drawable.ic_price_info);
                    if (arrowIcon != null) {
                        // SRC_IN keeps the icon's shape and paints it entirely in the customer
                        // type's primary colour.
                        arrowIcon.setColorFilter(new PorterDuffColorFilter(
                                UiHelper.getCustomerTypePrimaryColor(customerType),
                                PorterDuff.Mode.SRC_IN));
                        priceTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowIcon, null);
                    }
                } else {
                    priceTextView.setCompoundDrawableResource(0, 0, 0, 0);
                }
            } else {
                setPriceFailed();
            }
            autoSizePriceText();
        }

        private void autoSizePriceText() {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) priceTextView.getLayoutParams();
            Drawable[] drawables = pricePrefixTextView.getCompoundDrawables();
            // Half the screen minus the price margins, twice the drawable padding, the width of
            // any end-side compound drawable on the prefix view, and the arrow width.
            int maxWidth =
                    (AppUtils.getScreenWidth() / 2 -
                            lp.leftMargin -
                            lp.rightMargin -
                            priceTextView.getCompoundDrawablePadding() * 2 -
                            (drawables[2] == null ? 0 : drawables[2].getIntrinsicWidth()) -
                            priceArrowRightImageView.getMeasuredWidth());
            autoSizeText(priceTextView, maxWidth, 10, 24);
        }

        /**
         * Picks the largest sp size from maxTextSize down to minTextSize at which the displayed
         * text fits within maxWidth pixels.
         */
        private void autoSizeText(TextView textView, int maxWidth, int minTextSize, int maxTextSize) {
            TextPaint paint = new TextPaint();
            CharSequence text = textView.getText();
            TransformationMethod method = textView.getTransformationMethod();
            // Measures the text as transformed for display by the view's transformation method,
            // not the raw text.
            CharSequence transformedText = method.getTransformation(text, textView);
            if (transformedText == null) {
                return;
            }
            for (int size = maxTextSize; size >= minTextSize; size--) {
                paint.setTextSize(AppUtils.spToPx(size));
                int measuredWidth = (int) paint.measureText(transformedText, 0, transformedText.length());
                // A size is taken when the text is strictly narrower than maxWidth; minTextSize is
                // applied even if the text still does not fit. E.g. with a 460px limit, 14sp
                // measuring 470px and 13sp measuring 436px, 13sp is set.
                if (measuredWidth < maxWidth || size == minTextSize) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
                    break;
                }
            }
        }

        /**
         * Uses GONE for the prefix and extra price, unlike the INVISIBLE used while loading, so
         * those lines give up their space.
         */
        public void setPriceFailed() {
            if (rootLayout == null) {
                return;
            }
            priceTextView.setText(R.string.bookingDetailsOptionsFragment_priceFailed);
            priceTextView.setCompoundDrawableResource(0, 0, 0, 0);
            pricePrefixTextView.setVisibility(View.GONE);
            extPriceTextView.setVisibility(View.GONE);
        }

        /**
         * Does nothing when prices are hidden; otherwise it puts the price group into the loading
         * state that stopPriceProgress reverses.
         */
        public void startPriceProgress(boolean showPrice) {
            if (rootLayout == null) {
                return;
            }
            if (showPrice) {
                setPriceGroupVisibility(View.INVISIBLE);
                pricePrefixTextView.setVisibility(View.INVISIBLE);
                // Shifts the prefix down and the extra price up by their own heights, so
                // stopPriceProgress can slide both back to zero.
                pricePrefixTextView.setTranslationY(pricePrefixTextView.getHeight());
                extPriceTextView.setTranslationY(-extPriceTextView.getHeight());
                priceTextView.setAlpha(0F);
                serviceNameTextView.animate()
                        .translationY(0)
                        .setDuration(300)
                        .start();
                // Hiding and then showing restarts the dots animation, even if it was already
                // running.
                priceProgressBar.hideNow();
                priceProgressBar.showNow();
                priceTextView.setText(null);
            }
        }

        /**
         * Each animator below without start() still runs, because ViewPropertyAnimator starts
         * pending animations on its own.
         */
        public void stopPriceProgress(boolean showPrice) {
            if (rootLayout == null) {
                return;
            }
            if (showPrice) {
                stopCalculationProgress(priceProgressBar);
                priceProgressBar.hideNow();
                setPriceGroupVisibility(View.VISIBLE);
                String prefix = pricePrefixTextView.getText().toString();
                serviceNameTextView.animate()
                        .translationY(StringUtils.isEmpty(prefix) ? -AppUtils.dpToPx(8) : serviceTitleTranslation - AppUtils.dpToPx(6))
                        .setDuration(300);
                priceTextView.animate()
                        .alpha(1F)
                        .setDuration(500);
                pricePrefixTextView.animate()
                        .translationY(0)
                        .setDuration(300);
                extPriceTextView.animate()
                        .translationY(0)
                        .setDuration(300)
                        .start();
            }
        }

        /**
         * Fades out the given bar with the platform fade_out animation and fades the price group
         * to full opacity over 500ms.
         */
        public void stopCalculationProgress(DilatingDotsProgressBar progressBar) {
            if (rootLayout == null) {
                return;
            }
            Animation fademOutAnimation = AnimationUtils.loadAnimation(rootLayout.getContext(), android.R.anim.fade_out);
            progressBar.startAnimation(fademOutAnimation);
            animationShowPriceGroup();
        }

        private void animationShowPriceGroup() {
            pricePrefixTextView.animate()
                    .alpha(1)
                    .setDuration(500);
            priceTextView.animate()
                    .alpha(1)
                    .setDuration(500);
            extPriceTextView.animate()
                    .alpha(1)
                    .setDuration(500);
        }

        /**
         * Applies one visibility to the prefix, price and extra-price views together.
         */
        private void setPriceGroupVisibility(int visibility) {
            pricePrefixTextView.setVisibility(visibility);
            priceTextView.setVisibility(visibility);
            extPriceTextView.setVisibility(visibility);
        }

        private CharSequence getPriceText(JobContext context) {
            String priceText = context.price.gross.formattedValue;
            // Removing the first signed decimal number leaves the currency text, e.g. "€12.50"
            // leaves "€".
            String currency = priceText.replaceAll("[-+]?[0-9]+\\.?[0-9]*", "");

            int currencyStart = priceText.indexOf(currency);
            int currencyEnd = currencyStart + currency.length();

            SpannableStringBuilder spannable = new SpannableStringBuilder(priceText);
            // The currency is drawn at half size only when found and followed by more text:
            // "€12.50" gets a span over index 0..1, but "12.50 €" leaves " €", which ends at the
            // string length, so no span is set.
            if (currencyStart >= 0 && currencyEnd < priceText.length()) {
                spannable.setSpan(new RelativeSizeSpan(0.5f), currencyStart, currencyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            return spannable;
        }

        /**
         * False when there is no route info.
         */
        private boolean destinationUnknown(JobContext context) {
            return context.routeInfo != null && context.routeInfo.destinationUnknown;
        }
    }
}
