/*
 * Shows one question of the survey kept in storageBean under "SURVEY_CONTEXT", picked by
 * questionNum, with the answer stored at the same index. The question type decides the input:
 * fixed choices become radio buttons paired by index with codes in choiceCodes, and anything
 * without choices gets an edit text. Continue writes the input into the shared AnswerDto, while
 * Next clears it. Both then replace this fragment with one for questionNum + 1 on the back stack,
 * so Back pops to the previous question, which rebuilds its input from the stored answer. After
 * the last question the activity submits the survey.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.QuestionType;
import com.telsaria.sherlock.mobile.client.dto.rate.AnswerDto;
import com.telsaria.sherlock.mobile.client.dto.rate.AnswerValueDto;
import com.telsaria.sherlock.mobile.client.dto.rate.BooleanAnswer;
import com.telsaria.sherlock.mobile.client.dto.rate.QuestionDto;
import com.telsaria.sherlock.mobile.client.dto.rate.SimpleAnswer;
import com.telsaria.sherlock.mobile.client.ui.activities.SurveyActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseModalFragment;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;

import java.util.ArrayList;
import java.util.List;

/**
 * One survey question of the SurveyContext, numbered by questionNum: choices for simple, yes/no,
 * rating and list questions, a text field for the others. Continue keeps the answer and moves on,
 * Next skips the question, Back returns to the previous one; after the last question the survey is
 * submitted.
 */
public class BaseQuestionModalFragment extends BaseModalFragment {

    /**
     * Rating questions offer the choices 1 to 5.
     */
    private static final int MAX_RATING = 5;

    protected Logger logger;
    protected StorageBean storageBean;

    /**
     * Zero-based index into both the questions and the answers lists, so answers needs an entry
     * for every question index.
     */
    protected int questionNum;

    protected ImageView cancelButtonImageView;
    protected TextView backButton;
    protected TextView counterTextView;
    protected TextView nextButton;
    protected TextView questionTextView;
    protected FrameLayout questionContent;
    protected BottomButton continueButton;

    private RadioGroup choiceGroup;
    private EditText answerEditText;
    /**
     * Parallel to the radio buttons: position i holds the code of button i; cleared each time the
     * content is built.
     */
    private final List<String> choiceCodes = new ArrayList<>();

    public static BaseQuestionModalFragment newInstance(CustomerType customerType, int questionNum) {
        // Created with a plain constructor; the arguments are kept in fields.
        BaseQuestionModalFragment fragment = new BaseQuestionModalFragment();
        fragment.customerType = customerType;
        fragment.questionNum = questionNum;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__modal_survey_question, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SurveyContext surveyContext = getSurveyContext();
        List<QuestionDto> questions = surveyContext.survey.questions;
        QuestionDto question = questions.get(questionNum);
        AnswerDto answer = surveyContext.answers.get(questionNum);

        // The counter is one-based, e.g. questionNum 2 of 5 questions passes 3 and 5 to the format
        // string.
        counterTextView.setText(getString(R.string.baseQuestionModalFragment_counter, questionNum + 1, questions.size()));
        questionTextView.setText(question.text);
        // INVISIBLE rather than GONE keeps the button's space on the first question.
        backButton.setVisibility(questionNum > 0 ? View.VISIBLE : View.INVISIBLE);
        continueButton.setCustomerType(customerType);
        // Only the last question gets the submit label, e.g. questionNum 4 when there are 5
        // questions.
        continueButton.setTitle(questionNum == questions.size() - 1
                ? R.string.baseQuestionModalFragment_submit : R.string.baseQuestionModalFragment_continue);

        initQuestionContent(question, answer);

        cancelButtonImageView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Cancel button click");
                ((SurveyActivity) getActivity()).cancelSurvey();
            }
        });
        backButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Back button click");
                getFragmentManager().popBackStack();
            }
        });
        nextButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Next button click: question skipped");
                // Both code and text are erased so an earlier answer to a skipped question is not
                // submitted.
                AnswerDto skipped = getSurveyContext().answers.get(questionNum);
                skipped.answerCode = null;
                skipped.text = null;
                showNextQuestion();
            }
        });
        continueButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Continue button click");
                // Saved before moving on so the next fragment or the submit sees the answer.
                saveAnswer();
                showNextQuestion();
            }
        });
    }

    private SurveyContext getSurveyContext() {
        return storageBean.get("SURVEY_CONTEXT");
    }

    /**
     * Questions with fixed answers show them as choices; the others take free text.
     */
    protected void initQuestionContent(QuestionDto question, AnswerDto answer) {
        questionContent.removeAllViews();
        choiceCodes.clear();
        List<String> choiceNames = new ArrayList<>();
        // A question without a type is treated as STRING and gets the text field.
        QuestionType type = question.type == null ? QuestionType.STRING : question.type;
        switch (type) {
            case SIMPLE:
                // Codes follow the SimpleAnswer enum order while names are added as not available,
                // yes, no; they pair by index, so the two orders have to match.
                for (SimpleAnswer simpleAnswer : SimpleAnswer.values()) {
                    choiceCodes.add(simpleAnswer.getDescription());
                }
                choiceNames.add(getString(R.string.baseQuestionModalFragment_notAvailable));
                choiceNames.add(getString(R.string.baseQuestionModalFragment_yes));
                choiceNames.add(getString(R.string.baseQuestionModalFragment_no));
                break;
            case BOOLEAN:
                choiceCodes.add(BooleanAnswer.TRUE.getDescription());
                choiceCodes.add(BooleanAnswer.FALSE.getDescription());
                choiceNames.add(getString(R.string.baseQuestionModalFragment_yes));
                choiceNames.add(getString(R.string.baseQuestionModalFragment_no));
                break;
            case RATING:
                for (int i = 1; i <= MAX_RATING; i++) {
                    choiceCodes.add(String.valueOf(i));
                    choiceNames.add(String.valueOf(i));
                }
                break;
            case ENUM:
                // An ENUM question without values gets no choices and falls through to the text
                // field.
                if (question.values != null) {
                    for (AnswerValueDto value : question.values) {
                        choiceCodes.add(value.code);
                        choiceNames.add(value.value);
                    }
                }
                break;
            default:
                break;
        }

        // No choices means STRING, FLOAT, any other type, or an empty ENUM question.
        if (choiceCodes.isEmpty()) {
            answerEditText = new EditText(getContext());
            // FLOAT questions take decimal numbers; every other text question takes plain text.
            answerEditText.setInputType(type == QuestionType.FLOAT
                    ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_CLASS_TEXT);
            answerEditText.setText(answer.text);
            questionContent.addView(answerEditText);
            return;
        }

        choiceGroup = new RadioGroup(getContext());
        for (int i = 0; i < choiceCodes.size(); i++) {
            RadioButton radioButton = new RadioButton(getContext());
            // Each button needs its own id so the RadioGroup keeps one checked and saveAnswer can
            // find it.
            radioButton.setId(View.generateViewId());
            radioButton.setText(choiceNames.get(i));
            choiceGroup.addView(radioButton);
            // Restores the earlier choice by matching its code; null codes never match.
            if (choiceCodes.get(i) != null && choiceCodes.get(i).equals(answer.answerCode)) {
                radioButton.setChecked(true);
            }
        }
        questionContent.addView(choiceGroup);
    }

    private void saveAnswer() {
        AnswerDto answer = getSurveyContext().answers.get(questionNum);
        if (answerEditText != null) {
            answer.text = answerEditText.getText().toString();
        } else {
            // The checked button's position gives the code; with nothing checked the id is -1,
            // findViewById returns null, indexOfChild gives -1 and the code is stored as null.
            int checkedIndex = choiceGroup.indexOfChild(choiceGroup.findViewById(choiceGroup.getCheckedRadioButtonId()));
            answer.answerCode = checkedIndex >= 0 ? choiceCodes.get(checkedIndex) : null;
        }
    }

    private void showNextQuestion() {
        SurveyContext surveyContext = getSurveyContext();
        // E.g. with 5 questions, questionNum 3 moves to question 4 and questionNum 4 submits.
        if (questionNum + 1 < surveyContext.survey.questions.size()) {
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.animation__slide_enter_rtl, R.anim.animation__slide_exit_rtl,
                            R.anim.animation__slide_enter_ltr, R.anim.animation__slide_exit_ltr)
                    .replace(R.id.surveyActivity_fragmentContainer, newInstance(customerType, questionNum + 1))
                    .addToBackStack(null)
                    .commit();
        } else {
            ((SurveyActivity) getActivity()).submitSurvey(surveyContext, false);
        }
    }
}
