/*
 * A Robolectric test that rates a ride made finished by moving the BookingServer clock two hours.
 * It opens the booking, taps Rate, sets five stars with one touch, and picks the first tip from
 * the tip list. Back returns to the survey, where the positive button starts the question screens.
 * Each question is recognised by its counter text and answered from picks, either by typing or by
 * tapping the matching option. The test ends by reading the stored rating and answers from the
 * server, and by checking that a second tip confirmation is refused as already submitted.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.ui.activities.TrackingTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.rate.LoadSurveyResultAction;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutHistoryItemActivity;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.rate.LoadSurveyResultResponse;

import java.util.UUID;

import bookingserver.BookingServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rating a finished ride: the stars, a tip, then each survey question answered, sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class TrackingSurveyTest {

    @Test
    public void ratesFinishedRideWithTipThroughTheQuestions() throws Exception {
        logIn();
        UUID id = book("Street");
        BookingServer.advanceMinutes(120);
        BeirutHistoryItemActivity a = openBooking(id);
        // Two hours on, the ride shows as DONE, which is what enables the Rate action.
        assertEquals(BookingStatus.DONE, a.bookingDetails.status);
        click(a.getWindow().getDecorView(), R.string.historyItemActivity_rateAction);
        SurveyActivity survey = next(a, SurveyActivity.class);
        // The touch position below depends on the bar's width, so the bar must be laid out before
        // it is touched.
        waitFor(() -> {
            View stars = survey.findViewById(R.id.surveyModalFragment_journeyRateRatingBar);
            return stars != null && stars.getWidth() > 0;
        });
        View stars = survey.findViewById(R.id.surveyModalFragment_journeyRateRatingBar);
        long t = SystemClock.uptimeMillis();
        // A single ACTION_UP at one pixel from the right end selects the top rating, which the
        // server later reports as 5.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, stars.getWidth() - 1, 1, 0));   // five stars
        survey.findViewById(R.id.surveyModalFragment_tipButton).performClick();                                 // a tip
        // The tip list must hold more than one entry before its first entry is chosen.
        waitFor(() -> find(survey.getWindow().getDecorView()) != null && find(survey.getWindow().getDecorView()).getChildCount() > 1);
        find(survey.getWindow().getDecorView()).getChildAt(0).performClick();
        survey.onBackPressed();
        // The visible tip message confirms that the choice was kept after going back.
        waitFor(() -> survey.findViewById(R.id.surveyModalFragment_tipMessageTextView) != null
                && survey.findViewById(R.id.surveyModalFragment_tipMessageTextView).getVisibility() == View.VISIBLE);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        survey.findViewById(R.id.surveyModalFragment_positiveButton).performClick();
        String[] picks = {"4", "Yes", "Spotless"};   // the catalogue's questions: a rating, yes/no, free text
        // Looks up whichever question fragment is current. This is null until the first one is
        // attached.
        java.util.concurrent.Callable<View> shown = () -> survey.getSupportFragmentManager().findFragmentById(R.id.surveyActivity_fragmentContainer).getView();
        for (int q = 0; q < picks.length; q++) {
            // For q = 0 with three picks, the counter is formatted from 1 and 3.
            String counter = survey.getString(R.string.baseQuestionModalFragment_counter, q + 1, picks.length);
            // Waiting for the matching counter makes sure the previous question has been replaced
            // before this one is answered.
            waitFor(() -> shown.call() != null && counter.equals(((TextView) shown.call().findViewById(R.id.baseQuestionModalFragment_counterTextView)).getText().toString()));
            View content = ((ViewGroup) shown.call().findViewById(R.id.baseQuestionModalFragment_questionContent)).getChildAt(0);
            // A free-text question's content is an EditText. The others hold TextView options, and
            // the option whose text equals the pick is clicked.
            if (content instanceof EditText) ((EditText) content).setText(picks[q]);
            else for (int i = 0; i < ((ViewGroup) content).getChildCount(); i++)
                if (picks[q].equals(((TextView) ((ViewGroup) content).getChildAt(i)).getText().toString())) ((ViewGroup) content).getChildAt(i).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            shown.call().findViewById(R.id.baseQuestionModalFragment_continueButton).performClick();
        }
        waitFor(survey::isFinishing);
        // A completed survey returns RESULT_OK to the booking screen.
        assertEquals(Activity.RESULT_OK, shadowOf(survey).getResultCode());
        LoadSurveyResultResponse result = run(new LoadSurveyResultAction(CustomerType.RETAIL, id)).value;
        assertEquals(Integer.valueOf(5), result.rate);
        // The first two answers are compared by answerCode, and "Yes" is stored as "Y". The
        // free-text answer is compared by its text.
        assertEquals("4 Y Spotless", result.surveyAnswers.get(0).answerCode + " " + result.surveyAnswers.get(1).answerCode + " " + result.surveyAnswers.get(2).text);
        // A repeated tip confirmation with an empty PriceField is refused as already submitted,
        // which proves the tip chosen in the survey was sent.
        assertEquals(com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus.TIPS_ALREADY_SUBMITTED,   // the tip went too
                run(new com.telsaria.sherlock.mobile.client.actions.rate.ConfirmTipsAction(CustomerType.RETAIL, id, new com.telsaria.sherlock.mobile.client.orm.entity.PriceField())).value.status);
    }
}
