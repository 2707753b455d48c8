/*
 * Shows vote results in a RecyclerView, one item per option, each with its content text,
 * percentage, vote count, a read-only progress bar and an optional image. The content text comes
 * from makeContent, which strips a few HTML tags and puts a coloured marker in front when the
 * entry's selected value is 1. The bar value is parsed from the percentage string, and a tap on
 * the image opens a PreviewDialog for that one image. The adapter has no click callbacks and never
 * changes the entries.
 */
package net.ralrivel.project.volcano.function.vote.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.entity.vote.VoteGetResultInfoEntity;
import net.ralrivel.project.corelib.widget.dialog.previewdialog.PreviewDialog;
import net.ralrivel.project.volcano.R;

public class VoteSingleNormalResultAdapter extends RecyclerView.Adapter<VoteSingleNormalResultAdapter.VoteResultViewHolder> {
    private Context mContext;
    /**
     * Kept by reference; getItemCount treats null as empty, but onBindViewHolder reads it without
     * a check.
     */
    private List<VoteGetResultInfoEntity> mEntities;

    public VoteSingleNormalResultAdapter(Context mContext, List<VoteGetResultInfoEntity> entities) {
        this.mContext = mContext;
        this.mEntities = entities;
    }

    @Override
    public VoteResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated without being attached, since RecyclerView adds the returned view
        // to the parent itself.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_the_radio_normal_result, parent, false);
        return new VoteResultViewHolder(convertView);
    }

    /**
     * 展示服务器返回的投票结果
     */
    private static Spanned makeContent(
            VoteGetResultInfoEntity entity) {
        // 结果部分
        Spanned content = Html.fromHtml(entity.getOptionContent()
                .replaceAll("<p>", "").replaceAll("</p>", "")
                .replaceAll("<br/>", "").trim());
        // The parsed text is copied into a mutable builder so the marker can be inserted in front
        // without losing the HTML styling.
        SpannableStringBuilder string = new SpannableStringBuilder(content);
        // 只对选中项显示(我)文字
        if (1 == entity.getSelected()) {
            String strMy = "(我)";
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF726A"));
            // Inserting at index 0 moves the existing spans right by the marker's length, and the
            // colour span then covers indices 0 to 3, exactly the marker's three characters.
            string.insert(0, strMy);
            string.setSpan(span, 0, strMy.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return string;
    }

    @Override
    public void onBindViewHolder(VoteResultViewHolder holder, int position) {

        final VoteGetResultInfoEntity entity = mEntities.get(position);
        holder.mContent.setText(makeContent(entity));
        holder.mPercentage.setText(entity.getProgress());
        holder.mNumber.setText(String.valueOf(entity.getNum()) + "票");
        // Drops the last character and parses the rest, so "45%" gives progress 45; a null
        // progress, an empty one, or a remainder that is not an integer throws
        // (NullPointerException, StringIndexOutOfBoundsException or NumberFormatException).
        holder.mBar.setProgress(Integer.valueOf(entity.getProgress().substring(0, entity.getProgress().length() - 1)));
        // Returning true consumes every touch before the SeekBar handles it, so the user cannot
        // drag it; the listener is set again on each bind.
        holder.mBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //设置进度条无法滑动
                return true;
            }
        });
        // Unlike the option adapters there is no URL cache here: every bind starts a new Glide
        // load with fitCenter.
        if (entity.getImageUrl() != null) {
            holder.mPic.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(entity.getImageUrl())
                    .fitCenter()
                    .error(R.mipmap.res_app_defaualt_all_empty_bg)
                    .into(holder.mPic);
            // Set again on every bind with the entry bound now, so a visible image always previews
            // its own URL.
            holder.mPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is given a one-element list holding this option's URL, along with
                    // 0.
                    List<String> imgs=new ArrayList<String>();
                    imgs.add(entity.getImageUrl());
                    PreviewDialog previewDialog=new PreviewDialog(mContext,imgs,0);
                    previewDialog.show();
                }
            });
        }  else {
            holder.mPic.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0 items.
        return null != mEntities && mEntities.size() > 0 ? mEntities.size() : 0;
    }

    /**
     * Child views are looked up once, when RecyclerView creates the holder, and reused on every
     * later bind.
     */
    class VoteResultViewHolder extends RecyclerView.ViewHolder {
        TextView mContent;
        RelativeLayout mLayout;
        SeekBar mBar;
        //        百分比
        TextView mPercentage;
        //多少票
        TextView mNumber;
        ImageView mPic;

        public VoteResultViewHolder(View itemView) {
            super(itemView);
            mContent = (TextView) itemView.findViewById(R.id.tv_item_vote_result_content);
            mLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_vote_result_layout);
            mBar = (SeekBar) itemView.findViewById(R.id.seekbar_item_vote_result_progress);
            mPic = (ImageView) itemView.findViewById(R.id.iv_result_check_pic);
            mPercentage = (TextView) itemView.findViewById(R.id.tv_item_vote_result_percentage);
            mNumber = (TextView) itemView.findViewById(R.id.tv_item_vote_result_number);
        }
    }
}
