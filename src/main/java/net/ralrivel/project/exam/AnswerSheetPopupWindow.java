/*
 * Shows an exam answer sheet inside a FrameLayout. For each question type in the supplied map it
 * adds a section with the type label, the summed score and a grid of numbered buttons, one per
 * question. A button shows as selected when its question has a checked option (single, multi or
 * judgement types) or a non-empty short answer (essay type). Tapping a button sends that
 * question's own index to the OnChildClickListener and fades the sheet out, and the submit button
 * calls the OnSubmitClickListener. show and dismiss only fade the view and toggle its visibility;
 * dismiss notifies the OnDismissListener once its fade ends.
 */
package net.ralrivel.project.exam;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.dictionary.QuestionTypeEnum;
import net.ralrivel.project.corelib.entity.exam.PaperOptionEntity;
import net.ralrivel.project.corelib.entity.exam.PaperQuestionEntity;
import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;

/**
 *
 *答题卡窗口类
 */
public class AnswerSheetPopupWindow extends FrameLayout implements View.OnClickListener {
    /**
     * Root of the inflated sheet layout, added to this frame with MATCH_PARENT in both directions.
     */
    private View conentView;
    /**
     * Kept as an Activity because the rest dialog's negative handler casts it to WorkDoActivity,
     * so that path needs a WorkDoActivity.
     */
    private Activity mContext;
    /**
     * The listener fires only at the end of the dismiss fade, after the view is GONE, and never on
     * show.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener l) {
        this.mOnDismissListener = l;
    }
    private LinearLayout mQuestiontypes;
    private Button mSubmitBtn;
    /**
     * Maps a question type value to that type's questions. initData reads it once during
     * construction, so entries added later get no section.
     */
    private Map<Integer, List<PaperQuestionEntity>> mPaperQuestionMap;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private LayoutInflater inflater;
    private OnSubmitClickListener mOnSubmitClickListener;
    private OnChildClickListener mOnChildClickListener;
    /**
     * Content text for the rest dialog; it is null until setAnswerText is called.
     */
    private String mAnswerText;

    public interface OnSubmitClickListener{
        void onClick();
    }

    public interface OnChildClickListener{
        /**
         * Receives the question's getIndex value, not its grid position, and receives 0 if the
         * list slot holds null.
         */
        void onItemClick(int paperQuestionIndex);
    }

    public void setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener){
        mOnSubmitClickListener = onSubmitClickListener;
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener){
        mOnChildClickListener = onChildClickListener;
    }

    /**
     * Builds the whole sheet at once. It inflates the layout, registers this as the submit
     * listener, adds the root, and then fills the sections through initData, so the map must be
     * set before initData runs.
     */
    @SuppressWarnings("ResourceType")
    public AnswerSheetPopupWindow(Activity context, Map<Integer, List<PaperQuestionEntity>> paperQuestionMap, int maxMinute) {
        super(context);
        this.mContext = context;
        this.mPaperQuestionMap = paperQuestionMap;
        // 设置布局文件
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's XML layout params are not applied; addView below
        // supplies them.
        conentView = inflater.inflate(R.layout.dialog_answer_sheet_popupwindow, null);
        //答题卡题型列表
        mQuestiontypes = (LinearLayout)conentView.findViewById(R.id.questiontypes);
        //提交按钮
        mSubmitBtn = (Button)conentView.findViewById(R.id.submit_btn);
        mSubmitBtn.setOnClickListener(this);
        context.getWindowManager().getDefaultDisplay().getHeight();
        context.getWindowManager().getDefaultDisplay().getWidth();

        addView(conentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        //加载数据
        initData();

    }

    public void setAnswerText(String text){
        mAnswerText = text;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit_btn) {
            if (mOnSubmitClickListener != null) {
                mOnSubmitClickListener.onClick();
            }
        }else if (v.getId() == R.id.work_do_time_chronometer) {
            final CommonUseAlertDialog dialog = new CommonUseAlertDialog(mContext);
            dialog.setTwoBtnText("重新开始", "继续答题");
            dialog.setTitleText("休息一会，回来继续");
            dialog.setContentText(mAnswerText);
            dialog.getPositiveButton().setTextColor(mContext.getResources().getColor(R.color.theme_color));
            // The positive handler only closes the dialog and leaves the sheet and the answers as
            // they are.
            dialog.getPositiveButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The negative handler reloads data on the hosting WorkDoActivity, then closes the
            // dialog and also fades this sheet out.
            dialog.getNegativeButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((WorkDoActivity) mContext).initData();
                    dialog.dismiss();
                    dismiss();
                }
            });
            dialog.show();
        }

    }


    /**
     * 加载答题卡题型列表
     */
    private void initData() {
        // Any exception in the loop, including one from a null map or list, lands in the catch
        // below. Types after the failing one then get no section, while sections built before it
        // stay.
        try{
            // Entries are copied into a list so they can be indexed. Sections appear in the map's
            // iteration order, so the kind of map passed in decides how the types are listed.
            List<Map.Entry<Integer,List<PaperQuestionEntity>>> infoIds = new ArrayList<Map.Entry<Integer,List<PaperQuestionEntity>>>(mPaperQuestionMap.entrySet());
            for (int i = 0; i < infoIds.size(); i++) {
                //题型
                Integer questionType = infoIds.get(i).getKey();
                List<PaperQuestionEntity> list = infoIds.get(i).getValue();
                // Scores are summed with their fractions kept. For example, scores of 2.5 and 2.5
                // give a total of 5.
                BigDecimal totalScore = BigDecimal.ZERO;
                for (int j = 0; j < list.size(); j++) {
                    PaperQuestionEntity entity = list.get(j);
                    //总题分数
                    totalScore = totalScore.add(new BigDecimal(String.valueOf(entity.getScore())));
                }
                // inflate with a root attaches the item and returns the root, not the item, so the
                // new section is read back as the last child of mQuestiontypes.
                inflater.inflate(R.layout.answer_sheet_popupwindow_item, mQuestiontypes);
                LinearLayout div = (LinearLayout) mQuestiontypes.getChildAt(mQuestiontypes.getChildCount()-1);
                //题型类别
                TextView questionTypeTxt = (TextView) div.findViewById(R.id.answer_sheet_popupwindow_list_item_question_type);
                questionTypeTxt.setText(QuestionTypeEnum.parse(questionType).getLabel());
                //总题分数
                TextView questionTotalScoreTxt = (TextView) div.findViewById(R.id.answer_sheet_pop_list_item_question_type_total_score);
                // stripTrailingZeros followed by toPlainString prints 5.0 as 5 and 12.50 as 12.5,
                // and keeps 10 as 10 rather than 1E+1.
                questionTotalScoreTxt.setText("(共"+totalScore.stripTrailingZeros().toPlainString()+"分)");
                //设置选项
                GridViewForScrollView optionsGridView = (GridViewForScrollView)div.findViewById(R.id.answer_sheet_popupwindow_list_item_options_gridView);
                // Each section gets its own adapter over that type's list, so grid positions
                // restart at 0 and button labels restart at 1 for every type.
                AnswerSheetAdapter answerSheetAdapter = new AnswerSheetAdapter(mContext, list, questionType);
                optionsGridView.setAdapter(answerSheetAdapter);

            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * 选项是否回答
     * @param list 选项列表
     */
    public boolean isAnswer(List<PaperOptionEntity> list){
        // Returns true at the first checked option. An empty list gives false, and a null list
        // throws NullPointerException.
        for(PaperOptionEntity optionEntity : list){
            if(optionEntity.isChecked()) return true;
        }
        return false;
    }

    /**
     * 显示PopupWindow
     */
    public void show() {
        // Becomes visible before the fade starts, so the 100 ms fade from fully transparent to
        // opaque is seen.
        this.setVisibility(VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(100);
        startAnimation(animation);

    }

    /**
     * The view stays visible during the 100 ms fade. GONE is set and the dismiss listener is
     * called only in onAnimationEnd.
     */
    public void dismiss() {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(100);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(animation);

    }

    private class AnswerSheetAdapter extends BaseAdapter implements View.OnClickListener{
        private Context sContext;
        private List<PaperQuestionEntity> sPaperQuestionList;
        private int sQuestionType;

        public AnswerSheetAdapter(Context context, List<PaperQuestionEntity> list, int questionType){
            sContext = context;
            sPaperQuestionList = list;
            sQuestionType = questionType;
        }
        @Override
        public int getCount() {
            // A null list counts as zero items.
            return sPaperQuestionList == null ? 0 : sPaperQuestionList.size();
        }

        @Override
        public Object getItem(int position) {
            return sPaperQuestionList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PaperQuestionEntity entity1 = null;
            PaperQuestionEntity item = sPaperQuestionList.get(position);
            ViewHolder viewHolder;
            // A recycled cell is reused only if it carries a ViewHolder tag; otherwise a fresh
            // cell is inflated and tagged.
            if (convertView != null && (ViewHolder)convertView.getTag() != null) {
                viewHolder = (ViewHolder)(convertView.getTag());
            }else{
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(sContext).inflate(R.layout.answer_sheet_popupwindow_gridview_item, null);
                viewHolder.checkBtn = (Button)convertView.findViewById(R.id.answer_sheet_popupwindow_gridview_item_check_btn);
                convertView.setTag(viewHolder);
            }
            // Labels count from 1 within this type. The listener and the position tag are set
            // again on every bind, so a recycled button always points at its current question.
            viewHolder.checkBtn.setText(String.valueOf((position+1)));
            viewHolder.checkBtn.setOnClickListener(this);
            viewHolder.checkBtn.setTag(position);
            //选择、多选、判断要进入isAnswer判断
            if (sQuestionType == QuestionTypeEnum.SingleSelection.getValue() || sQuestionType == QuestionTypeEnum.MultiSelection.getValue() || sQuestionType == QuestionTypeEnum.Judgement.getValue()) {
                boolean isAnswer = isAnswer(item.getOptions());
                viewHolder.checkBtn.setSelected(isAnswer);
                if(isAnswer){
                    viewHolder.checkBtn.setTextColor(mContext.getResources().getColor(R.color.white));
                }else{
                    viewHolder.checkBtn.setTextColor(mContext.getResources().getColor(R.color.black));
                }
            }else if(sQuestionType == QuestionTypeEnum.EssayQuestion.getValue()){
                //非选择题
                entity1 = sPaperQuestionList.get(position);
                if(AeduStringUtil.isNotEmpty(entity1.getUserShortAnswer())) {
                    viewHolder.checkBtn.setSelected(true);
                    viewHolder.checkBtn.setTextColor(mContext.getResources().getColor(R.color.white));
                }else{
                    viewHolder.checkBtn.setSelected(false);
                    viewHolder.checkBtn.setTextColor(mContext.getResources().getColor(R.color.black));
                }
            }
            return convertView;
        }

        @Override
        public void onClick(View view) {
            // The tapped position is read back from the button's tag and mapped to its question's
            // getIndex. The sheet then fades out whether or not a listener is set.
            int paperQuestionIndex = 0;
            PaperQuestionEntity entity = sPaperQuestionList.get((int) view.getTag());
            if (entity != null){
                paperQuestionIndex = entity.getIndex();
            }
            if (mOnChildClickListener != null){
                mOnChildClickListener.onItemClick(paperQuestionIndex);
            }
            dismiss();
        }

        class ViewHolder{
            Button checkBtn;
        }
    }
}
