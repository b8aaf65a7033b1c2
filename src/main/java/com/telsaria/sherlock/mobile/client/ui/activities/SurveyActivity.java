/*
 * Runs one survey screen as a chain of requests. onCreate stores a SurveyContext in the storage
 * bean under "SURVEY_CONTEXT" and starts loadSurvey. Each OK result in onTaskSucceeded starts the
 * next load, from survey to tips range to booking details. After that, the survey fragment is
 * shown, or the activity finishes at once if the booking already has a rate. The stored
 * SurveyContext is the state shared by these callbacks, submitSurvey, cancelSurvey and
 * onSubmitComplete. The activity also supplies map snapshots by hosting a map fragment moved aside
 * off-screen and retrying every 200 ms until that fragment is resumed.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.common.collect.Lists;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.rate.AnswerDto;
import com.telsaria.sherlock.mobile.client.dto.rate.QuestionDto;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingDetailsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.rate.LoadSurveyResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.rate.TipsRangeResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.BookingItemPreviewMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.SurveyContext;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.SurveyModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.MessageModalFragment;

import java.util.List;
import java.util.UUID;

/**
 * Receives the model's task start, success and failure callbacks as its observer, and serves the
 * survey fragment's requests for map snapshots.
 */
public class SurveyActivity extends BaseFragmentActivity implements ActiveModel.Observer, SurveyModalFragment.MapSnapshotProvider {

    protected Logger logger;
    protected StorageBean storageBean;

    protected JobHistoryModel jobHistoryModel;

    /**
     * Set by cancelSurvey so that a failing confirm request still closes the screen with result OK
     * instead of showing an error; saved and restored across recreation.
     */
    protected boolean canceling = false;

    /**
     * Created on the first getMapSnapshot and removed in onPause. Null means no map is hosted, and
     * pending snapshot retries stop when they see null.
     */
    private BookingItemPreviewMapFragment mapFragment;
    /**
     * Bound to the main looper so delayed snapshot retries run on the UI thread; all its pending
     * posts are cleared in onDestroy.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public SurveyActivity() {
        jobHistoryModel = new JobHistoryModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logger.d("onCreate");
        super.onCreate(savedInstanceState);

        // Registered before loadSurvey so that the task callbacks for that load reach this
        // activity.
        jobHistoryModel.registerObserver(this);

        setContentView(R.layout.activity__survey);

        UUID bookingHistoryItemId = (UUID) getIntent().getSerializableExtra("BOOKING_HISTORY_ITEM_ID");
        CustomerType customerType = (CustomerType) getIntent().getSerializableExtra("CUSTOMER_TYPE");

        // The context starts with only the id and customer type; the LOAD_BOOKING_DETAILS result
        // later replaces it with the server's full booking.
        SurveyContext surveyContext = new SurveyContext();
        surveyContext.bookingDetails = new BookingDetails();
        surveyContext.bookingDetails.id = bookingHistoryItemId;
        surveyContext.bookingDetails.customerType = customerType;
        // Stored only on a fresh start, so a recreated activity keeps the context already in
        // storage, with its survey, answers and rating, instead of resetting it.
        if (savedInstanceState == null) {
            storageBean.store("SURVEY_CONTEXT", surveyContext);
        }

        // Runs on every creation, recreation included, and starts the load chain again.
        jobHistoryModel.loadSurvey(customerType, bookingHistoryItemId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapFragment != null) {
            logger.i("Remove map fragment");
            // commitNow removes the fragment synchronously; nulling the field makes queued
            // snapshot runnables stop, and the next getMapSnapshot builds a new fragment.
            getSupportFragmentManager().beginTransaction().remove(mapFragment).commitNow();
            mapFragment = null;
        }
    }

    @Override
    protected void onDestroy() {
        logger.d("onDestroy");
        // Passing null drops every pending snapshot retry, so none runs on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        jobHistoryModel.unregisterObserver(this);
        // The model is released only when the activity is really finishing, not when it is
        // destroyed to be recreated.
        if (isFinishing()) {
            jobHistoryModel.release();
        }
        super.onDestroy();
    }

    /**
     * Pops the survey fragment and submits the stored context with skip set to true. Because
     * canceling is set first, a failed request still ends in onSubmitComplete.
     */
    public void cancelSurvey() {
        logger.i("cancelSurvey: back");
        canceling = true;
        getSupportFragmentManager().popBackStack();
        submitSurvey((SurveyContext) storageBean.get("SURVEY_CONTEXT"), true);
    }

    /**
     * The context's survey must already be set by the LOAD_SURVEY result, since its id is sent
     * along with the answers, rating and skip flag.
     */
    public void submitSurvey(SurveyContext surveyContext, boolean skip) {
        UUID bookingId = surveyContext.bookingDetails.id;
        jobHistoryModel.confirmSurvey(bookingId, customerType, surveyContext.answers, surveyContext.rating, skip, surveyContext.survey.id);
    }

    @Override
    public void onTaskStarted(int taskId) {
        // Only the first and last requests open the progress dialog. The tips range and booking
        // details loads run while the dialog from LOAD_SURVEY is still showing; it is dismissed at
        // the end of the chain or on an error.
        switch (taskId) {
            case C.tasks.LOAD_SURVEY:
            case C.tasks.CONFIRM_SURVEY:
                showProgressDialog();
                break;
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            // load survey
            case C.tasks.LOAD_SURVEY:
                LoadSurveyResponse loadSurveyResponse = (LoadSurveyResponse) result.value;

                if (loadSurveyResponse.status == ResponseStatus.OK) {
                    SurveyContext surveyContext = (SurveyContext) storageBean.get("SURVEY_CONTEXT");
                    surveyContext.survey = loadSurveyResponse.survey;

                    List<QuestionDto> questions = surveyContext.survey.questions;
                    // One AnswerDto per question, in question order, pre-filled with the
                    // question's id and code; for 3 questions the answers list holds 3 entries. An
                    // empty question list leaves answers unchanged.
                    if (ArrayUtils.isNotEmpty(questions)) {
                        surveyContext.answers = Lists.newArrayListWithCapacity(questions.size());
                        for (QuestionDto question : questions) {
                            AnswerDto answerDto = new AnswerDto(question.id, question.code);
                            surveyContext.answers.add(answerDto);
                        }
                    }

                    logger.i("On load survey result: load tips range");
                    // Continues the chain; the progress dialog stays up.
                    jobHistoryModel.loadTipsRange(surveyContext.bookingDetails.customerType, surveyContext.bookingDetails.id);
                } else {
                    dismissProgressDialog();
                    showMessageFragment(loadSurveyResponse.errorMessage);
                    return;
                }
                break;

            // load tips range
            case C.tasks.LOAD_TIPS_RANGE:
                TipsRangeResponse tipsRangeResponse = (TipsRangeResponse) result.value;
                if (tipsRangeResponse.status == ResponseStatus.OK) {
                    logger.i("On load tips range result: load booking details");
                    SurveyContext tipsRangeContext = (SurveyContext) storageBean.get("SURVEY_CONTEXT");
                    // Copies the server's tips range into a new list held by the context.
                    tipsRangeContext.tipsRange = Lists.newArrayList(tipsRangeResponse.tipsRange);
                    jobHistoryModel.loadBookingDetails(tipsRangeContext.bookingDetails.customerType, tipsRangeContext.bookingDetails.id);
                } else {
                    dismissProgressDialog();
                    showMessageFragment(tipsRangeResponse.errorMessage);
                }
                break;

            // load booking details
            case C.tasks.LOAD_BOOKING_DETAILS:
                // This is the last step of the load chain, so the dialog is dismissed for both
                // outcomes.
                dismissProgressDialog();
                BookingDetailsResponse bookingDetailsResponse = (BookingDetailsResponse) result.value;
                if (bookingDetailsResponse.status == ResponseStatus.OK) {
                    SurveyContext detailsContext = (SurveyContext) storageBean.get("SURVEY_CONTEXT");
                    // Replaces the placeholder booking with the server's booking, so later reads
                    // of customerType and rate use server data.
                    detailsContext.bookingDetails = bookingDetailsResponse.booking;
                    // A non-null rate means the booking is already rated, so the survey is skipped
                    // and the booking goes back with RESULT_OK.
                    if (bookingDetailsResponse.booking.rate != null) {
                        logger.i("On load booking details result: rate is not null - back with result OK");
                        Intent intent = new Intent();
                        intent.putExtra("BOOKING_HISTORY_ITEM", detailsContext.bookingDetails);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Fragment surveyFragment = getSupportFragmentManager().findFragmentById(R.id.surveyActivity_fragmentContainer);
                        // Adds the survey only when the container is empty, so a repeated load
                        // after recreation does not stack a second survey fragment. The "SURVEY"
                        // back stack entry is what cancelSurvey pops.
                        if (surveyFragment == null) {
                            logger.i("On load booking details result: show survey screen");
                            getSupportFragmentManager()
                                    .beginTransaction()
                                    .setCustomAnimations(
                                            R.anim.animation__slide_in_up,
                                            0, 0, R.anim.animation__slide_out_bottom)
                                    .addToBackStack("SURVEY")
                                    .add(R.id.surveyActivity_fragmentContainer, SurveyModalFragment.newInstance(detailsContext.bookingDetails.customerType, this))
                                    .commitAllowingStateLoss();
                        }
                    }
                } else {
                    showMessageFragment(bookingDetailsResponse.errorMessage);
                }
                break;

            // confirm survey
            case C.tasks.CONFIRM_SURVEY:
                dismissProgressDialog();

                BaseResponse baseResponse = (BaseResponse) result.value;
                // BOOKING_ALREADY_PROCESSED counts as success, so a booking that was already
                // handled still closes the screen with RESULT_OK.
                if (baseResponse.status == ResponseStatus.OK || baseResponse.status == ResponseStatus.BOOKING_ALREADY_PROCESSED) {
                    onSubmitComplete();
                } else {
                    showMessageFragment(baseResponse.errorMessage);
                }
                break;
        }
    }

    protected void onSubmitComplete() {
        logger.i("onSubmitComplete: back with result - OK");
        SurveyContext surveyContext = (SurveyContext) storageBean.retrieve("SURVEY_CONTEXT");
        // Copies the submitted rating into the booking's rate, so the caller receives the booking
        // marked as rated.
        surveyContext.bookingDetails.rate = surveyContext.rating;
        Intent intent = new Intent();
        intent.putExtra("BOOKING_HISTORY_ITEM", surveyContext.bookingDetails);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        dismissProgressDialog();

        // When canceling, a failed request still returns RESULT_OK, so cancelling never leaves the
        // user on an error screen.
        if (canceling) {
            onSubmitComplete();
        } else {
            onCheckWsConnectionProblem(result);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation ids turn off the exit transition for every finish of this activity.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCheckWsConnectionProblem(RestActionResult result) {
        if (isFinishing()) {
            return;
        }
        int errorMessageId = 0;
        // A null result, or one whose networkError is set, gives networkProblems; a failed result
        // with no networkError gives serverError. A successful result shows nothing.
        if (result == null || !result.isSuccessful()) {
            if (result != null && result.networkError == null) {
                errorMessageId = R.string.serverError;
            } else {
                errorMessageId = R.string.networkProblems;
            }
            showMessageFragment(R.drawable.ic_network_problem_modal, getString(errorMessageId));
        }
    }

    @Override
    public void showMessageFragment(String message) {
        showMessageFragment(0, message);
    }

    public void showMessageFragment(int imageId, String message) {
        logger.i("showMessageFragment (message = \"%s\")", message);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(
                R.anim.animation__slide_in_up,
                R.anim.animation__slide_exit_rtl,
                R.anim.animation__slide_enter_ltr,
                R.anim.animation__slide_out_bottom);
        // Replaces whatever is in the container, survey included. The back stack entry lets Back
        // bring the previous content back.
        ft.replace(R.id.surveyActivity_fragmentContainer, MessageModalFragment.newInstance(imageId, message, customerType));
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void getMapSnapshot(final BookingDetails bookingDetails, final int snapshotWidth, final int snapshotHeight, final GoogleMap.SnapshotReadyCallback callback) {
        // On the first call, a one-shot layout listener resizes the map container to the snapshot
        // size and moves it one screen width to the side. For 600x300 the container becomes 600
        // wide and 300 high. Later calls reuse the fragment and wait 200 ms if it is not resumed.
        if (mapFragment == null) {
            logger.i("Init map fragment");
            final View mapFragmentView = findViewById(R.id.surveyActivity_mapFragment);
            mapFragmentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mapFragmentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    mapFragmentView.setTranslationX(AppUtils.getScreenWidth());

                    ViewGroup.LayoutParams layoutParams = mapFragmentView.getLayoutParams();
                    layoutParams.height = snapshotHeight;
                    layoutParams.width = snapshotWidth;
                    mapFragmentView.setLayoutParams(layoutParams);
                }
            });
            mapFragment = new BookingItemPreviewMapFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.surveyActivity_mapFragment, mapFragment).commitAllowingStateLoss();
            // Once the map is ready, the first snapshot attempt starts with no delay.
            mapFragment.getMap(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    takeMapSnapshot(bookingDetails, snapshotWidth, snapshotHeight, callback, 0);
                }
            });
        } else {
            takeMapSnapshot(bookingDetails, snapshotWidth, snapshotHeight, callback, mapFragment.isResumed() ? 0 : 200);
        }
    }

    /**
     * Polls every 200 ms until the fragment is resumed, then draws and snapshots. It stops as soon
     * as onPause has removed the fragment.
     */
    private void takeMapSnapshot(final BookingDetails bookingDetails, final int snapshotWidth, final int snapshotHeight, final GoogleMap.SnapshotReadyCallback callback, int delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Null here means onPause removed the fragment after this retry was queued.
                if (mapFragment == null) {
                    return;
                }
                if (mapFragment.isResumed()) {
                    takeMapSnapshot(bookingDetails, snapshotWidth, snapshotHeight, callback);
                } else {
                    takeMapSnapshot(bookingDetails, snapshotWidth, snapshotHeight, callback, 200);
                }
            }
        }, delay);
    }

    /**
     * Draws the booking's route at the requested size, waits for the map to finish loading and
     * then takes the bitmap. Every stage re-checks that the fragment is resumed, and a cancelled
     * or unready step reschedules the whole attempt after 200 ms.
     */
    private void takeMapSnapshot(final BookingDetails bookingDetails, final int snapshotWidth, final int snapshotHeight, final GoogleMap.SnapshotReadyCallback callback) {
        mapFragment.updateRoute(bookingDetails, snapshotWidth, snapshotHeight, new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                if (!mapStateResumed()) {
                    return;
                }

                mapFragment.getMap().setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        if (mapFragment != null) {
                            GoogleMap map = mapFragment.getMap();
                            if (map == null) {
                                // The map is not available yet, so the whole attempt is retried
                                // after 200 ms.
                                takeMapSnapshot(bookingDetails, snapshotWidth, snapshotHeight, callback, 200);
                                return;
                            }
                            // Clears the load listener so later map loads do not trigger another
                            // snapshot.
                            map.setOnMapLoadedCallback(null);
                            if (!mapStateResumed()) {
                                return;
                            }

                            map.snapshot(new GoogleMap.SnapshotReadyCallback() {
                                @Override
                                public void onSnapshotReady(Bitmap snapshot) {
                                    // Passes the bitmap to the caller's callback unchanged.
                                    callback.onSnapshotReady(snapshot);
                                }
                            });
                        }
                    }
                });
            }

            // if the map fragment is not resumed, a retry is scheduled
            private boolean mapStateResumed() {
                // Null means the fragment was removed, so nothing is retried.
                if (mapFragment == null) {
                    return false;
                }
                if (!mapFragment.isResumed()) {
                    takeMapSnapshot(bookingDetails, snapshotWidth, snapshotHeight, callback, 200);
                    return false;
                }
                return true;
            }

            @Override
            public void onCancel() {
                // A cancelled route update is retried in full after 200 ms.
                takeMapSnapshot(bookingDetails, snapshotWidth, snapshotHeight, callback, 200);
            }
        });
    }
}
