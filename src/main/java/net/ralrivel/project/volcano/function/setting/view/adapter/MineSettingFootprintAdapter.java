/*
 * Groups footprint entries by day for a ListView. Each row stands for one day in mDayList, stored
 * as an integer such as 20200102. getView picks out the entries whose time equals that day and
 * hands them to a nested MineSettingFootprintViewAdapter inside a ListViewForScrollview. It also
 * writes a heading with the date and the weekday. Taps from the nested list are forwarded to the
 * OnItemClick callback. initAdapterData must supply both lists before rows are drawn, since
 * getView reads both.
 */
package net.ralrivel.project.volcano.function.setting.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.ralrivel.project.corelib.entity.SettingFootprintCourseJsonDataEntity;
import net.ralrivel.project.corelib.widget.ListViewForScrollview;
import net.ralrivel.project.volcano.R;

public class MineSettingFootprintAdapter extends BaseAdapter {
    private Context mContext;
    private List<Integer> mDayList;
    private List<SettingFootprintCourseJsonDataEntity> mContentList;
    private OnItemClick mClick;

    public void setClick(OnItemClick click) {
        mClick = click;
    }

    public interface OnItemClick {
        /**
         * As called from this adapter, the second argument carries the entry's lock flag and the
         * third the course type.
         */
        void getCourseId(String id, int position, int week);
    }

    public MineSettingFootprintAdapter(Context context) {
        mContext = context;
    }

    public void initAdapterData(List<Integer> integers, List<SettingFootprintCourseJsonDataEntity> settingFootprintJsonDataEntities) {
        mDayList = integers;
        mContentList = settingFootprintJsonDataEntities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDayList == null || mDayList.size() <= 0 ? 0 : mDayList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each scroll
        // rebuilds the row and its nested adapter.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rc_mine_footprint, parent, false);
        TextView mDay = (TextView) view.findViewById(R.id.tv_item_mine_footprint_day);
        ListViewForScrollview mParentLayout = (ListViewForScrollview) view.findViewById(R.id.lv_mine_setting_footprint_list);
        List<SettingFootprintCourseJsonDataEntity> newContentList = new ArrayList<SettingFootprintCourseJsonDataEntity>();
        // Each day row makes one full pass over every entry, keeping those whose time matches the
        // row's day, so each entry appears under its own day.
        for (int j = 0; j < mContentList.size(); j++) {
            if (mContentList.get(j).getTime() == mDayList.get(position)) {
                newContentList.add(mContentList.get(j));
            }
        }
        // The nested adapter gets only this day's entries, which is why positions it reports index
        // into newContentList.
        MineSettingFootprintViewAdapter m = new MineSettingFootprintViewAdapter(mContext, newContentList, mDayList);
        mParentLayout.setAdapter(m);
        getWeek(position);
        // Day values must have at least eight digits, or substring throws. For example, 20200102
        // becomes 2020年01月02日(周四).
        mDay.setText(String.valueOf(mDayList.get(position)).substring(0, 4) + "年" + String.valueOf(mDayList.get(position)).substring(4, 6) + "月" + String.valueOf(mDayList.get(position)).substring(6, 8) + "日(" + getWeek(position) + ")");
        m.setClick(new MineSettingFootprintViewAdapter.FootContentAdapterOnClick() {
            @Override
            public void getCourseId(String id, int pos, int courseEtype) {
                // pos comes from the nested adapter, so it indexes this day's filtered list. The
                // lock flag is read from that list, not from mContentList.
                mClick.getCourseId(id, newContentList.get(pos).getLockFlag(), courseEtype);
            }
        });
        return view;
    }

    /**
     * Parses the day as yyyyMMdd and maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is
     * Saturday, to a weekday label. For 20200102 the value is 5, and 5 - 1 = 4 gives 周四. If
     * parsing fails, the calendar keeps the current time, so today's weekday is returned.
     */
    private String getWeek(int pos) {
        String Week = null;
        String str = String.valueOf(mDayList.get(pos));
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

        try {
            calendar.setTime(sdf.parse(str));
        } catch (ParseException e1) {
        }
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        if (week == 1) {
            Week = "周日";
        } else if (week - 1 == 1) {
            Week = "周一";
        } else if (week - 1 == 2) {
            Week = "周二";
        } else if (week - 1 == 3) {
            Week = "周三";
        } else if (week - 1 == 4) {
            Week = "周四";
        } else if (week - 1 == 5) {
            Week = "周五";
        } else if (week - 1 == 6) {
            Week = "周六";
        }
        return Week;
    }
}
