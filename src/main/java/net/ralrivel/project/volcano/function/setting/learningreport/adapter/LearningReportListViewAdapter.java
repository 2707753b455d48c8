/*
 * ListView adapter for a fixed five-row learning report over one LearningReportEntity. Positions 0
 * to 4 are online time, points, contribution, answers and interaction. Each row gets its own
 * color, turns a defeat-ratio string such as "85%" into a progress value, and fills its
 * instruction and total texts from string resources. Rows 3 and 4 are shown only when the current
 * tenant's showSpeakAndFind flag is true; otherwise their views are made GONE. Any exception while
 * binding a row is swallowed, which leaves that row partly filled.
 */
package net.ralrivel.project.volcano.function.setting.learningreport.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import net.ralrivel.project.corelib.entity.LearningReportEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.volcano.R;

public class LearningReportListViewAdapter extends BaseAdapter {
    private Context mContext;
    private Resources mResources;
    /**
     * Read on every getView call and never null-checked. A null entity throws inside the try after
     * the row's color and name are set.
     */
    private LearningReportEntity mReportEntity;

    public LearningReportListViewAdapter(Context mContext, LearningReportEntity learningReportEntity) {
        this.mContext = mContext;
        mResources = mContext.getResources();
        mReportEntity = learningReportEntity;
    }


    @Override
    public int getCount() {
        // Always five, one for each branch in getView. Rows 3 and 4 still count when hidden,
        // because only their child views are made GONE.
        return 5;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReportViewHolder viewHolder;

        // Standard holder pattern: views are looked up once per inflated row and stored in its
        // tag, so a recycled row can carry state from a different position.
        if(convertView == null){
            viewHolder = new ReportViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_learning_report,parent,false);
            viewHolder.mBar = (RoundCornerProgressBar)convertView.findViewById(R.id.progress_bar_learning_report_list);
            viewHolder.mPercentage = (TextView)convertView.findViewById(R.id.tv_learning_report_list_percentage);
            viewHolder.mInstruction = (TextView)convertView.findViewById(R.id.tv_item_learning_report_list_instruction);
            viewHolder.mItemName = (TextView)convertView.findViewById(R.id.tv_learning_report_1);
            viewHolder.mTotalLengthOrPoints = (TextView)convertView.findViewById(R.id.tv_item_learning_report_list_length_or_points);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ReportViewHolder)convertView.getTag();
        }

        // An exception here, such as a NumberFormatException from parseInt or an index error on an
        // empty ratio string, stops the rest of the row's binding. The empty catch then returns
        // the view as far as it was filled.
        try{


            if(position == 0){
                // Needed because a recycled view may come from row 3 or 4 after hideLayout made
                // its children GONE.
                showLayout(viewHolder);
                // The bar and the percentage text share one color per row.
                viewHolder.mBar.setProgressColor(Color.parseColor("#FF726A"));
                viewHolder.mPercentage.setTextColor(Color.parseColor("#FF726A"));
                viewHolder.mItemName.setText(mResources.getString(R.string.res_app_online_time));
                // With a null ratio, the bar, percentage, instruction and total keep whatever the
                // recycled view last showed.
                if(mReportEntity.getActiveDefeatRatio() != null){
                    String percentage;
                    /**************************** 此处为截取百分比的数字(去除百分比的号) **********************************/
                    if(mReportEntity.getActiveDefeatRatio().length() >= 3){
                        // The last character, taken to be "%", is dropped: "85%" gives 85 and
                        // "100%" gives 100. A string shorter than 3 keeps only its first
                        // character, so "5%" gives 5, and "" throws.
                        percentage = mReportEntity.getActiveDefeatRatio().substring(0,mReportEntity.getActiveDefeatRatio().length() - 1);
                    }else{
                        percentage = mReportEntity.getActiveDefeatRatio().substring(0,1);
                    }
                    // A ratio like "85.5%" becomes "85.5", which parseInt rejects. The row then
                    // keeps its old percentage, instruction and total texts.
                    viewHolder.mBar.setProgress(Integer.parseInt(percentage));
                    /**************************** 此处为截取百分比的数字(去除百分比的号) **********************************/

                    viewHolder.mPercentage.setText(mReportEntity.getActiveDefeatRatio());
                    // The ratio string with its "%" and the ranking fill the two placeholders of
                    // the instruction resource.
                    viewHolder.mInstruction.setText(String.format(mResources.getString(R.string.res_app_study_report_study_length_instruction),
                            mReportEntity.getActiveDefeatRatio(), mReportEntity.getActiveRanking()));
                    viewHolder.mTotalLengthOrPoints.setText(String.format(mResources.getString(R.string.res_app_study_report_study_length_detail),
                            mReportEntity.getLoginLength()));

                }
            } else if (position == 1){
                showLayout(viewHolder);
                viewHolder.mBar.setProgressColor(Color.parseColor("#7DBAFF"));
                viewHolder.mPercentage.setTextColor(Color.parseColor("#7DBAFF"));
                viewHolder.mItemName.setText(mResources.getString(R.string.res_app_get_points));
                if(mReportEntity.getStudyDefeatRatio() != null){
                    String percentage;
                    /**************************** 此处为截取百分比的数字(去除百分比的号) **********************************/
                    if(mReportEntity.getStudyDefeatRatio().length() >= 3){
                        percentage = mReportEntity.getStudyDefeatRatio().substring(0,mReportEntity.getStudyDefeatRatio().length() - 1);
                    }else{
                        percentage = mReportEntity.getStudyDefeatRatio().substring(0,1);
                    }
                    viewHolder.mBar.setProgress(Integer.parseInt(percentage));
                    /**************************** 此处为截取百分比的数字(去除百分比的号) **********************************/

                    viewHolder.mPercentage.setText(mReportEntity.getStudyDefeatRatio());
                    viewHolder.mInstruction.setText(String.format(mResources.getString(R.string.res_app_study_report_get_points_instruction),
                            mReportEntity.getStudyDefeatRatio(), mReportEntity.getStudyRanking()));
                    // The points row's total uses the credit value, while the online-time row uses
                    // the login length.
                    viewHolder.mTotalLengthOrPoints.setText(String.format(mResources.getString(R.string.res_app_study_report_points_detail),
                            mReportEntity.getCredit()));
                }



            } else if (position == 2){
                showLayout(viewHolder);
                viewHolder.mBar.setProgressColor(Color.parseColor("#A39CE6"));
                viewHolder.mPercentage.setTextColor(Color.parseColor("#A39CE6"));
                // As in the other rows, the item name is set before the ratio is checked.
                viewHolder.mItemName.setText(mResources.getString(R.string.res_app_contribution_index));
                if(mReportEntity.getResourceDefeatRatio() != null){
                    String percentage;
                    /**************************** 此处为截取百分比的数字(去除百分比的号) **********************************/
                    if(mReportEntity.getResourceDefeatRatio().length() >= 3){
                        // Same stripping of the trailing character as in row 0, applied to the
                        // resource ratio.
                        percentage = mReportEntity.getResourceDefeatRatio().substring(0,mReportEntity.getResourceDefeatRatio().length() - 1);
                    }else{
                        percentage = mReportEntity.getResourceDefeatRatio().substring(0,1);
                    }
                    viewHolder.mBar.setProgress(Integer.parseInt(percentage));
                    /**************************** 此处为截取百分比的数字(去除百分比的号) **********************************/

                    viewHolder.mPercentage.setText(mReportEntity.getResourceDefeatRatio());
                    viewHolder.mInstruction.setText(String.format(mResources.getString(R.string.res_app_study_report_contribution_index_instruction),
                            mReportEntity.getResourceDefeatRatio(), mReportEntity.getResourceRanking()));
                    // The same item_detail resource formats the resource count here and the answer
                    // count in row 3.
                    viewHolder.mTotalLengthOrPoints.setText(String.format(mResources.getString(R.string.res_app_study_report_item_detail),
                            mReportEntity.getResourceCount()));
                }

            } else if (position == 3){

                // 当前租户不显示问答模块时隐藏此项
                if (TenantManager.getInstance().getCurrentTenant().showSpeakAndFind()) {


                    // Reached only when the tenant flag is true; the row's views are then made
                    // visible again, since an earlier bind may have hidden them.
                    showLayout(viewHolder);
                    viewHolder.mBar.setProgressColor(Color.parseColor("#62C780"));
                    viewHolder.mPercentage.setTextColor(Color.parseColor("#62C780"));
                    viewHolder.mItemName.setText(mResources.getString(R.string.res_app_answer_question_solutions));
                    if(mReportEntity.getAnswerDefeatRatio() != null){
                        String percentage;
                        /**************************** 此处为截取百分比的数字(去除百分比的号) **********************************/
                        if(mReportEntity.getAnswerDefeatRatio().length() >= 3){
                            percentage = mReportEntity.getAnswerDefeatRatio().substring(0,mReportEntity.getAnswerDefeatRatio().length() - 1);
                        }else{
                            percentage = mReportEntity.getAnswerDefeatRatio().substring(0,1);
                        }
                        viewHolder.mBar.setProgress(Integer.parseInt(percentage));
                        /**************************** 此处为截取百分比的数字(去除百分比的号) **********************************/
                        viewHolder.mPercentage.setText(mReportEntity.getAnswerDefeatRatio());
                        viewHolder.mInstruction.setText(String.format(mResources.getString(R.string.res_app_study_report_answer_question_solutions),
                                mReportEntity.getAnswerDefeatRatio(), mReportEntity.getAnswerRanking()));
                        viewHolder.mTotalLengthOrPoints.setText(String.format(mResources.getString(R.string.res_app_study_report_item_detail),
                                mReportEntity.getAnswerCount()));
                    }
                }else{
                    // The row view is still returned and keeps its slot in the list; only its five
                    // child views are made GONE.
                    hideLayout(viewHolder);
                }

            } else if (position == 4){

                // 当前租户不显示空间模块时隐藏此项
                if (TenantManager.getInstance().getCurrentTenant().showSpeakAndFind()) {

                    // This checks the same showSpeakAndFind flag as row 3, so rows 3 and 4 are
                    // always shown or hidden together.
                    showLayout(viewHolder);
                    viewHolder.mBar.setProgressColor(Color.parseColor("#FFB962"));

                    viewHolder.mPercentage.setTextColor(Color.parseColor("#FFB962"));
                    viewHolder.mItemName.setText(mResources.getString(R.string.res_app_interaction_index));
                    if(mReportEntity.getBlogDefeatRatio() != null){
                        String percentage;
                        /**************************** 此处为截取百分比的数字(去除百分比的号) **********************************/
                        if(mReportEntity.getBlogDefeatRatio().length() >= 3){
                            percentage = mReportEntity.getBlogDefeatRatio().substring(0,mReportEntity.getBlogDefeatRatio().length() - 1);
                        }else{
                            percentage = mReportEntity.getBlogDefeatRatio().substring(0,1);
                        }
                        viewHolder.mBar.setProgress(Integer.parseInt(percentage));
                        /**************************** 此处为截取百分比的数字(去除百分比的号) **********************************/
                        viewHolder.mPercentage.setText(mReportEntity.getBlogDefeatRatio());
                        viewHolder.mInstruction.setText(String.format(mResources.getString(R.string.res_app_study_report_interaction_index_instruction),
                                mReportEntity.getBlogDefeatRatio(), mReportEntity.getBlogRanking()));

                        // “我的累计”后面括号处显示个性化的积分名称
                        String remainPointsTipString = UserManager.getInstance().getCurrentUser().getScoreName();

                        // The score name and a closing parenthesis are added to the resource text
                        // before String.format runs, and the blog score then fills the placeholder
                        // in that combined text.
                        viewHolder.mTotalLengthOrPoints.setText(String.format(mResources.getString(R.string.res_app_study_report_accumulate_points_detail)
                                + remainPointsTipString + ")", mReportEntity.getBlogScore()));// 把个性化的积分加进去

                    }
                }else{
                    // Hides this row under the same condition as row 3.
                    hideLayout(viewHolder);
                }
            }
        }catch (Exception e){

        }



        return convertView;
    }

    /**
     * Restores all five views that hideLayout makes GONE, so both methods must name the same set
     * of views.
     */
    private void showLayout(ReportViewHolder viewHolder){
        viewHolder.mBar.setVisibility(View.VISIBLE);
        viewHolder.mPercentage.setVisibility(View.VISIBLE);
        viewHolder.mInstruction.setVisibility(View.VISIBLE);
        viewHolder.mItemName.setVisibility(View.VISIBLE);
        viewHolder.mTotalLengthOrPoints.setVisibility(View.VISIBLE);
    }
    /**
     * Uses GONE rather than INVISIBLE, so the hidden views take no space inside the row.
     */
    private void hideLayout(ReportViewHolder viewHolder){
        viewHolder.mBar.setVisibility(View.GONE);
        viewHolder.mPercentage.setVisibility(View.GONE);
        viewHolder.mInstruction.setVisibility(View.GONE);
        viewHolder.mItemName.setVisibility(View.GONE);
        viewHolder.mTotalLengthOrPoints.setVisibility(View.GONE);
    }

    /**
     * Stored as the row view's tag; its fields are filled once, when the row is inflated.
     */
    class ReportViewHolder{
        RoundCornerProgressBar mBar;
        TextView mItemName;
        TextView mPercentage;
        TextView mInstruction;
        TextView mTotalLengthOrPoints;
    }
}
