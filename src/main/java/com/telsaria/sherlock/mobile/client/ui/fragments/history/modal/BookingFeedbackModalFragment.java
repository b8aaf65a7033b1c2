/*
 * Modal dialog where the user types feedback on a past booking and sends it as a complaint through
 * JobHistoryModel. newInstance stores the booking and its customer type. onViewCreated then fills
 * the route, the date and the input field from that booking. A floating hint moves away once the
 * field has text, driven by the text watcher and by onResume. The positive button either sends the
 * complaint or, for empty input, plays an error animation. The model's CREATE_COMPLAINT callbacks
 * then toggle progress and, on OK, navigate back; otherwise they show the server error.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryViewHelper;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class BookingFeedbackModalFragment extends BaseSubmitModalFragment implements ActiveModel.Observer {

    protected CustomFontEditText feedbackEditText;

    protected ImageView dropoffTypeImageView;

    protected CustomFontTextView feedBackHintTextView;

    protected TextView dropoffTypeTextView;

    protected TextView dropoffTextView;

    protected TextView pickupTextView;

    protected TextView jobDateTextView;

    protected BookingDetails bookingDetails;

    protected Logger logger;

    protected JobHistoryModel jobHistoryModel = new JobHistoryModel();

    /**
     * The booking is kept across state saves by the retain methods of
     * BookingFeedbackModalFragment_Metacode.
     */
    public static BookingFeedbackModalFragment newInstance(BookingDetails bookingDetails) {
        BookingFeedbackModalFragment dialog = new BookingFeedbackModalFragment();
        dialog.bookingDetails = bookingDetails;
        dialog.customerType = bookingDetails.customerType;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jobHistoryModel.registerObserver(this);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the pickup, drop-off type and drop-off views from the booking's stops and route
        // info, using the primary text colour.
        HistoryViewHelper.updateStopListView(new HistoryViewHelper.StopsViewHolder(pickupTextView, dropoffTypeImageView, dropoffTypeTextView, dropoffTextView), bookingDetails.getStops(), bookingDetails.routeInfo, R.color.primary_text);

        // "HH" is a 24-hour clock, so 14:05 shows as 14:05.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        jobDateTextView.setText(df.format(bookingDetails.date));
        feedbackEditText.setCustomerType(customerType);
        feedbackEditText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String input = s.toString();
                if (StringUtils.isBlank(input)) {
                    showFeedBackHintTextView();
                } else if (input.length() == 1) {
                    hideFeedBackHintTextView();
                }
            }
        });

    }

    private void hideFeedBackHintTextView() {
        // Slides the hint up by its own height and shrinks it to 75% over 300 ms. For example, a
        // hint 48 px tall ends at translationY -48.
        feedBackHintTextView.animate()
                .translationY(-feedBackHintTextView.getHeight())
                .scaleX(0.75f)
                .scaleY(0.75f)
                .setDuration(300)
                .start();
    }

    private void showFeedBackHintTextView() {
        // Undoes hideFeedBackHintTextView, returning the hint to translationY 0 at full size over
        // the same 300 ms.
        feedBackHintTextView.animate()
                .translationY(0)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(300)
                .start();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posting defers focus and the keyboard to a later task on the view's message queue. If
        // the field already holds text when the screen resumes, the hint stays raised.
        feedbackEditText.post(() -> {
            feedbackEditText.requestFocus();
            UiHelper.showKeyboard(feedbackEditText);

            if (feedbackEditText.getText() != null && StringUtils.isNotEmpty(feedbackEditText.getText().toString())) {
                hideFeedBackHintTextView();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering comes first; the model is released only when the host activity is
        // finishing.
        jobHistoryModel.unregisterObserver(this);

        if (getActivity().isFinishing()) {
            jobHistoryModel.release();
        }

        super.onDestroy();
    }

    @Override
    protected int getTitleIconImageResId() {
        return R.drawable.ic_history_item_action_feedback;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.historyItemActivity_feedbackAction);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment__modal_feedback_booking;
    }

    @Override
    protected void onPositiveButtonClick() {
        // Empty input never reaches the model; instead the hint and the field play an error
        // animation.
        if (StringUtils.isNotEmpty(feedbackEditText.getText().toString())) {
            logger.d("Creating complaint");

            UiHelper.hideKeyboard(feedbackEditText);
            jobHistoryModel.createComplaint(bookingDetails, feedbackEditText.getText().toString());

        } else {
            UiHelper.startErrorEditTextAnimation(feedBackHintTextView, feedbackEditText);

        }
    }

    @Override
    protected void onNegativeButtonClick() {
        UiHelper.hideKeyboard(feedbackEditText);
        super.onNegativeButtonClick();
    }

    @Override
    public void onTaskStarted(int taskId) {
        if (taskId == C.tasks.CREATE_COMPLAINT) {
            startProgress();
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        if (taskId == C.tasks.CREATE_COMPLAINT) {
            stopProgress();
            BaseResponse baseResponse = (BaseResponse) result.value;
            if (baseResponse.status == ResponseStatus.OK) {
                logger.i("On create complaint result: back");

                // On OK the dialog leaves by simulating a back press rather than setting an
                // activity result.
                getActivity().onBackPressed();

            } else {
                ((ActivityDialogProvider) getActivity()).showMessageFragment(baseResponse.errorMessage);
            }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        if (taskId == C.tasks.CREATE_COMPLAINT) {
            stopProgress();
        }

        // This is called for every failed task id, not only CREATE_COMPLAINT.
        onCheckWsConnectionProblem(result);
    }
}
