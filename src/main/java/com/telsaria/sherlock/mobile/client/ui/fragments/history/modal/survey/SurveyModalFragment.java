/*
 * Shows the rating screen for the booking held in the shared SurveyContext that storageBean keeps
 * under "SURVEY_CONTEXT". The fragment keeps no copy of the rating and reads the context again
 * each time it redraws. onViewCreated fills the booking, driver and route views once, then wires
 * the stars, the tip button and the submit button; a touch on the stars goes through setRating
 * into the context and then through updateRatingViews. updateTipViews runs on every resume, so a
 * selectedTip set while another fragment was on top shows on return. The submit button sends a new
 * tip, then opens the first question or submits through SurveyActivity.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.squareup.picasso.Picasso;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.rate.ConfirmTipsAction;
import com.telsaria.sherlock.mobile.client.actions.settings.CheckShowPriceAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.rate.TipsDto;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.ui.activities.SurveyActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryViewHelper;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseModalFragment;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.RoundedTransformation;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;
import com.willy.ratingbar.ScaleRatingBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.brooth.jeta.Provider;

/**
 * The rating screen of a finished booking: the route picture, date, price and driver, five stars
 * to rate the journey and the tip. Continuing goes through the survey questions, if any, and then
 * submits everything; closing skips the survey.
 */
public class SurveyModalFragment extends BaseModalFragment {

    /**
     * Gets a route picture sized to the given pixels; the callback may get a null bitmap, and the
     * placeholder then stays.
     */
    public interface MapSnapshotProvider {
        void getMapSnapshot(BookingDetails bookingDetails, int snapshotWidth, int snapshotHeight,
                            GoogleMap.SnapshotReadyCallback callback);
    }

    /**
     * Number of stars; both the touch-to-star mapping and the array of rating names rely on it.
     */
    private static final int MAX_RATING = 5;

    protected Logger logger;
    protected ActionExecutor actionExecutor;
    /**
     * Only used for the asynchronous tip confirmation, while actionExecutor runs the price check
     * synchronously.
     */
    protected ActionExecutor executor;
    /**
     * Read for "SHOW_DRIVER_DETAILS", which counts as true when absent.
     */
    protected SharedPreferences prefs;
    protected StorageBean storageBean;

    protected static Provider<SurveyModalFragment> provider;

    static {
        // provider is never assigned in this class, so newInstance relies on this static
        // injection, which runs once when the class loads.
        MetaHelper.injectStatic(SurveyModalFragment.class);
    }

    /**
     * True once the rating bar has been shown filled to the rating, so a recreated screen keeps it.
     */
    protected boolean shown;

    protected ToolbarView toolbarView;
    protected View imageBox;
    protected ImageView mapImageView;
    protected View placeholderView;
    protected TextView dateTextView;
    protected TextView priceTextView;
    protected View dividerBox;
    protected ImageView driverImageView;
    protected TextView driverNameTextView;
    protected ScaleRatingBar journeyRateRatingBar;
    protected ScaleRatingBar journeyRateRatingBarFilled;
    protected TextView journeyRateTextView;
    protected TextView tipButton;
    protected TextView tipMessageTextView;
    protected BottomButton positiveButton;

    /**
     * Set only by newInstance; a fragment made any other way has it null, and the route picture
     * then keeps its placeholder.
     */
    private MapSnapshotProvider mapSnapshotProvider;

    /**
     * The tip already sent for this booking, so continuing again does not send it twice.
     */
    private TipsDto confirmedTip;

    public static SurveyModalFragment newInstance(CustomerType customerType, MapSnapshotProvider mapSnapshotProvider) {
        SurveyModalFragment fragment = provider.get();
        // customerType is inherited; it picks the toolbar and tip colours and the submit button
        // style.
        fragment.customerType = customerType;
        fragment.mapSnapshotProvider = mapSnapshotProvider;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__modal_survey, container, false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // There is no null check, so the context must already be stored before this view is
        // created.
        final SurveyContext surveyContext = getSurveyContext();
        final BookingDetails bookingDetails = surveyContext.bookingDetails;
        int colorRes = customerType == CustomerType.RETAIL ? R.color.individual_primary_color : R.color.corporate_primary_color;

        toolbarView.addLeftButton(R.drawable.ic_navigation_close, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Toolbar close button click");
                ((SurveyActivity) getActivity()).cancelSurvey();
            }
        });
        toolbarView.setLeftButtonColor(colorRes);

        // booking
        if (bookingDetails.date != null) {
            // Time first, then date, joined by a comma, in the device locale.
            dateTextView.setText(new SimpleDateFormat(HistoryViewHelper.TIME_FORMAT + ", " + HistoryViewHelper.DATE_FORMAT,
                    Locale.getDefault()).format(bookingDetails.date));
        }
        // The price needs a gross value and the CheckShowPriceAction result; in every other case
        // the price and its divider are both hidden.
        if (bookingDetails.price != null && bookingDetails.price.gross != null
                && actionExecutor.execute(new CheckShowPriceAction(bookingDetails.customerType, bookingDetails.routeInfo))) {
            priceTextView.setText(bookingDetails.price.gross.formattedValue);
        } else {
            priceTextView.setVisibility(View.GONE);
            dividerBox.setVisibility(View.GONE);
        }

        // driver
        if (bookingDetails.driver != null && prefs.getBoolean("SHOW_DRIVER_DETAILS", true)) {
            driverNameTextView.setText(bookingDetails.driver.name);
            if (bookingDetails.driver.photoId != null) {
                // The photo is read from a cache-dir file named after photoId; a 28 dp radius on a
                // 56 dp image gives a round photo.
                Picasso.get().load(new File(getContext().getCacheDir(), bookingDetails.driver.photoId.toString()))
                        .resize(AppUtils.dpToPx(56), AppUtils.dpToPx(56))
                        .centerCrop()
                        .placeholder(R.drawable.ic_driver_default)
                        .transform(new RoundedTransformation(AppUtils.dpToPx(28)))
                        .into(driverImageView);
            }
        } else {
            driverImageView.setVisibility(View.GONE);
            driverNameTextView.setVisibility(View.GONE);
        }

        // route picture
        if (mapSnapshotProvider != null) {
            // Posted so the box has been laid out and has its real size; a box still 0 wide or
            // high gets no picture.
            imageBox.post(new Runnable() {
                @Override
                public void run() {
                    // The runnable and the snapshot callback run later, when the fragment may have
                    // been detached, so both check isAdded.
                    if (!isAdded() || imageBox.getWidth() == 0 || imageBox.getHeight() == 0) {
                        return;
                    }
                    mapSnapshotProvider.getMapSnapshot(bookingDetails, imageBox.getWidth(), imageBox.getHeight(),
                            new GoogleMap.SnapshotReadyCallback() {
                                @Override
                                public void onSnapshotReady(Bitmap snapshot) {
                                    if (isAdded() && snapshot != null) {
                                        mapImageView.setImageBitmap(snapshot);
                                        placeholderView.setVisibility(View.GONE);
                                    }
                                }
                            });
                }
            });
        }

        // rating: a touch on the stars picks the star under the finger
        journeyRateRatingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View ratingBar, MotionEvent event) {
                if (ratingBar.getWidth() > 0 && (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                        || event.getAction() == MotionEvent.ACTION_UP)) {
                    // Star under the finger: for a 500 px bar touched at x = 230, 230 * 5 / 500 =
                    // 2.3, rounded up to 3. x = 0 gives 0 and a drag past the right end gives more
                    // than 5, so the clamp keeps the result within 1..5.
                    int rating = (int) Math.ceil(event.getX() * MAX_RATING / ratingBar.getWidth());
                    setRating(Math.max(1, Math.min(MAX_RATING, rating)));
                }
                // Every event is consumed, so the rating bar's own touch handling never runs.
                return true;
            }
        });

        tipButton.setTextColor(getResources().getColor(colorRes));
        tipButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Tip button click");
                // The tips screen replaces this one on the back stack; going back restores this
                // fragment and onResume shows the chosen tip.
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_exit_rtl,
                                R.anim.animation__slide_enter_ltr, R.anim.animation__slide_out_bottom)
                        .replace(R.id.surveyActivity_fragmentContainer, new TipsModalFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });
        // The tip button only shows when the context offers a non-empty tipsRange.
        tipButton.setVisibility(ArrayUtils.isNotEmpty(surveyContext.tipsRange) ? View.VISIBLE : View.GONE);

        positiveButton.setCustomerType(customerType);
        positiveButton.setTitle(R.string.surveyModalFragment_submit);
        positiveButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Positive button click");
                onPositiveButtonClick();
            }
        });

        // A rating already in the context, for example after recreation, is drawn filled right
        // away.
        if (surveyContext.rating != null) {
            shown = true;
        }
        updateRatingViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTipViews();
    }

    private SurveyContext getSurveyContext() {
        return storageBean.get("SURVEY_CONTEXT");
    }

    private void setRating(int rating) {
        SurveyContext surveyContext = getSurveyContext();
        // Only a change is stored and drawn, so the stream of ACTION_MOVE events over the same
        // star causes no redraws.
        if (surveyContext.rating == null || surveyContext.rating != rating) {
            surveyContext.rating = rating;
            shown = true;
            updateRatingViews();
        }
    }

    private void updateRatingViews() {
        Integer rating = getSurveyContext().rating;
        // The base bar always shows all five stars; only journeyRateRatingBarFilled shows the
        // chosen count.
        journeyRateRatingBar.setRating(MAX_RATING);
        journeyRateRatingBarFilled.setRating(shown && rating != null ? rating : 0);
        // The names array is indexed from 0, so rating 3 shows entry 2; it needs at least
        // MAX_RATING entries.
        journeyRateTextView.setText(rating == null ? getString(R.string.surveyModalFragment_rateJourney)
                : getResources().getStringArray(R.array.surveyModalFragment_ratingNames)[rating - 1]);
        // Submitting is only possible once a star has been picked.
        positiveButton.setEnabled(rating != null);
    }

    private void updateTipViews() {
        TipsDto selectedTip = getSurveyContext().selectedTip;
        if (selectedTip != null) {
            tipMessageTextView.setVisibility(View.VISIBLE);
            tipMessageTextView.setText(getString(R.string.surveyModalFragment_tipMessage, selectedTip.tips.formattedValue));
        } else {
            tipMessageTextView.setVisibility(View.GONE);
        }
    }

    /**
     * The chosen tip is sent at once; the rating then goes through the questions, or is submitted
     * straight away when the survey has none.
     */
    private void onPositiveButtonClick() {
        SurveyContext surveyContext = getSurveyContext();
        if (surveyContext.rating == null) {
            return;
        }
        // The comparison is by reference: a tip object already sent is skipped, while any other
        // selected object is sent, even if it holds the same value.
        if (surveyContext.selectedTip != null && surveyContext.selectedTip != confirmedTip) {
            confirmedTip = surveyContext.selectedTip;
            executor.executeAsync(new ConfirmTipsAction(surveyContext.bookingDetails.customerType,
                    surveyContext.bookingDetails.id, surveyContext.selectedTip.tips), C.tasks.CONFIRM_TIPS);
        }
        // The questions start at index 0; a survey that is null or has no questions is submitted
        // straight away, with false as the second argument.
        if (surveyContext.survey != null && ArrayUtils.isNotEmpty(surveyContext.survey.questions)) {
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.animation__slide_enter_rtl, R.anim.animation__slide_exit_rtl,
                            R.anim.animation__slide_enter_ltr, R.anim.animation__slide_exit_ltr)
                    .replace(R.id.surveyActivity_fragmentContainer, BaseQuestionModalFragment.newInstance(customerType, 0))
                    .addToBackStack(null)
                    .commit();
        } else {
            ((SurveyActivity) getActivity()).submitSurvey(surveyContext, false);
        }
    }
}
