/*
 * Shows a list of study exams, one row per StudyExamListEntity. onCreateViewHolder inflates the
 * row layout and hands it to ViewHolder with the adapter's context, which the holder needs for
 * string formats and drawables. update fills a row from one entity in three steps. It writes the
 * name and start–end time, then the answer-count line from setLimitedTxt, then the state label or
 * pass image from setExamState. setData swaps the backing list and redraws every row.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.ExamProgressEnum;
import net.ralrivel.project.corelib.entity.StudyExamListEntity;
import net.ralrivel.project.volcano.R;

public class HomeStudyExamAdapter extends BaseRecyclerViewAdapter<StudyExamListEntity> implements View.OnClickListener {

    /**
     * Kept here so it can be passed to each new holder for resource lookups.
     */
    private Context mContext;

    public HomeStudyExamAdapter(Context context, List<StudyExamListEntity> dataList) {
        super(context, dataList);
        this.mContext = context;
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder<StudyExamListEntity> onCreateViewHolder(RecyclerView parent, int viewType) {
        return new HomeStudyExamAdapter.ViewHolder(inflate(R.layout.home_study_exam_list_item_layout), this.mContext);
    }

    public void setData(List<StudyExamListEntity> data) {
        // Replaces the whole list reference, then notifyDataSetChanged rebinds every visible row
        // rather than reporting single changes.
        this.mDataList = data;
        notifyDataSetChanged();
    }


    static class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder<StudyExamListEntity> {
        @BindView(R.id.tv_study_exam_name)
        TextView tvExamName;
        @BindView(R.id.tv_study_exam_time)
        TextView layoutExamTime;
        @BindView(R.id.tv_study_exam_answer_number)
        TextView tvExamAnswerNum;
        @BindView(R.id.tv_study_exam_start_state)
        TextView tvExamStartState;

        @BindView(R.id.iv_study_exam_start_state)
        ImageView mStateIv;

        private Context mContext;
        View rootView;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            // Fills the annotated view fields once per holder; update relies on them being set.
            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
            this.mContext = context;
        }

        @Override
        public void update(int position, StudyExamListEntity data) {
            tvExamName.setText(data.getEname());
            // The format string receives the start time and then the end time as its two
            // arguments.
            String examTime = String.format(mContext.getString(R.string.res_app_study_exam_time), data.getStartTime(), data.getEndTime());
            layoutExamTime.setText(examTime);
            int examProgressFlag = data.getExamProgressFlag();

            setLimitedTxt(examProgressFlag, data.getLimited(), data.getSubmitNum(), data.getLimitedTimes(), tvExamAnswerNum);

            setExamState(examProgressFlag, data.getSubmitted(), data.getReviewed(), data.getScore(), tvExamStartState, data);
        }

        private void setLimitedTxt(int examProgressFlag, int limited, int submitNum, int limitedTimes, TextView tvAnswerNum) {
            // Exits with nothing changed when no view is given.
            if (tvAnswerNum == null) return;
            // Exams without an attempt limit hide the line with INVISIBLE, which keeps its space
            // in the row so the layout does not shift.
            if (limited == BooleanEnum.False.getValue()) {
                tvAnswerNum.setVisibility(View.INVISIBLE);
                return;
            } else {
                tvAnswerNum.setVisibility(View.VISIBLE);
            }

            // Before the exam starts, only the allowed count is shown. Afterwards the line shows
            // used and allowed counts: for example, submitNum 2 and limitedTimes 3 fill the format
            // as 2, then 3.
            if (examProgressFlag == ExamProgressEnum.NoStart.getValue()) {//未开始
                String answerNum = String.format(mContext.getString(R.string.res_app_exam_answer_allow_num), limitedTimes);
                tvAnswerNum.setText(answerNum);
            } else {
                String answerNum = String.format(mContext.getString(R.string.res_app_exam_answer_num), submitNum, limitedTimes);
                tvAnswerNum.setText(answerNum);
            }
        }

        /**
         * Chooses between the text label and the image. Not started shows a no-start label. Not
         * submitted and in progress shows a processing label in a fixed color. Not submitted with
         * any other progress shows the pass or fail image. Submitted but not reviewed shows a
         * no-review label, and submitted and reviewed shows the pass or fail image. A submitted
         * value that is neither BooleanEnum value leaves both views as the previous binding left
         * them.
         */
        private void setExamState(int examProgressFlag, int submitted, int reviewed, int score, TextView tvExamState, StudyExamListEntity data) {
            if (examProgressFlag == ExamProgressEnum.NoStart.getValue()) {//未开始
                tvExamState.setText(mContext.getString(R.string.res_app_exam_state_no_start));
                tvExamState.setVisibility(View.VISIBLE);
                mStateIv.setVisibility(View.GONE);
            } else {
                if (submitted == BooleanEnum.False.getValue()) {//未交卷
                    if (examProgressFlag == ExamProgressEnum.Processing.getValue()) {//进行中
                        tvExamState.setVisibility(View.VISIBLE);
                        mStateIv.setVisibility(View.GONE);
                        tvExamState.setText(mContext.getString(R.string.res_app_exam_state_processing));
                        tvExamState.setTextColor(Color.parseColor("#58ACFF"));
                    } else {
                        tvExamState.setVisibility(View.GONE);
                        mStateIv.setVisibility(View.VISIBLE);
                        // getPassed equal to 1 picks the pass image; any other value picks the
                        // fail image.
                        if (1 == data.getPassed()) {
                            mStateIv.setBackground(mContext.getResources().getDrawable(R.mipmap.res_app_exam_pass));
                        } else {
                            mStateIv.setBackground(mContext.getResources().getDrawable(R.mipmap.res_app_exam_un_pass));
                        }
                    }
                } else {
                    if (submitted == BooleanEnum.True.getValue() && reviewed == BooleanEnum.False.getValue()) {//已交卷、未批阅
                        tvExamState.setText(mContext.getString(R.string.res_app_exam_state_no_review));
                        tvExamState.setVisibility(View.VISIBLE);
                        mStateIv.setVisibility(View.GONE);
                    } else if (submitted == BooleanEnum.True.getValue() && reviewed == BooleanEnum.True.getValue()) {//已交卷并批阅
                        // The score text is written, but the label is hidden just below, so the
                        // image is what this row shows.
                        tvExamState.setText(String.format(mContext.getString(R.string.res_app_exam_state_score), score));
                        tvExamState.setTextColor(Color.parseColor("#58ACFF"));
                        tvExamState.setVisibility(View.GONE);
                        mStateIv.setVisibility(View.VISIBLE);
                        if (1 == data.getPassed()) {
                            mStateIv.setBackground(mContext.getResources().getDrawable(R.mipmap.res_app_exam_pass));
                        } else {
                            mStateIv.setBackground(mContext.getResources().getDrawable(R.mipmap.res_app_exam_un_pass));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

    }
}
