/*
 * Shows the stem of a single- or multiple-choice question in the answer-and-explanation view.
 * newInstance puts the question entity into the arguments. onCreateView inflates the layout once,
 * reads the entity and its question type, and calls genSubject. genSubject renders the stem as
 * HTML with images loaded through URLImageParser and, for the two selection types, joins the
 * letters of the checked options.
 */
package net.ralrivel.project.exam;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ralrivel.project.corelib.contants.Contants;
import net.ralrivel.project.corelib.dictionary.QuestionTypeEnum;
import net.ralrivel.project.corelib.entity.exam.PaperOptionEntity;
import net.ralrivel.project.corelib.entity.exam.PaperQuestionEntity;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.widget.URLImageParser;

/**
 * 功能描述：
 * 答案和解析界面里面的解析详情界面展示：主要是 试题, A,B,C,D和到底哪个是正确的答案
 */
public class WorkDoChoiceParseFragment extends Fragment implements View.OnClickListener{
    //选择题的数据实体
    private PaperQuestionEntity entity;
    /**
     * Cached root view. Once it is set, onCreateView returns it unchanged.
     */
    private View mRootView;
    private Activity activity;
    private TextView mTvSubject;
    private LinearLayout mDivOptions;
    //选择题的类型
    private int mQuestionType;
    private LayoutInflater mInflater;
    /**
     * Filled from AppContext.getInstance() the first time a view is created.
     */
    private AppContext appContext;

    /**
     * The argument key must match the one onCreateView reads back.
     */
    public static WorkDoChoiceParseFragment newInstance(PaperQuestionEntity paperQuestionEntity) {
        WorkDoChoiceParseFragment f = new WorkDoChoiceParseFragment();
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
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container there is nothing to attach to, so no view is created.
        if (container == null) {
            return null;
        }
        if (mRootView != null) {
            return mRootView;
        }

        mInflater = inflater;
        mRootView = inflater.inflate(R.layout.work_choice_question_parse_fragment, null);
        mTvSubject = (TextView) mRootView.findViewById(R.id.work_choice_question_parse_fragment_question);
        if (appContext == null) {
            appContext = AppContext.getInstance();
        }

        // The question type is read once here, and genSubject compares it with the two selection
        // types.
        entity = (PaperQuestionEntity) getArguments().getSerializable("paperQuestionEntity");
        mQuestionType = entity.getQuestionType();
        genSubject() ;
        return mRootView;
    }
    /**
     * 将解析对象信息展示出来
     */
    private void genSubject(){
        // Example: with the first and third options checked, the builder holds
        // CHOICE_OPTION_LETTER[0], a comma, and CHOICE_OPTION_LETTER[2]; the trailing comma is
        // removed. With nothing checked, the builder stays empty.
        StringBuilder sbDoSelected = new StringBuilder();
        // The image parser uses the activity kept from onAttach, so onAttach must already have
        // run.
        mTvSubject.setText(Html.fromHtml(entity.getName(),new URLImageParser(activity),null));

        // Other question types skip letter collection and show only the stem.
        if (mQuestionType == QuestionTypeEnum.SingleSelection.getValue()
                || mQuestionType == QuestionTypeEnum.MultiSelection.getValue()) {
            for (int i = 0; i < entity.getOptions().size(); i++) {
                PaperOptionEntity optionEntity = entity.getOptions().get(i);
                if (optionEntity.isChecked()) {
                    sbDoSelected.append(Contants.CHOICE_OPTION_LETTER[i]);
                    sbDoSelected.append(",");
                }
            }
            if(sbDoSelected.length()>0){
                sbDoSelected.deleteCharAt(sbDoSelected.length()-1);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }
}
