/*
 * Binds vote options to ListView rows in the same way as VoteSingleLetterAdapter, with an inflated
 * row layout, a holder cached in the view tag and a NormalOnClick listener, but without the
 * content gravity change. Each bind writes the 1-based option label, the tag-stripped HTML content
 * at 12sp, the check colours and the image. Taps on a row or on its image are forwarded with the
 * position and ignored while no listener is set.
 */
package net.ralrivel.project.volcano.function.vote.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.ralrivel.project.corelib.entity.vote.VoteGetDataInfoEntity;
import net.ralrivel.project.volcano.R;

public class VoteSingleNormalAdapter extends BaseAdapter {

    private Context mContext;

    private NormalOnClick mNormalOnClick;

    /**
     * Kept by reference as passed in; null is accepted and counted as empty by getCount.
     */
    private List<VoteGetDataInfoEntity> mData;

    public VoteSingleNormalAdapter(Context mContext, List<VoteGetDataInfoEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    public void setNormalOnClick(NormalOnClick normalOnClick) {
        mNormalOnClick = normalOnClick;
    }

    @Override
    public int getCount() {
        // Null and empty lists both report 0 rows, so getView is not reached for a null list.
        return null != mData && mData.size() > 0 ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount this has no guard: a null list or an out-of-range position throws.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NormalVoteViewHolder viewHolder;

        // Child views are looked up only when a row is first inflated; recycled rows reuse the
        // holder stored in the tag.
        if (convertView == null) {
            viewHolder = new NormalVoteViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_the_radio_normal, parent, false);

            viewHolder.mBgLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item_normal_normal_state);

            viewHolder.mContentLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_normal_content_layout);
            viewHolder.mContent = (TextView) convertView.findViewById(R.id.tv_item_single_normal_content);
            viewHolder.mOption = (TextView) convertView.findViewById(R.id.tv_normal_check_option);
            viewHolder.mPic = (ImageView) convertView.findViewById(R.id.iv_normal_check_pic);

            convertView.setTag(viewHolder);
            // Attached once per inflated row; it reads the position from the tag at tap time,
            // since the same view is rebound to other positions as the list scrolls.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NormalVoteViewHolder holder = ((NormalVoteViewHolder) v.getTag());
                    if (null != mNormalOnClick) {
                        mNormalOnClick.saveVoteClick(holder.position);
                    }

                }
            });
        } else {
            viewHolder = (NormalVoteViewHolder) convertView.getTag();
        }

        // Written on every bind so the row listener reports the entry the view shows now, not the
        // one it first held.
        viewHolder.position = position;

        VoteGetDataInfoEntity entity = mData.get(position);
        // The label is 1-based, so position 2 shows the prefix followed by 3.
        viewHolder.mOption.setText("选项" + String.valueOf(position + 1));
        viewHolder.mContent.setTextSize(12f);
        // Literal p, br/ and div tags are removed and the text trimmed before HTML parsing; any
        // other markup is still interpreted, and null content throws NullPointerException.
        viewHolder.mContent.
                setText(Html.fromHtml(entity.getContent().replaceAll("<p>", "").replaceAll("</p>", "")
                        .replaceAll("<br/>", "").replaceAll("<div>", "").replaceAll("</div>", "").trim()));


        // Each branch sets both background and text colour, so recycled rows do not carry over the
        // checked style.
        if (entity.isCheck()) {
            viewHolder.mBgLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circular_orange));
            viewHolder.mOption.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            viewHolder.mOption.setTextColor(Color.parseColor("#686868"));
            viewHolder.mBgLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circular_white));
        }

        if (entity.getImageUrl() != null) {
            viewHolder.mPic.setVisibility(View.VISIBLE);

            // Comparing with the holder's last URL avoids reloading when a view is rebound to the
            // same image; the image listener is replaced only inside this branch, together with
            // the load.
            if (!entity.getImageUrl().equals(viewHolder.imageUrl)) {
                viewHolder.imageUrl = entity.getImageUrl();
                Glide.with(mContext)
                        .load(entity.getImageUrl())
                        .error(R.mipmap.res_app_defaualt_all_empty_bg)
                        .into(viewHolder.mPic);

                viewHolder.mPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mNormalOnClick) {
                            mNormalOnClick.votePicClick(position);
                        }
                    }
                });
            }
        } else {
            // A null URL only hides the image view; its drawable and the holder's cached URL stay
            // as they were.
            viewHolder.mPic.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the row's child views plus the bound position and the last image URL loaded into this
     * row.
     */
    class NormalVoteViewHolder {
        RelativeLayout mBgLayout;

        LinearLayout mContentLayout;
        TextView mContent;
        TextView mOption;
        ImageView mPic;

        String imageUrl;
        int position;

    }

    public interface NormalOnClick {
        //        保存投票的点击状态
        void saveVoteClick(int position);

        //        投票选项中的图片被点击了
        void votePicClick(int position);
    }
}
