/*
 * Shows one essay question. newInstance packs the question entity and font size into the
 * arguments, and onCreateView reads them back, fills the stem and any saved answer, and copies
 * every later edit into the entity's user answer. The entity taken from the arguments therefore
 * holds the answer. setTextSize uses both views, so it only works after onCreateView has built
 * them.
 */
package net.ralrivel.project.exam;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import net.ralrivel.project.corelib.entity.exam.PaperQuestionEntity;

/**
 * 简答题：题干 + 作答输入框，输入内容即为用户答案
 */
public class EssayQuestionFragment extends WorkDoBaseFragment {

    /**
     * Kept from onAttach and passed to setText when the stem is filled.
     */
    private Activity mActivity;
    private View mRootView;
    private TextView mSubject;
    private EditText mAnswer;
    private PaperQuestionEntity mPaperQuestionEntity;

    public static EssayQuestionFragment newInstance(PaperQuestionEntity paperQuestionEntity, float fontSize) {
        EssayQuestionFragment f = new EssayQuestionFragment();
        Bundle args = new Bundle();
        args.putSerializable("paperQuestionEntity", paperQuestionEntity);
        args.putFloat("fontSize", fontSize);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void setTextSize(float fontSize) {
        // Throws NullPointerException if called before onCreateView has found the views.
        mSubject.setTextSize(fontSize);
        mAnswer.setTextSize(fontSize);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container the fragment returns no view.
        if (container == null) {
            return null;
        }
        // The root is cached. Later calls return the same view with its typed text and listener,
        // and do not read the arguments again.
        if (mRootView != null) {
            return mRootView;
        }
        // The deserialized entity is the object that the text watcher below updates.
        mPaperQuestionEntity = (PaperQuestionEntity) getArguments().getSerializable("paperQuestionEntity");
        float fontSize = getArguments().getFloat("fontSize");
        mRootView = inflater.inflate(R.layout.work_do_essay_question_fragment, null);
        mSubject = (TextView) mRootView.findViewById(R.id.work_do_short_answer_subject);
        mAnswer = (EditText) mRootView.findViewById(R.id.work_do_short_answer_edit);
        setTextSize(fontSize);
        setText(mActivity, mSubject, mPaperQuestionEntity.getName().trim());
        // Only a non-null saved answer is restored; otherwise the box keeps whatever text the
        // layout gives it.
        if (mPaperQuestionEntity.getUserShortAnswer() != null) {
            mAnswer.setText(mPaperQuestionEntity.getUserShortAnswer());
        }
        // The watcher is attached after the saved answer is set, so restoring that answer does not
        // write it back. Each later change stores the full current text.
        mAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mPaperQuestionEntity.setUserShortAnswer(s.toString());
            }
        });
        return mRootView;
    }
}
