/*
 * Binds a list of SpeakVideoInfoEntity items to RecyclerView cards that show a thumbnail, content
 * text, author, creation time and an audit badge. The caller hands over the list through
 * initBestAdapterData, which redraws every row, and registers a CommonSpeakAdapterOnClick through
 * setClick before thumbnails are tapped. onCreateViewHolder inflates each card and caches its
 * views in CommonSpeakViewHolder, and onBindViewHolder fills them and attaches listeners for the
 * bound position. Tapping the badge of a rejected item opens an AskVertifyPopupWindow, which is
 * kept in a field so that no second one opens while it is showing.
 */
package net.ralrivel.project.volcano.function.common.speak;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.ralrivel.project.corelib.entity.SpeakVideoInfoEntity;
import net.ralrivel.project.corelib.popwindow.AskVertifyPopupWindow;
import net.ralrivel.project.corelib.utils.UrlUtils;
import net.ralrivel.project.corelib.widget.CornerTransform;
import net.ralrivel.project.corelib.widget.SuperTextView;
import net.ralrivel.project.volcano.R;

public class CommonSpeakAdapter extends RecyclerView.Adapter<CommonSpeakAdapter.CommonSpeakViewHolder> {
    /**
     * Used to inflate rows, to load images through Glide, to read screen metrics and, cast to
     * Activity, to host the rejection popup, so it must be an Activity for that popup to open.
     */
    private Context mContext;
    /**
     * Held by reference and never copied; it is null until initBestAdapterData runs, and
     * getItemCount treats null as an empty list.
     */
    private List<SpeakVideoInfoEntity> mEntities;
    public CommonSpeakAdapterOnClick mClick;

    /**
     * Holds the most recently created popup, which the badge click checks so that a tap while it
     * is showing does nothing.
     */
    private AskVertifyPopupWindow askVertifyPopupWindow;

    public CommonSpeakAdapter(Context context) {
        mContext = context;

    }

    public void setClick(CommonSpeakAdapterOnClick click) {
        mClick = click;
    }

    /**
     * Replacing the reference and calling notifyDataSetChanged rebinds every visible row; a null
     * or empty list gives zero rows.
     */
    public void initBestAdapterData(List<SpeakVideoInfoEntity> entities) {
        mEntities = entities;
        notifyDataSetChanged();
    }

    /**
     * 创建ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */

    @Override
    public CommonSpeakViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //得到contentView
        View contentView = LayoutInflater.from(mContext).inflate
                (R.layout.fragment_square_home_list_item_layout, parent, false);

        return new CommonSpeakViewHolder(contentView);

    }


    @Override
    public void onBindViewHolder(CommonSpeakViewHolder holder, final int position) {
        // Also captured by the badge listener below, which uses it to build the popup.
        final SpeakVideoInfoEntity entity = mEntities.get(position);

        CornerTransform transformation = new CornerTransform(this.mContext, 5);
        //只是绘制左上角和右上角圆角
        transformation.setExceptCorner(false, false, true, true);
        // The URL passes through UrlUtils.change50 before loading, and the error drawable is shown
        // if loading fails.
        Glide.with(mContext).load(UrlUtils.change50(entity.getAttachImageUrl()))
                .bitmapTransform(new FitCenter(this.mContext), transformation) // 不允许Glide裁剪，只有加这句代码圆角才有用
                .error(R.mipmap.res_app_defaualt_all_empty_bg)
                .into(holder.mPic);


        //动态获取手机屏幕的宽度
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // The thumbnail width is half the screen width and its height is 1.13 times that width; on
        // a 1080-pixel screen this gives 540 by 610, because 610.2 is truncated by the int cast.
        int screenWith = dm.widthPixels;

        // The cast needs the thumbnail's parent to be a RelativeLayout; any other parent would
        // throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mPic.getLayoutParams();
        layoutParams.width = screenWith / 2;
        layoutParams.height = (int) (layoutParams.width * 1.13);
        holder.mPic.setLayoutParams(layoutParams);

        holder.mTitle.setText(entity.getContent());
        // Folding is turned off and the text is capped at six lines.
        holder.mTitle.setFoldable(false);
        holder.mTitle.setMaxLines(6);
        holder.mAuthor.setText(entity.getCreateUser());

        // createTime is read as "yyyy-MM-dd HH:mm…": its first ten characters are compared with
        // today's date in the same pattern and the device's default time zone. On the same day
        // characters 11 to 16 (hour and minute) are shown, otherwise characters 5 to 10 (month and
        // day); a string shorter than 16 characters throws StringIndexOutOfBoundsException.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (mEntities.get(position).getCreateTime().
                substring(0, 10).equals(sDateFormat.format(new java.util.Date()))) {
            holder.mTime.setText(mEntities.get(position).getCreateTime().
                    substring(11, 16));
        } else {
            holder.mTime.setText(mEntities.get(position).getCreateTime().
                    substring(5, 10));
        }

        // The position is captured at bind time, and setClick must have been called first or the
        // tap throws NullPointerException.
        holder.mPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onItemClick(position);
            }
        });

        // Audit state 1 shows the pending badge and 3 shows the rejected badge; any other value
        // hides it, so a recycled holder never keeps the previous row's badge.
        holder.mAuditState.setVisibility(View.GONE);
        if (0 != mEntities.get(position).getAuditState()) {
            if (1 == mEntities.get(position).getAuditState()) {
                //待审批
                holder.mAuditState.setText("待审核");
                holder.mAuditState.setBackgroundResource(R.drawable.shape_rounded_rect_r10_6aacf7);
                holder.mAuditState.setVisibility(View.VISIBLE);
            } else if (3 == mEntities.get(position).getAuditState()) {//3拒绝
                //已拒绝
                holder.mAuditState.setText("未通过");
                holder.mAuditState.setBackgroundResource(R.drawable.shape_rounded_rect_r10_ff726a);
                holder.mAuditState.setVisibility(View.VISIBLE);
            } else {
                holder.mAuditState.setVisibility(View.GONE);
            }
        }

        // The listener is attached to every row but only acts on audit state 3, so badges of other
        // rows ignore taps.
        holder.mAuditState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (3 == mEntities.get(position).getAuditState()) {//拒绝
                    // The shared popup field means only one rejection popup opens at a time,
                    // whichever row was tapped.
                    if (askVertifyPopupWindow != null && askVertifyPopupWindow.isShowing()) {
                        return;
                    } else if (3 == entity.getAuditState()) {//拒绝，查看原因
                        showAskVertifyCommentPop(entity);
                    }
                }
            }
        });
    }

    /**
     * 审核未通过时，显示拒绝理由弹窗
     */
    private void showAskVertifyCommentPop(SpeakVideoInfoEntity entity) {
        // The cast requires the adapter's context to be an Activity.
        askVertifyPopupWindow = new AskVertifyPopupWindow((Activity) mContext, entity, true);
        askVertifyPopupWindow.show();
    }

    /**
     * 获取item总数
     * @return getItemCount()
     */
    @Override
    public int getItemCount() {
        // Returns zero for a null or empty list, otherwise the list size.
        return mEntities != null && mEntities.size() > 0 ? mEntities.size() : 0;
    }

    /**
     * Looks up each view once per inflated card so that rebinding a recycled card does not search
     * the layout again.
     */
    class CommonSpeakViewHolder extends RecyclerView.ViewHolder {

        ImageView mPic;

        SuperTextView mTitle;

        TextView mAuthor;

        TextView mNumber;

        TextView mTime;

        TextView mAuditState;

        public CommonSpeakViewHolder(View itemView) {
            super(itemView);
            mPic = (ImageView) itemView.findViewById(R.id.iv_video_thumbnail);
            mTitle = (SuperTextView) itemView.findViewById(R.id.tv_video_name);
            mAuthor = (TextView) itemView.findViewById(R.id.tv_author);
            mNumber = (TextView) itemView.findViewById(R.id.tv_view_num);
            mTime = (TextView) itemView.findViewById(R.id.tv_speak_item_time);
            mAuditState = (TextView) itemView.findViewById(R.id.tv_speak_audit_state);

        }
    }

    /**
     * Implemented by the host screen and given the adapter position of the tapped thumbnail.
     */
    public interface CommonSpeakAdapterOnClick {
        void onItemClick(int position);
    }
}
