/*
 * Presents a survey in a full-screen popup. setSurvey sets the title and builds a question label
 * and an empty answer field for each question, keeping the fields in mAnswers in the same order.
 * Submit reads the text of every field, empty ones included, into a JSON array and passes it with
 * the survey to the listener. The popup stays open until dismiss is called, by the close button or
 * by a caller.
 */
package com.pelvador.uilibs.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelvador.business.data.Survey;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's survey over the whole screen: one answer field per question; submit hands the
 * answers, as a JSON array in question order, to the listener.
 */
public class SurveyPopu {
    private final Activity mActivity;
    private final PopupWindow mPopupWindow;
    private final LinearLayout mQuestions;
    private final TextView mTitle;
    /**
     * Answer fields in question order; element i of the submitted array answers question i.
     */
    private final List<EditText> mAnswers = new ArrayList<>();
    private Survey mSurvey;
    private OnSubmitClickListener mListener;

    public SurveyPopu(Activity activity) {
        mActivity = activity;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        mTitle = new TextView(activity);
        content.addView(mTitle);
        ScrollView scroll = new ScrollView(activity);
        mQuestions = new LinearLayout(activity);
        mQuestions.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(mQuestions);
        // Height 0 with weight 1 lets the scroll area fill the space between title and buttons, so
        // the buttons stay visible on long surveys.
        content.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(activity);
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        buttons.addView(close);
        Button submit = new Button(activity);
        submit.setText("提交");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until both a survey and a listener are set.
                if (mListener != null && mSurvey != null) {
                    JSONArray result = new JSONArray();
                    for (EditText answer : mAnswers) {
                        // Blank fields go in as "" so positions still match questions, e.g. two
                        // questions with the second blank give ["yes",""].
                        result.put(answer.getText().toString());
                    }
                    mListener.onSubmitClick(mSurvey, result.toString());
                }
            }
        });
        buttons.addView(submit);
        content.addView(buttons);
        // The final true makes the popup focusable, which the answer fields need to receive typed
        // input.
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    public void setOnSubmitClickListener(OnSubmitClickListener listener) {
        mListener = listener;
    }

    public void setSurvey(Survey survey) {
        mSurvey = survey;
        mTitle.setText(survey.subject);
        // Clears the previous survey's questions and fields so the new ones don't append to them.
        mQuestions.removeAllViews();
        mAnswers.clear();
        for (String question : survey.questions) {
            TextView questionView = new TextView(mActivity);
            questionView.setText(question);
            mQuestions.addView(questionView);
            EditText answer = new EditText(mActivity);
            mQuestions.addView(answer);
            mAnswers.add(answer);
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public interface OnSubmitClickListener {
        void onSubmitClick(Survey survey, String result);
    }
}
