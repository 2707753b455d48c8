/*
 * Draws one day's footprint entries as the nested list inside a day row of
 * MineSettingFootprintAdapter. Row views are reused through convertView, and a holder is kept in
 * the view's tag. Each entry's type chooses what is shown. Type 1 shows a login line with the
 * date. Types 2 and 3 show a course block with a title, a cover image loaded by Glide and the
 * course name. Taps on the course block pass the course id, the position and the course type to
 * FootContentAdapterOnClick.
 */
package net.ralrivel.project.volcano.function.setting.view.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

import net.ralrivel.project.corelib.entity.SettingFootprintCourseJsonDataEntity;
import net.ralrivel.project.corelib.widget.RoundTransform;
import net.ralrivel.project.volcano.R;

public class MineSettingFootprintViewAdapter extends BaseAdapter {
    public Context mContext;
    public List<SettingFootprintCourseJsonDataEntity> mList;
    public List<Integer> mDayList;
    public FootContentAdapterOnClick mClick;

    public void setClick(FootContentAdapterOnClick click) {
        mClick = click;
    }

    public interface FootContentAdapterOnClick {
        void getCourseId(String id, int pos, int courseEtype);
    }

    public MineSettingFootprintViewAdapter(Context context, List<SettingFootprintCourseJsonDataEntity> list, List<Integer> dayList) {
        mContext = context;
        mList = list;
        mDayList = dayList;
    }

    @Override
    public int getCount() {
        return mList == null || mList.size() <= 0 ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Tells lint that getView may only run on API level 16 or above.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FootPrintViewHolder viewHolder;
        // A holder is built only when a view is first inflated and is stored as its tag. Recycled
        // views fetch it back, so each view is looked up once.
        if (convertView == null) {
            viewHolder = new FootPrintViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_item_mine_footprint, parent, false);
            viewHolder.oneLayout = (RelativeLayout) convertView.findViewById(R.id.rl_view_mine_footprint_one_layout);
            viewHolder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.rl_footprint_title_layout);
            viewHolder.mTvTitleLayout = (TextView) convertView.findViewById(R.id.tv_view_mine_footprint_title);
            viewHolder.mOneTitle = (TextView) convertView.findViewById(R.id.tv_view_mine_footprint_one_layout_title);
            viewHolder.mOnePic = (ImageView) convertView.findViewById(R.id.iv_view_mine_one_pic);
            viewHolder.mOneContent = (TextView) convertView.findViewById(R.id.tv_view_mine_one_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FootPrintViewHolder) convertView.getTag();
        }

        // A type other than 1, 2 or 3 changes nothing, so a recycled view keeps whatever it last
        // showed.
        if (1 == mList.get(position).getType()) {
            viewHolder.titleLayout.setVisibility(View.VISIBLE);
            viewHolder.oneLayout.setVisibility(View.GONE);
            // The entry time is read as yyyyMMdd. For example, 20200102 gives 2020年01月02日登录.
            viewHolder.mTvTitleLayout.setText(String.valueOf(mList.get(position).getTime()).substring(0, 4) + "年" + String.valueOf(mList.get(position).getTime()).substring(4, 6) + "月" + String.valueOf(mList.get(position).getTime()).substring(6, 8) + "日登录");
        } else if (2 == mList.get(position).getType()) {
            viewHolder.titleLayout.setVisibility(View.GONE);
            viewHolder.oneLayout.setVisibility(View.VISIBLE);
            viewHolder.mOneTitle.setText("开始课程学习");
            // When the lock flag is 1, any pending Glide load into this recycled ImageView is
            // cleared first, so a late image cannot replace the fixed placeholder resource.
            if (1 == mList.get(position).getLockFlag()) {
                Glide.clear(viewHolder.mOnePic);
                viewHolder.mOnePic.setImageResource(R.mipmap.res_app_course_is_editing_bg);
            } else {
                // Center-crops and rounds the image, falls back to the empty image on error,
                // caches through Glide's ALL disk strategy and fades the result in.
                Glide.with(mContext).load(mList.get(position).getImageUrl()).error(R.mipmap.res_app_defaualt_all_empty_bg).transform(new CenterCrop(mContext), new RoundTransform(mContext, 2)).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(viewHolder.mOnePic);
            }

            viewHolder.mOneContent.setText(mList.get(position).getCourseName());
            // The listener is set again on each call, so a recycled view reports the entry it now
            // shows.
            viewHolder.oneLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position indexes this adapter's list. The outer adapter relies on that to
                    // read the lock flag from the same filtered entries.
                    mClick.getCourseId(mList.get(position).getCourseId(), position, mList.get(position).getCourseEtype());
                }
            });
        } else if (3 == mList.get(position).getType()) {
            viewHolder.titleLayout.setVisibility(View.GONE);
            viewHolder.oneLayout.setVisibility(View.VISIBLE);
            viewHolder.mOneTitle.setText("完成课程学习");
            // Type 3 always loads the cover through Glide, whatever the lock flag is.
            Glide.with(mContext).load(mList.get(position).getImageUrl()).error(R.mipmap.res_app_defaualt_all_empty_bg).transform(new CenterCrop(mContext), new RoundTransform(mContext, 2)).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(viewHolder.mOnePic);
            viewHolder.mOneContent.setText(mList.get(position).getCourseName());
            viewHolder.oneLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClick.getCourseId(mList.get(position).getCourseId(), position, mList.get(position).getCourseEtype());
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the login title layout and the course block views, so one recycled view can show
     * either entry type.
     */
    public class FootPrintViewHolder {
        RelativeLayout titleLayout;
        RelativeLayout oneLayout;
        TextView mTvTitleLayout;

        TextView mOneTitle;
        ImageView mOnePic;
        TextView mOneContent;
    }
}
