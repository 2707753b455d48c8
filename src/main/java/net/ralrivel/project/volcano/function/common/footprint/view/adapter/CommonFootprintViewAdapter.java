/*
 * Fills one day's nested list of footprint rows, where each entry's type picks the row form: 1 is
 * a login header, 2 is a started course and 3 is a finished course. Each row reuses one inflated
 * layout through a view holder stored as the view's tag, so every branch has to reset the
 * visibility of the parts it uses. On course rows where getAuthorized is 1, a click passes the
 * entry's project, train, task and course ids, lock flag and course type to
 * FootContentAdapterOnClick. Course rows without that authorisation show a toast instead.
 */
package net.ralrivel.project.volcano.function.common.footprint.view.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.entity.SettingFootprintCourseJsonDataEntity;
import net.ralrivel.project.corelib.widget.RoundTransform;
import net.ralrivel.project.volcano.R;

/**
 * 通用二级足迹
 */
public class CommonFootprintViewAdapter extends BaseAdapter {
    public Context mContext;
    /**
     * Entries for a single day, already filtered by the outer adapter; row order follows list
     * order.
     */
    public List<SettingFootprintCourseJsonDataEntity> mList;
    public List<Integer> mDayList;
    /**
     * setClick must be called before an authorised course row is clicked, because the click
     * handler calls this field directly.
     */
    public FootContentAdapterOnClick mClick;


    public void setClick(FootContentAdapterOnClick click){
        this.mClick = click;
    }

    public interface FootContentAdapterOnClick{
        /**
         * Receives the identifiers needed to open the clicked course, together with its lock flag
         * and course type as stored on the entry.
         */
        void getCourseId(String projectId,String trainId,String trainTaskId,String courseId,int lockFlag,int courseEtype);
    }

    public CommonFootprintViewAdapter(Context context, List<SettingFootprintCourseJsonDataEntity> list, List<Integer> dayList) {
        this.mContext = context;
        this.mList = list;
        this.mDayList = dayList;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so the list can be bound before data arrives.
        return mList!=null &&mList.size()>0 ? mList.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Reads the list with no null or range check, so it expects a position below getCount.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FootPrintViewHolder viewHolder = null;
        // The layout is inflated and its views are looked up only for new rows; recycled rows get
        // the cached holder back from the tag.
        if (convertView == null) {
            viewHolder = new FootPrintViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_item_common_footprint, parent, false);
            viewHolder.oneLayout = (RelativeLayout) convertView.findViewById(R.id.rl_view_mine_footprint_one_layout);
            viewHolder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.rl_footprint_title_layout);
            viewHolder.mTvTitleLayout = (TextView) convertView.findViewById(R.id.tv_view_mine_footprint_title);
            viewHolder.mOneTitle = (TextView) convertView.findViewById(R.id.tv_view_mine_footprint_one_layout_title);
            viewHolder.mOnePic = (ImageView) convertView.findViewById(R.id.iv_view_mine_one_pic);
            viewHolder.mOneContent = (TextView) convertView.findViewById(R.id.tv_view_mine_one_content);
            viewHolder.mOneNoPermissionsLayout = (LinearLayout) convertView.findViewById(R.id.tv_view_mine_one_no_permissions_layout);
            viewHolder.mOneNoPermissionsPicLayout = (RelativeLayout) convertView.findViewById(R.id.rl_no_permissions_pic_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FootPrintViewHolder) convertView.getTag();
        }
        // getTime holds a yyyyMMdd integer, which is split by character position, e.g. 20190210
        // becomes 2019年02月10日登录; the value therefore needs at least eight digits.
        if (1 == (mList.get(position).getType())) {//头部的登录标题
            viewHolder.titleLayout.setVisibility(View.VISIBLE);
            viewHolder.oneLayout.setVisibility(View.GONE);
            viewHolder.mTvTitleLayout.setText(String.valueOf(mList.get(position).getTime()).substring(0,4) + "年" +
                    String.valueOf(mList.get(position).getTime()).substring(4,6) + "月"+
                    String.valueOf(mList.get(position).getTime()).substring(6,8)+"日登录");
        } else if ( 2 == (mList.get(position).getType())) {//开始学习课程（一门神秘课程）
            // Course rows hide the header and show the card, reversing whatever a recycled header
            // row left visible.
            viewHolder.titleLayout.setVisibility(View.GONE);
            viewHolder.oneLayout.setVisibility(View.VISIBLE);
            // An authorised entry shows its cover image and course name; the else branch below
            // swaps in the no-permission picture.
            if (1 == mList.get(position).getAuthorized()) {//有权限
                viewHolder.mOnePic.setVisibility(View.VISIBLE);
                viewHolder.mOneNoPermissionsPicLayout.setVisibility(View.GONE);
                viewHolder.mOneTitle.setVisibility(View.VISIBLE);
                viewHolder.mOneTitle.setText("开始课程学习");
                 /*课程是否锁定*/

                if (1 == mList.get(position).getLockFlag()) {/*已锁定*/
                    // Clearing Glide first cancels any load still pending on this recycled image
                    // view, so it cannot overwrite the locked placeholder.
                    Glide.clear(viewHolder.mOnePic);
                    viewHolder.mOnePic.setImageResource(R.mipmap.res_app_course_is_editing_bg);
                } else {/*未锁定*/
                    // Unlocked courses load the cover with centre crop and then a corner radius of
                    // 2, cache both original and transformed images, and fall back to the empty
                    // image on error.
                    Glide.with(mContext).load(mList.get(position).getImageUrl()).error(R.mipmap.res_app_defaualt_all_empty_bg).transform(new BitmapTransformation[]{new CenterCrop(mContext), new RoundTransform(mContext, 2)}).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(viewHolder.mOnePic);
                }


                viewHolder.mOneContent.setVisibility(View.VISIBLE);
                viewHolder.mOneContent.setText(mList.get(position).getCourseName());
                // The listener reads mList.get(position) when the row is clicked, using the final
                // position captured at bind time.
                viewHolder.oneLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mClick.getCourseId(mList.get(position).getProjectId(),mList.get(position).getTrainId(),mList.get(position).getTrainTaskId(),mList.get(position).getCourseId(),mList.get(position).getLockFlag(),mList.get(position).getCourseEtype());
                    }
                });
            } else {/*无权限*/
                // Hides the cover and name and shows the no-permission picture; the title keeps
                // the same text as the authorised case.
                viewHolder.mOneContent.setVisibility(View.GONE);
                viewHolder.mOnePic.setVisibility(View.GONE);
                viewHolder.mOneNoPermissionsPicLayout.setVisibility(View.VISIBLE);
                viewHolder.mOneTitle.setText("开始课程学习");
                viewHolder.oneLayout.setOnClickListener(new View.OnClickListener() {//无权限提示
                    @Override
                    public void onClick(View v) {
                        AeduToastUtil.show("一门神秘课程");
                    }
                });
            }
        } else if ( 3 == (mList.get(position).getType())) {//完成课程学习
            // Finished-course rows follow the started-course layout, but do not check the lock
            // flag and always load the cover URL.
            viewHolder.titleLayout.setVisibility(View.GONE);
            viewHolder.oneLayout.setVisibility(View.VISIBLE);
            if (1 == mList.get(position).getAuthorized()) {
                viewHolder.mOnePic.setVisibility(View.VISIBLE);
                viewHolder.mOneNoPermissionsPicLayout.setVisibility(View.GONE);
                viewHolder.mOneTitle.setText("完成课程学习");
                Glide.with(mContext).load(mList.get(position).getImageUrl()).error(R.mipmap.res_app_defaualt_all_empty_bg).transform(new BitmapTransformation[]{new CenterCrop(mContext), new RoundTransform(mContext, 2)}).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(viewHolder.mOnePic);
                viewHolder.mOneContent.setVisibility(View.VISIBLE);
                viewHolder.mOneContent.setText(mList.get(position).getCourseName());
                viewHolder.oneLayout.setOnClickListener(new View.OnClickListener() {//有权限，进入课程
                    @Override
                    public void onClick(View v) {
                        mClick.getCourseId(mList.get(position).getProjectId(),mList.get(position).getTrainId(),mList.get(position).getTrainTaskId(),mList.get(position).getCourseId(),mList.get(position).getLockFlag(),mList.get(position).getCourseEtype());
                    }
                });
            } else {
                // Unauthorised finished courses differ from started ones only in the toast text
                // shown on click.
                viewHolder.mOneTitle.setText("完成课程学习");
                viewHolder.mOnePic.setVisibility(View.GONE);
                viewHolder.mOneContent.setVisibility(View.GONE);
                viewHolder.mOneNoPermissionsPicLayout.setVisibility(View.VISIBLE);
                viewHolder.oneLayout.setOnClickListener(new View.OnClickListener() {//无权限提示
                    @Override
                    public void onClick(View v) {
                        AeduToastUtil.show("无权查看");
                    }
                });
            }
        }
        return convertView;
    }






    /**
     * Caches the row's views so findViewById runs only when a row is first inflated.
     */
    public class FootPrintViewHolder {
        TextView mTvTitleLayout;
        RelativeLayout titleLayout;
        RelativeLayout oneLayout;
        TextView mOneTitle;
        ImageView mOnePic;
        TextView mOneContent;
        LinearLayout mOneNoPermissionsLayout;
        RelativeLayout mOneNoPermissionsPicLayout;

    }

}
