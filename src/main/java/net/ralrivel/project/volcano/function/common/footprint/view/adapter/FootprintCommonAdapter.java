/*
 * Shows the footprint as one RecyclerView row per day, with a date header and a nested list of
 * that day's entries. initAdapterData supplies the day list and the full entry list; until it is
 * called the row count is zero. When a day row is bound, the full entry list is filtered down to
 * the entries whose time equals that day, and those entries are handed to a new
 * CommonFootprintViewAdapter. Course clicks from the nested adapter are passed on unchanged to the
 * listener set with setClick.
 */
package net.ralrivel.project.volcano.function.common.footprint.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.ralrivel.project.corelib.entity.SettingFootprintCourseJsonDataEntity;
import net.ralrivel.project.corelib.widget.ListViewForScrollview;
import net.ralrivel.project.volcano.R;

/**
 * 通用二级足迹外层
 */
public class FootprintCommonAdapter extends RecyclerView.Adapter<FootprintCommonAdapter.FootprintCommonViewHolder> {
    private Context mContext;
    private List<SettingFootprintCourseJsonDataEntity> mContentList; //数据源
    /**
     * Each value is a yyyyMMdd integer that is compared for equality with each entry's getTime.
     */
    private List<Integer> mDayList;//日期列表(如20190210)
    /**
     * Must be set before a course row is clicked, since the relay below calls it directly.
     */
    private CommonFootprintOnItemClick mClick;

    public void setClick(CommonFootprintOnItemClick click) {
        this.mClick = click;
    }

    public interface CommonFootprintOnItemClick {
        void getCourseId(String projectId, String trainId, String trainTaskId, String courseId, int lockFlag, int courseEtype);
    }


    public FootprintCommonAdapter(Context context) {
        this.mContext = context;
    }


    /**
     * Keeps both lists by reference and redraws every row; mDayList alone decides how many rows
     * there are.
     */
    public void initAdapterData(List<Integer> dayList, List<SettingFootprintCourseJsonDataEntity> settingFootprintJsonDataEntities) {
        //所有天
        this.mDayList = dayList;
        //所有数据
        this.mContentList = settingFootprintJsonDataEntities;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FootprintCommonViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_rc_mine_footprint, viewGroup, false);
        return new FootprintCommonViewHolder(convertView);
    }

    /**
     * Binding scans the whole entry list for each day, so an entry whose time matches none of the
     * days is never shown.
     */
    @Override
    public void onBindViewHolder(@NonNull FootprintCommonViewHolder footprintCommonViewHolder, final int position) {
        /**
         * 筛选出当天的数据
         */
        List<SettingFootprintCourseJsonDataEntity> newContentList = new ArrayList<>();
        //循环后台给的所有数据
        for (int i = 0; i < mContentList.size(); i++) {
            //如果循环到的一天 (20190210) = Adapter中集合的天
            if (mContentList.get(i).getTime() == mDayList.get(position).intValue()) {
                //则把mContentList中符合的天数给目前的集合
                newContentList.add(mContentList.get(i));
            }
        }
        // A new nested adapter is built on every bind, so recycled rows never keep another day's
        // entries.
        CommonFootprintViewAdapter adapter = new CommonFootprintViewAdapter(mContext, newContentList, mDayList);
        // After the entries are attached, the header below cuts the day into parts, e.g. 20190210
        // becomes 2019年02月10日(周日).
        footprintCommonViewHolder.mParentLayout.setAdapter(adapter);
        /**
         * 头部日期
         */
        footprintCommonViewHolder.mDay.setText(String.valueOf(mDayList.get(position)).substring(0,4) + "年" +
                String.valueOf(mDayList.get(position)).substring(4,6) + "月"+
                String.valueOf(mDayList.get(position)).substring(6,8)+"日"+"("+getWeek(position)+")");
        // The nested click listener is set after setAdapter; this still works because the listener
        // is read only when a row is clicked.
        adapter.setClick(new CommonFootprintViewAdapter.FootContentAdapterOnClick() {
            @Override
            public void getCourseId(String projectId, String trainId, String trainTaskId, String courseId, int lockFlag, int courseEtype) {
                mClick.getCourseId(projectId, trainId, trainTaskId, courseId, lockFlag, courseEtype);
            }
        });
    }


    /**
     * Parses the day as yyyyMMdd into a Calendar and maps DAY_OF_WEEK, where 1 is Sunday and 7 is
     * Saturday, to a Chinese weekday name; on a ParseException the Calendar keeps the current
     * time, so today's weekday is returned.
     */
    private String getWeek(int position) {
        String week = null;
        SimpleDateFormat sdf = null;
        String dayList = String.valueOf(mDayList.get(position));
         Calendar c = Calendar.getInstance();
        sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            c.setTime(sdf.parse(dayList));
        } catch (ParseException e) {
        }
        // For 20190210 this gives 1, so the result is 周日; 2 through 7 map to 周一 through 周六.
        int weekInt = c.get(Calendar.DAY_OF_WEEK);
        if (weekInt == 1) {
            week = "周日";
        } else if ((weekInt - 1) == 1) {
            week = "周一";
        } else if ((weekInt - 1) == 2) {
            week = "周二";
        } else if ((weekInt - 1) == 3) {
            week = "周三";
        } else if ((weekInt - 1) == 4) {
            week = "周四";
        } else if ((weekInt - 1) == 5) {
            week = "周五";
        } else if ((weekInt - 1) == 6) {
            week = "周六";
        }
        return week;
    }

    @Override
    public int getItemCount() {
        // A null or empty day list gives zero rows.
        return mDayList!=null && mDayList.size()>0 ?mDayList.size():0;
    }


    /**
     * Holds the date header and the nested list view that receives each day's adapter.
     */
    class FootprintCommonViewHolder extends RecyclerView.ViewHolder {
        TextView mDay;
        ListViewForScrollview mParentLayout;

        public FootprintCommonViewHolder(@NonNull View itemView) {

            super(itemView);
            mDay = (TextView) itemView.findViewById(R.id.tv_item_mine_footprint_day);
            mParentLayout = (ListViewForScrollview) itemView.findViewById(R.id.lv_mine_setting_footprint_list);
        }
    }


}
