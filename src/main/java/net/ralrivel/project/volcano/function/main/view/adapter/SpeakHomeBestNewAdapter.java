/*
 * Binds SpeakVideoInfoEntity items into staggered cards. Each card's image is half the screen
 * wide, and its height comes from the entity's height-to-width ratio. Glide loads the image with
 * FitCenter followed by a CornerTransform. The card's text shows the content with clickable
 * topics, the author and the creation time. Data comes in through initBestAdapterData. Image taps
 * go to the SpeakAdapterOnClick set with setClick, and topic taps start the topic detail action
 * with the topic id.
 */
package net.ralrivel.project.volcano.function.main.view.adapter;

import android.content.Context;
import android.content.Intent;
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

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.SpeakVideoInfoEntity;
import net.ralrivel.project.corelib.utils.UrlUtils;
import net.ralrivel.project.corelib.widget.CornerTransform;
import net.ralrivel.project.corelib.widget.SuperTextView;
import net.ralrivel.project.volcano.R;

public class SpeakHomeBestNewAdapter extends RecyclerView.Adapter<SpeakHomeBestNewAdapter.BestNewViewHolder> {
    private Context mContext;
    private List<SpeakVideoInfoEntity> mEntities;
    public SpeakAdapterOnClick mClick;

    public SpeakHomeBestNewAdapter(Context context) {
        mContext = context;

    }

    public void setClick(SpeakAdapterOnClick click) {
        mClick = click;
    }

    /**
     * Replaces the list reference and redraws every card, and the adapter reads this same list
     * later at click time.
     */
    public void initBestAdapterData(List<SpeakVideoInfoEntity> entities) {
        mEntities = entities;
        notifyDataSetChanged();
    }

    @Override
    public BestNewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.fragment_square_home_list_item_layout, parent, false);
        return new BestNewViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(final BestNewViewHolder holder, final int position) {
        SpeakVideoInfoEntity entity = mEntities.get(position);
        CornerTransform transformation = new CornerTransform(mContext, 5);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int screenWith = dm.widthPixels;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mPic.getLayoutParams();
        // On a screen 1080 px wide, the image is 540 px wide.
        int picWidth = screenWith / 2;
        layoutParams.width = picWidth;
        // 宽度为半屏，高度按图片宽高比计算（瀑布流展示）
        List<Integer> heightList = new ArrayList<>();
        // Heights are computed for every entity on each bind, but only the one at this position is
        // used. A zero image width leaves the height to wrap the content.
        for (int i = 0; i < mEntities.size(); i++) {
            if (mEntities.get(i).getImageWidth() == 0) {
                heightList.add(ViewGroup.LayoutParams.WRAP_CONTENT);
                continue;
            }
            // US symbols force a dot as the decimal separator, because Float.parseFloat would
            // reject a comma produced under some default locales.
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            float num = Float.parseFloat(df.format(mEntities.get(i).getImageHeight() / mEntities.get(i).getImageWidth()));
            // For example, a ratio that formats as "1.50" with a width of 540 gives a height of
            // 810.
            int height = (int) (layoutParams.width * num);
            heightList.add(height);
        }
        // One entry is added per entity in list order, so the index of this position matches its
        // own entity.
        layoutParams.height = heightList.get(position);
        holder.mPic.setLayoutParams(layoutParams);
        transformation.setExceptCorner(false, false, true, true);
        // The keyed tag is cleared before the load and set again afterwards, so any code that reads
        // it sees the marker only once a load has been issued.
        holder.mPic.setTag(R.id.iv_video_thumbnail, null);
        // If the load fails, Glide shows the default empty-state image in its place.
        Glide.with(mContext)
                .load(UrlUtils.change50(entity.getAttachImageUrl()))
                .bitmapTransform(new FitCenter(mContext), transformation)
                .error(R.mipmap.res_app_defaualt_all_empty_bg)
                .into(holder.mPic);
        holder.mPic.setTag(R.id.iv_video_thumbnail, "speak_home_item_tag");
        // Folding is turned off and the content is capped at six lines.
        holder.mTitle.setFoldable(false);
        holder.mTitle.setMaxLines(6);
        holder.mTitle.setText(entity.getContent());
        holder.mTitle.setOnTopicClickListener(new SuperTextView.OnTopicClickListener() {
            @Override
            public boolean onTopicClick(CharSequence topic) {
                Intent goDetail = new Intent(IntentActionContants.SPEAK_TOPIC_LIST_DETAIL);
                // The position is captured at bind time, but the entity is read from the current
                // list when the tap happens.
                goDetail.putExtra("topicId", mEntities.get(position).getTopicId());
                mContext.startActivity(goDetail);
                return true;
            }

        });
        holder.mAuthor.setText(entity.getCreateUser());
        // createTime is read by character position: 0 to 9 is a yyyy-MM-dd date, 11 to 15 is the
        // hour and minute, and 5 to 9 is the month and day. It must therefore be at least 16
        // characters long.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Posts from today show only the time of day, and older posts show the month and day.
        if (mEntities.get(position).getCreateTime().substring(0, 10).equals(sDateFormat.format(new Date()))) {
            holder.mTime.setText(mEntities.get(position).getCreateTime().substring(11, 16));
        } else {
            holder.mTime.setText(mEntities.get(position).getCreateTime().substring(5, 10));
        }
        holder.mPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click listener must be set with setClick before the user can tap an image.
                mClick.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero cards, so onBindViewHolder never runs against a missing
        // list.
        return mEntities != null && mEntities.size() > 0 ? mEntities.size() : 0;
    }

    class BestNewViewHolder extends RecyclerView.ViewHolder {
        ImageView mPic;
        ImageView mTopState;
        SuperTextView mTitle;
        TextView mAuthor;
        TextView mNumber;
        TextView mTime;

        public BestNewViewHolder(View itemView) {
            super(itemView);
            mPic = (ImageView) itemView.findViewById(R.id.iv_video_thumbnail);
            mTopState = (ImageView) itemView.findViewById(R.id.iv_square_item_home_pic_top);
            mTitle = (SuperTextView) itemView.findViewById(R.id.tv_video_name);
            mAuthor = (TextView) itemView.findViewById(R.id.tv_author);
            mNumber = (TextView) itemView.findViewById(R.id.tv_view_num);
            mTime = (TextView) itemView.findViewById(R.id.tv_speak_item_time);
        }
    }

    /**
     * Receives the adapter position of a tapped card image.
     */
    public interface SpeakAdapterOnClick {
        void onItemClick(int position);

    }
}
