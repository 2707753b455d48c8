/*
 * RecyclerView adapter that draws one bar per daily login record. Each bar's height comes from the
 * record's login length, its top label shows that length as hours:minutes, and its month and day
 * labels are cut out of the record date string. Tapping a bar sets the show-time flag on that
 * record, clears it on every other record in the same list, and rebinds all rows. The list is held
 * by reference, so the click handler changes the caller's item objects.
 */
package net.ralrivel.project.volcano.function.setting.learningreport.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.entity.LearningReportEntity;
import net.ralrivel.project.volcano.R;

public class LearningReportAdapter extends RecyclerView.Adapter<LearningReportAdapter.LearningReportViewHolder> {
    private Context mContext;
    /**
     * Shared with the caller, not copied; a null list makes the adapter report zero items.
     */
    private List<LearningReportEntity.UserLogListBean> mList;

    public LearningReportAdapter(Context mContext, List<LearningReportEntity.UserLogListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public LearningReportAdapter.LearningReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rc_learning_long_data, parent, false);
        return new LearningReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LearningReportViewHolder holder, int position) {


        // Fetched before the try block, so this cast to LinearLayout.LayoutParams must hold for
        // the inflated item layout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.mIv.getLayoutParams();

        // Any exception while binding, including from short date strings, is swallowed and the
        // date labels and click listener are cleared so the recycled view keeps no stale values.
        try {
            if (mList == null || mList.isEmpty()) {
                return;
            }

            // A null item binds nothing, so a recycled holder keeps the bar, labels and listener
            // it last showed.
            if(mList.get(position)!=null){
                final LearningReportEntity.UserLogListBean userLogListBean = mList.get(position);


                // 柱高取登录时长，超过500时限制为490
                int h = userLogListBean.getLoginLength();
                // The login length is used directly as a pixel height: 300 gives 300, 500 stays
                // 500, and 501 or more gives 490.
                lp.height = h;
                if (lp.height > 500) {
                    lp.height = 490;
                }
                holder.mIv.setLayoutParams(lp);



                //设置时间长短
                int loginLength = userLogListBean.getLoginLength();
                // A record with zero minutes shows an empty label rather than "00:00".
                if (loginLength == 0) {
                    holder.mTopDetailTv.setText("");
                } else {
                    holder.mTopDetailTv.setText(changTimeStyle(loginLength));
                }


                //设置日期
                String s = String.valueOf(userLogListBean.getRecordDate()).substring(4, 6);


                //设置月份
                holder.mMonthTv.setText(s + "月");

                //设置天
                s = String.valueOf(userLogListBean.getRecordDate());
                // For a date string "20190307" the month label becomes "03月" and the day label
                // "07"; a string shorter than 6 characters, including "null" from a null date,
                // throws and lands in the catch.
                String p = s.substring(6, s.length());
                holder.mDayTv.setText("" + p);

                // A new listener replaces the previous one on each bind, so it always closes over
                // the item now at this position.
                holder.mFatherLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tapping the bar that is already selected does nothing and skips the full
                        // refresh.
                        if (userLogListBean.isShowTime()) {
                            return;
                        }


                        // After this loop, and with the flag set below, the tapped item is the
                        // only one in the list whose flag is true.
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i).isShowTime()) {
                                mList.get(i).setShowTime(false);
                            }
                        }
                        userLogListBean.setShowTime(true);
                        // Rebinds every row, not only the two whose flags changed.
                        LearningReportAdapter.this.notifyDataSetChanged();


                    }
                });
            }




        }catch (Exception e)
        {
            holder.mMonthTv.setText("");
            holder.mDayTv.setText("");
            holder.mFatherLl.setOnClickListener(null);
        }


    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    //把分钟换成小时
    public String changTimeStyle(int loginLength) {
        // loginLength / 60 is already integer division, so the floor does not change it. For 45
        // the result is "00:45", for 125 "02:05", and for 605 "10:05". Hours of 100 or more are
        // printed in full, so 6000 gives "100:00".
        int h = (int) Math.floor(loginLength / 60);
        int m = loginLength % 60;
        if (h == 0) {
            if (m < 10) {
                return "00:0" + m;
            } else {
                return "00:" + m;
            }
        }
        if (m < 10) {
            return (h < 10 ? "0" + h : h) + ":0" + m;
        } else {

            return (h < 10 ? "0" + h : h) + ":" + m;
        }
    }

    /**
     * Looks up the item's views once, when the holder is created, so each rebind can reuse them.
     */
    class LearningReportViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mFatherLl;
        private TextView mMonthTv, mDayTv, mTopDetailTv;
        ImageView mIv;

        public LearningReportViewHolder(final View itemView) {
            super(itemView);
            mFatherLl = (LinearLayout) itemView.findViewById(R.id.ll_learning_long_data);
            mIv = (ImageView) itemView.findViewById(R.id.iv_item_rc_learning_data);
            mTopDetailTv = (TextView) itemView.findViewById(R.id.tv_item_rc_learning_data_detail);
            mMonthTv = (TextView) itemView.findViewById(R.id.tv_item_rc_learning_data_month);
            mDayTv = (TextView) itemView.findViewById(R.id.tv_item_rc_learning_data_day);
        }
    }
}
