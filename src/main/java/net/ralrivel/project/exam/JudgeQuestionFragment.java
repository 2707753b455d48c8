/*
 * Shows one true/false question for answering. newInstance packs the question entity and a font
 * size into the arguments. onCreateView reads them back, renders the stem through the base class's
 * setText and builds one clickable row per option in setJudgeQuestion. A tap in onClick clears
 * every option's checked flag and row styling, marks the tapped option, and reports the question
 * and the option index to the registered listener. The option entities inside the question object
 * hold the answer state that both the rows and the listener read.
 */
package net.ralrivel.project.exam;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.contants.Contants;
import net.ralrivel.project.corelib.entity.exam.PaperOptionEntity;
import net.ralrivel.project.corelib.entity.exam.PaperQuestionEntity;

/**
 * 功能描述：判断题
 */
public class JudgeQuestionFragment extends WorkDoBaseFragment  implements View.OnClickListener {

    /**
     * Cached root view. Once it is set, onCreateView returns it as it stands, so the layout and
     * its option rows are built only once per fragment instance.
     */
    private View  mRootView;
    private LayoutInflater mInflater;
    /* 判断题面 */
    private TextView mJudgeQuestion;
    /* 判断题选项列表 */
    private LinearLayout divOptions;
    /**
     * Kept from onAttach and passed to setText, which hands it to the link handler for texts that
     * contain pictures.
     */
    private Activity activity;
    /* 本地试题对象实体 */
    private PaperQuestionEntity mPaperQuestionEntity;

    /**
     * These argument keys must match the ones onCreateView reads back.
     */
    public static JudgeQuestionFragment newInstance(PaperQuestionEntity paperQuestionEntity, float fontSize) {
        JudgeQuestionFragment f = new JudgeQuestionFragment();
        Bundle args = new Bundle();
        args.putSerializable("paperQuestionEntity", paperQuestionEntity);
        args.putFloat("fontSize",fontSize);
        f.setArguments(args);
        return f;
    }

    /**
     * 作业执行页中设置选择题字体大小
     *
     * @param fontSize
     */
    @Override
    public void setTextSize(float fontSize) {
        // The fields used here are assigned in onCreateView, so this must run only after the view
        // exists. Each option row's text view is found by id inside that row.
        mJudgeQuestion.setTextSize(fontSize);
        for (int i = 0; i < divOptions.getChildCount(); i++) {
            View view = divOptions.getChildAt(i);
            TextView tv = (TextView) view.findViewById(R.id.work_do_judge_option_list_item_tv_text);
            tv.setTextSize(fontSize);
        }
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
        mInflater=inflater;
        mRootView = inflater.inflate(R.layout.work_judge_question_fragment, null);
        mJudgeQuestion = (TextView) mRootView.findViewById(R.id.judge_question);
        divOptions = (LinearLayout) mRootView.findViewById(R.id.judge_options_list);

        // The question must be present in the arguments and have a non-null name, because
        // getName().trim() is called directly.
        mPaperQuestionEntity = (PaperQuestionEntity) getArguments().getSerializable("paperQuestionEntity");
        float fontSize = getArguments().getFloat("fontSize");
        mJudgeQuestion.setTextSize(fontSize);
        setText(activity, mJudgeQuestion,mPaperQuestionEntity.getName().trim());
        // The options are filled after the stem so that their text gets the same size.
        setJudgeQuestion(fontSize);

        return mRootView;
    }

    /**
     * Builds or refreshes one row per option. Rows are recreated only when there are none or their
     * count differs from the option count; otherwise the existing rows are reused and only
     * re-filled. Each row's first child shows a letter from CHOICE_OPTION_LETTER by position and
     * its second child shows the label, so the option count must fit within that array.
     */
    private void setJudgeQuestion(float fontSize){
        List<PaperOptionEntity> options=mPaperQuestionEntity.getOptions();
        int childCount=divOptions.getChildCount();
        int optionsSize=options.size();
        divOptions.setVisibility(View.VISIBLE);

        if (childCount == 0 ||optionsSize != childCount) {
            divOptions.removeAllViews();
            for (int i = 0; i <options.size(); i++) {
                LinearLayout div = (LinearLayout) mInflater.inflate(R.layout.work_do_judge_option_list_item, null);
                /* 设置选择题选项样式 */
                div.setBackgroundResource(R.drawable.res_exam_choice_option_pressed_selector);
                divOptions.addView(div);
            }
        }
        // Example: a checked second option gets CHOICE_OPTION_LETTER[1], a selected letter view
        // and text in the theme color.
        for(int i=0;i<optionsSize;i++){
            LinearLayout div = (LinearLayout) divOptions.getChildAt(i);
            TextView tvOptionCheck = (TextView) div.getChildAt(0);
            TextView tvOptionText = (TextView) div.getChildAt(1);
            tvOptionCheck.setText(Contants.CHOICE_OPTION_LETTER[i]);
            if (options.get(i).isChecked()) {
                tvOptionCheck.setSelected(true);
                /* 已选中的选项字体颜色设置为主题色 */
                tvOptionText.setTextColor(ContextCompat.getColor(getContext(),R.color.theme_color));
            }else{
                tvOptionCheck.setSelected(false);
            }
            tvOptionText.setTextSize(fontSize);
            String selectStr;
            // Number "1" labels the row 正确 and number "2" labels it 错误. Any other number falls
            // back to the option's own name.
            if ("1".equals(options.get(i).getNumber())) {
                selectStr = "正确";
            } else if ("2".equals(options.get(i).getNumber())) {
                selectStr = "错误";
            } else {
                selectStr = options.get(i).getName();
            }
            setText(activity, tvOptionText, selectStr);
            div.setOnClickListener(this);
            // The tag holds the row index, which onClick reads back to find the matching option.
            div.setTag(i);
        }
    }

    @Override
    public void onClick(View view) {
        // Position comes from the tag set in setJudgeQuestion. Parent children are indexed the
        // same way as options, so row i must match option i.
        int position=(int) view.getTag();
        LinearLayout parentView=(LinearLayout)view.getParent();
        LinearLayout selectView=(LinearLayout)view;
        PaperOptionEntity selectOptionEntity = mPaperQuestionEntity.getOptions().get(position);
        List<PaperOptionEntity> options = mPaperQuestionEntity.getOptions();

        /* 作业执行时设置为单选时，组件重置 */
        for (int i = 0; i < options.size(); i++) {
            // Only one option may stay checked. Every row and entity is cleared first, and both
            // the letter and the text go back to the plain text color.
            LinearLayout div = (LinearLayout) parentView.getChildAt(i);
            TextView tvOptionCheck = (TextView) div.getChildAt(0);
            TextView tvOptionText = (TextView) div.getChildAt(1);
            tvOptionCheck.setSelected(false);
            options.get(i).setChecked(false);
            tvOptionCheck.setTextColor(ContextCompat.getColor(getContext(),R.color.exam_text_color));
            tvOptionText.setTextColor(ContextCompat.getColor(getContext(),R.color.exam_text_color));
        }
        /* 根据选择情况设置选项状态和样式 */
        selectOptionEntity.setChecked(!selectOptionEntity.isChecked());
        // The reset has just unchecked the tapped option, so the flip above selects it. Its letter
        // then turns white and its text takes the theme color.
        TextView tvOptionCheck = (TextView) selectView.getChildAt(0);
        TextView tvOptionText = (TextView) selectView.getChildAt(1);
        if (selectOptionEntity.isChecked()) {
            tvOptionCheck.setSelected(true);
            tvOptionCheck.setTextColor(Color.WHITE);
            tvOptionText.setTextColor(ContextCompat.getColor(getContext(),R.color.theme_color));
        } else {
            tvOptionCheck.setSelected(false);
            tvOptionCheck.setTextColor(ContextCompat.getColor(getContext(),R.color.exam_text_color));
            tvOptionText.setTextColor(ContextCompat.getColor(getContext(),R.color.exam_text_color));
        }

        // The listener gets the shared question entity, already updated, and the tapped index.
        // With no listener registered, the change stays local to the entities.
        if (mOnOptionCheckChangeListener != null) {
            mOnOptionCheckChangeListener.onOptionCheckChange(mPaperQuestionEntity, position);
        }
    }

    /**
     * Single listener slot. Each call to addOnOptionCheckChangeListener replaces the previous
     * listener.
     */
    private OnOptionCheckChangeListener mOnOptionCheckChangeListener;

    /**
     * 添加试题选项勾选发生变化事件
     *
     * @param onOptionCheckChangeListener
     */
    @Override
    public void addOnOptionCheckChangeListener(OnOptionCheckChangeListener onOptionCheckChangeListener) {
        super.addOnOptionCheckChangeListener(onOptionCheckChangeListener);
        this.mOnOptionCheckChangeListener = onOptionCheckChangeListener;
    }
}
