package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.ui.activities.TrackingTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.rate.LoadSurveyResultAction;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutHistoryItemActivity;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;

import java.util.UUID;

import bookingserver.BookingServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rating a finished ride: the stars, a tip, then each survey question, sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class TrackingSurveyTest {

    @Test
    public void ratesFinishedRideWithTipThroughTheQuestions() throws Exception {
        logIn();
        UUID id = book("Street");
        BookingServer.advanceMinutes(120);
        BeirutHistoryItemActivity a = openBooking(id);
        assertEquals(BookingStatus.DONE, a.bookingDetails.status);
        click(a.getWindow().getDecorView(), R.string.historyItemActivity_rateAction);
        SurveyActivity survey = next(a, SurveyActivity.class);
        waitFor(() -> {
            View stars = survey.findViewById(R.id.surveyModalFragment_journeyRateRatingBar);
            return stars != null && stars.getWidth() > 0;
        });
        View stars = survey.findViewById(R.id.surveyModalFragment_journeyRateRatingBar);
        long t = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, stars.getWidth() - 1, 1, 0));   // five stars
        survey.findViewById(R.id.surveyModalFragment_tipButton).performClick();                                 // a tip
        waitFor(() -> find(survey.getWindow().getDecorView()) != null && find(survey.getWindow().getDecorView()).getChildCount() > 1);
        find(survey.getWindow().getDecorView()).getChildAt(0).performClick();
        survey.onBackPressed();
        waitFor(() -> survey.findViewById(R.id.surveyModalFragment_tipMessageTextView) != null
                && survey.findViewById(R.id.surveyModalFragment_tipMessageTextView).getVisibility() == View.VISIBLE);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        survey.findViewById(R.id.surveyModalFragment_positiveButton).performClick();
        for (int q = 0; q < 3 && !survey.isFinishing(); q++) {
            waitFor(() -> survey.findViewById(R.id.baseQuestionModalFragment_continueButton) != null || survey.isFinishing());
            if (survey.isFinishing()) break;
            survey.findViewById(R.id.baseQuestionModalFragment_continueButton).performClick();
            waitFor(() -> true);
        }
        waitFor(survey::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(survey).getResultCode());
        assertEquals(Integer.valueOf(5), run(new LoadSurveyResultAction(CustomerType.RETAIL, id)).value.rate);
        assertEquals(com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus.TIPS_ALREADY_SUBMITTED,   // the tip went too
                run(new com.telsaria.sherlock.mobile.client.actions.rate.ConfirmTipsAction(CustomerType.RETAIL, id, new com.telsaria.sherlock.mobile.client.orm.entity.PriceField())).value.status);
    }
}
