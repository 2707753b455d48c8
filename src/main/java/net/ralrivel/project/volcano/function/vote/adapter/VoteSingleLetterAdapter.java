/*
 * Binds a list of vote options to ListView rows, one row per entry, and recycles row views through
 * a holder stored as each view's tag. Each bind colours the row from the entry's check flag,
 * labels it from its position, strips a few block tags from the HTML content before rendering it,
 * and shows or hides the option image. Taps on a row and on its image go out through the
 * SingleOnClick listener, which can be set at any time after construction; while it is null, taps
 * do nothing.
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

public class VoteSingleLetterAdapter extends BaseAdapter {

    private Context mContext;

    private SingleOnClick mSingleOnClick;

    /**
     * Kept by reference as passed in, not copied; each adapter call reads it again, so the owner's
     * later changes show after the list is refreshed.
     */
    private List<VoteGetDataInfoEntity> mEntity;

    public VoteSingleLetterAdapter(Context mContext, List<VoteGetDataInfoEntity> mEntity) {
        this.mContext = mContext;
        this.mEntity = mEntity;
    }


    public void setSingleOnClick(SingleOnClick singleOnClick) {
        mSingleOnClick = singleOnClick;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0 rows, so no row is requested while the list is
        // null.
        return null != mEntity && mEntity.size() > 0 ? mEntity.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mEntity.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SingleCheckViewHolder viewHolder;

        // A row is inflated only when no recycled view is offered; its child views are looked up
        // once and cached in the holder.
        if (convertView == null) {
            viewHolder = new SingleCheckViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_the_radio_letter, parent, false);

            viewHolder.mBgLayout = (RelativeLayout) convertView.findViewById(R.id.rl_single_check_bg);
            viewHolder.mContentLayout = (LinearLayout) convertView.findViewById(R.id.ll_single_check_layout);
            viewHolder.mOption = (TextView) convertView.findViewById(R.id.tv_single_check_option);
            viewHolder.mContent = (TextView) convertView.findViewById(R.id.tv_single_check_content);

            viewHolder.mPic = (ImageView) convertView.findViewById(R.id.iv_sign_check_pic);



            convertView.setTag(viewHolder);


            // The row listener is attached once per inflated view and reads the position from the
            // holder when tapped, because the holder's position is rewritten on every bind as the
            // view is reused for other entries.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mSingleOnClick) {
                        SingleCheckViewHolder holder = ((SingleCheckViewHolder) v.getTag());
//                        保存点击了第几个的状态
                        mSingleOnClick.saveVoteClick(holder.position);
                    }
                }
            });

        } else {
            viewHolder = (SingleCheckViewHolder) convertView.getTag();
        }
        viewHolder.position = position;

        VoteGetDataInfoEntity entity = mEntity.get(position);
        // Both branches set the background and the text colour, so a recycled view does not keep
        // the look of a previously checked entry.
        if (entity.isCheck()) {
            viewHolder.mBgLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circular_orange));
            viewHolder.mOption.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            viewHolder.mBgLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circular_white));
            viewHolder.mOption.setTextColor(Color.parseColor("#686868"));
        }

        // Labels are 1-based: position 0 shows the label prefix followed by 1.
        viewHolder.mOption.setText("选项" + String.valueOf(position + 1));

        // The cast requires the content TextView to sit directly inside a LinearLayout in this row
        // layout, otherwise it throws ClassCastException; the gravity is set again on every bind.
        LinearLayout.LayoutParams oneParm = (LinearLayout.LayoutParams) viewHolder.mContent.getLayoutParams();

        oneParm.gravity = android.view.Gravity.CENTER_VERTICAL;
        viewHolder.mContent.setLayoutParams(oneParm);
        viewHolder.mContent.setTextSize(12f);
        // Removes literal <p>, </p>, <br/>, <div> and </div> before Html.fromHtml, so the option
        // text shows without the paragraph and line breaks those tags produce; other markup is
        // still rendered, and null content throws NullPointerException.
        viewHolder.mContent.
                setText(Html.fromHtml(entity.getContent().replaceAll("<p>", "").replaceAll("</p>", "")
                        .replaceAll("<br/>", "").replaceAll("<div>", "").replaceAll("</div>", "").trim()));


        if (entity.getImageUrl() != null) {
            viewHolder.mPic.setVisibility(View.VISIBLE);

            // The holder remembers the last URL it loaded, so rebinding a view to the same URL
            // skips both the Glide request and the new image listener; the error drawable is shown
            // if loading fails.
            if (!entity.getImageUrl().equals(viewHolder.imageUrl)) {
                viewHolder.imageUrl = entity.getImageUrl();
                Glide.with(mContext)
                        .load(entity.getImageUrl())
                        .error(R.mipmap.res_app_defaualt_all_empty_bg)
                        .into(viewHolder.mPic);

                viewHolder.mPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mSingleOnClick) {
                            mSingleOnClick.votePicClick(position);
                        }
                    }
                });
            }
        } else {
            viewHolder.mPic.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * One instance per inflated row, stored as its tag; position and imageUrl change with each
     * bind.
     */
    class SingleCheckViewHolder {
        //选项背景
        RelativeLayout mBgLayout;
        //选项布局
        LinearLayout mContentLayout;
        //选项
        TextView mOption;
        //内容
        TextView mContent;
        //图片
        ImageView mPic;

        String imageUrl;

        int position;
    }

    /**
     * Callbacks receive the adapter position only; the adapter reads the check flag but never sets
     * it, so changing an entry's state and refreshing the list is left to the receiver.
     */
    public interface SingleOnClick {
        //        保存投票的点击状态
        void saveVoteClick(int position);

        //        投票选项中的图片被点击了
        void votePicClick(int position);
    }
}
