/*
 * Shows a short-answer question in review mode: the stem, an optional teacher comment, the
 * analysis, the correct answer and the user's own answer. newInstance stores only the entity in
 * the arguments. onCreateView builds the view once and returns the cached mRootView on later
 * calls. Text goes through the base class's setText helper, using the Activity captured in
 * onAttach.
 */
package net.ralrivel.project.exam;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ralrivel.project.corelib.entity.exam.PaperQuestionEntity;

/**
 * 简答题
 */
public class EssayQuestionParseFragment extends WorkDoBaseFragment {

    private PaperQuestionEntity mPaperQuestionEntity;
    private View mRootView;
    private LinearLayout mTeacherCommentLayout;
    private TextView workDoShortAnswerSubject, mTeacherComment;
    private LinearLayout mLayoutTop;
    private TextView mTvParse, mTrueAnswer, mMineAnswer;
    /**
     * Captured in onAttach and used as the context for every setText call in onCreateView.
     */
    private Activity mActivity;

    public static EssayQuestionParseFragment newInstance(PaperQuestionEntity paperQuestionEntity, float fontSize) {
        EssayQuestionParseFragment f = new EssayQuestionParseFragment();
        Bundle args = new Bundle();
        args.putSerializable("paperQuestionEntity", paperQuestionEntity);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void setTextSize(float fontSize) {
        // Only the stem is resized, and the field is null until onCreateView has built the view.
        workDoShortAnswerSubject.setTextSize(fontSize);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container, no view is built and mRootView stays null, so a later call with a
        // container will build it.
        if (null == container) {
            return null;
        }
        // Returns the cached view, so the entity is read and the texts are filled only on the
        // first build.
        if (mRootView != null) {
            return mRootView;
        }
        mPaperQuestionEntity = (PaperQuestionEntity) getArguments().getSerializable("paperQuestionEntity");

        mRootView = inflater.inflate(R.layout.work_do_essay_question_parse_fragment, null);
        workDoShortAnswerSubject = (TextView) mRootView.findViewById(R.id.work_do_short_answer_subject);
        mTeacherCommentLayout = (LinearLayout) mRootView.findViewById(R.id.exam_teacher_comments_layout);
        mTeacherComment = (TextView) mRootView.findViewById(R.id.exam_teacher_comments);

        // 解析
        mLayoutTop = (LinearLayout) mRootView.findViewById(R.id.layout_top);
        mTvParse = (TextView) mRootView.findViewById(R.id.work_choice_question_parse_fragment_answer_content);
        mTrueAnswer = (TextView) mRootView.findViewById(R.id.work_choice_question_parse_fragment_true_answer_content);
        mMineAnswer = (TextView) mRootView.findViewById(R.id.work_choice_question_parse_fragment_my_answer_content);

        // A null judge content hides the whole comment section rather than showing an empty box.
        if (mPaperQuestionEntity.getJudgecontent() == null) {
            mTeacherCommentLayout.setVisibility(View.GONE);
        } else {
            mTeacherCommentLayout.setVisibility(View.VISIBLE);
            mTeacherComment.setText(mPaperQuestionEntity.getJudgecontent());
        }
        setText(mActivity, workDoShortAnswerSubject, mPaperQuestionEntity.getName().trim());

        // 解析
        if (mPaperQuestionEntity.getParse() == null) {
            // Null fields are shown as empty text instead of being passed to setText; the two
            // answer fields below follow the same pattern.
            mTvParse.setText("");
        } else {
            setText(mActivity, mTvParse, mPaperQuestionEntity.getParse());
        }
        
        // 真实答案
        if (mPaperQuestionEntity.getTrueAnswer() == null) {
            mTrueAnswer.setText("");
        } else {
            setText(mActivity, mTrueAnswer, mPaperQuestionEntity.getTrueAnswer());
        }
        // 我的答案
        if (mPaperQuestionEntity.getMineAnswer() == null) {
            mMineAnswer.setText("");
        } else {
            setText(mActivity, mMineAnswer, mPaperQuestionEntity.getMineAnswer());
        }

        return mRootView;
    }
}
