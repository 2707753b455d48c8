/*
 * Shows a list of question entries as RecyclerView rows. initAdapterData stores a new list and
 * redraws all rows. Each bind loads the asker's avatar through ImageUtil with the default avatar
 * resource, shows the answer count, support count and user name, and turns the creation time into
 * relative text through TimeUtil.
 */
package net.ralrivel.project.volcano.function.setting.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import net.ralrivel.project.corelib.entity.FindQAListInfoEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.utils.TimeUtil;
import net.ralrivel.project.volcano.R;

public class MineSettingAskQuestionListAdapter extends RecyclerView.Adapter<MineSettingAskQuestionListAdapter.MineAskQuestionViewHolder>{
    private Context mContext;
    /**
     * Assigned as given in initAdapterData, so the adapter reads the caller's list directly.
     */
    private List<FindQAListInfoEntity> mEntities;
    private MineQuestionAdapterClick mClick;
    public MineSettingAskQuestionListAdapter(Context context) {
          mContext = context;
    }

    public void setClick (MineQuestionAdapterClick click) {
        mClick = click;
    }

    public interface MineQuestionAdapterClick {
        void onItemClick(int pos);
    }

    public void initAdapterData(List<FindQAListInfoEntity> entities) {
          mEntities = entities;
          notifyDataSetChanged();
    }

    @Override
    public MineAskQuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_mine_ask_question_list, parent, false);
        return new MineAskQuestionViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(MineAskQuestionViewHolder holder, int position) {
        FindQAListInfoEntity entity = mEntities.get(position);
        // The default avatar resource is passed along with the URL, so ImageUtil has an image to
        // show for the row.
        ImageUtil.loadHalf(holder.mHeader, R.mipmap.res_app_default_avatar, entity.getUserImageUrl());
        holder.mAnswerNum.setText(String.valueOf(entity.getAnswerNum()));
        holder.mName.setText(entity.getUserName());
        // Counts go through String.valueOf, so they are shown as digits and not passed to setText
        // as resource ids.
        holder.mSupportNum.setText(String.valueOf(entity.getSupportNum()));
        // The creation time is written only when it is non-empty and parses as "yyyy-MM-dd HH:mm",
        // for example "2020-01-02 13:45". Otherwise the time text is left empty.
        holder.mCreateTime.setText("");
        if (entity.getCreateTime() != null && !"".equals(entity.getCreateTime())) {
            // The pattern has no seconds field, so the text must start with the "yyyy-MM-dd HH:mm"
            // form for parse to succeed.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                // TimeUtil turns the parsed date into display text, and the ·来自 suffix is appended
                // after it. A ParseException skips this line, so the text stays as the empty value
                // set above.
                holder.mCreateTime.setText(TimeUtil.getTimeFormatText(df.parse(entity.getCreateTime())) + "·来自");
            } catch (ParseException e) {
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, and otherwise its size.
        return mEntities == null || mEntities.size() <= 0 ? 0 : mEntities.size();
    }

    /**
     * Caches the row's five views once per inflation for use in onBindViewHolder.
     */
    class MineAskQuestionViewHolder extends RecyclerView.ViewHolder {
        TextView mAnswerNum;
        TextView mCreateTime;
        TextView mSupportNum;
        TextView mName;
        ImageView mHeader;
        public MineAskQuestionViewHolder(View itemView) {
            super(itemView);
            mAnswerNum = (TextView) itemView.findViewById(R.id.tv_item_ask_question_list_answer_num);
            mCreateTime = (TextView) itemView.findViewById(R.id.tv_item_ask_question_list_time);
            mHeader = (ImageView) itemView.findViewById(R.id.iv_item_ask_question_list_header);
            mSupportNum = (TextView) itemView.findViewById(R.id.tv_item_ask_question_list_good_num);
            mName = (TextView) itemView.findViewById(R.id.tv_item_ask_question_list_name);
        }
    }
}
