/*
 * Adapter for a paged feed of short videos in which one VideoPlayer and one TextureView serve
 * every page. onBindViewHolder fills each item with its cover, author, like and comment counts and
 * text, and wires its buttons to listeners set by the host. onPageSelected records the selected
 * position and wraps that page's view in a new ViewHolder. playVideo then moves the shared
 * TextureView into that page's frame and starts playback. Player state callbacks act on
 * mCurrentHolder, so the cover and loading indicator follow the most recently selected page.
 */
package net.ralrivel.project.volcano.function.shortvideo.anotherhuadong;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.SpeakContentEntity;
import net.ralrivel.project.corelib.entity.SpeakVideoInfoEntity;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.utils.UrlUtils;
import net.ralrivel.project.corelib.widget.SuperTextView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;

public class MainAdapter extends VideoPlayAdapter<MainAdapter.ViewHolder> {
    /**
     * The holder of the page now playing. It stays null until the first onPageSelected, and the
     * comment getters and player callbacks read it.
     */
    private ViewHolder mCurrentHolder;
    private Context mContext;

    /**
     * A single surface that moves between pages; at most one page's frame holds it at a time.
     */
    private TextureView textureView;
    private VideoPlayer videoPlayer;
    /**
     * The backing list, set by initData; getItemCount treats null as empty.
     */
    private List<SpeakVideoInfoEntity> newDataList;

    public closeListener mcloseListener;
    public commentListener mCommentListener;
    public supportListener mSupportListener;
    public deleteListener mDeleteListener;

    /**
     * Passing true makes the delete icon visible and false hides it, in items bound after the
     * call; no refresh is requested here.
     */
    public void hideDeletebtn(boolean hideDeleteBtn) {
        this.hideDeleteBtn = hideDeleteBtn;
    }

    private boolean hideDeleteBtn = false;

    public void initData(List<SpeakVideoInfoEntity> newDataList) {
        // Keeps a reference to the caller's list and asks RecyclerView to rebind every item.
        this.newDataList = newDataList;
        notifyDataSetChanged();
    }

    public void setCloseListener(closeListener closeListener) {
        this.mcloseListener = closeListener;
    }

    public void setSupportListener(supportListener mSupportListener) {
        this.mSupportListener = mSupportListener;
    }

    public void setCommentListener(commentListener mCommentListener) {
        this.mCommentListener = mCommentListener;
    }

    public void setDeleteListener(deleteListener mDeleteListener) {
        this.mDeleteListener = mDeleteListener;
    }

    public interface closeListener {
        void close();
    }

    public interface supportListener {
        /**
         * ava is true when the item was liked before the click.
         */
        void support(int position, boolean ava);
    }

    public interface commentListener {
        /**
         * Called only when the item has a non-null speakId.
         */
        void comment(int position, String speakId);
    }

    public interface deleteListener {
        void delete(int position, String speakId);
    }

    public MainAdapter(Context context) {
        mContext = context;
        // The player and its surface are built once here and kept for the adapter's lifetime.
        this.videoPlayer = new VideoPlayer();
        textureView = new TextureView(mContext);
        videoPlayer.setTextureView(textureView);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main, parent, false);
        return new ViewHolder(view);
    }

    private int mCurrentPosition;
    private String mPlayUrl;

    @Override
    public int getItemCount() {
        return newDataList == null ? 0 : newDataList.size();
    }

    @Override
    public void onPageSelected(int itemPosition, View itemView) {
        try {
            // The position is stored before the list lookup, so it updates even if the lookup
            // below throws.
            mCurrentPosition = itemPosition;
            SpeakVideoInfoEntity videoEntity = newDataList.get(itemPosition);
            // A new holder looks up the child views of the selected page again; the holder that
            // bound the page is not reused.
            mCurrentHolder = new ViewHolder(itemView);
            // An item without a video URL still becomes the current holder, but nothing new is
            // played.
            if (videoEntity != null && videoEntity.getAttachUrl() != null) {
                playVideo(videoEntity.getAttachUrl());
                mPlayUrl = videoEntity.getAttachUrl();
            }
        } catch (Exception e) {
            // A null list or an out-of-range position is only logged.
            e.printStackTrace();
        }
    }

    /**
     * Requires onPageSelected to have run first, because mCurrentHolder is null until then.
     */
    public TextView getCommentNum() {
        return mCurrentHolder.mTvCommentNum;
    }

    public RelativeLayout getCommentLayout() {
        return mCurrentHolder.mCommentNumLayout;
    }

    public int getmCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * The steps run in this order: reset the player, show the loader, install the state callbacks,
     * place the surface, then set the source and prepare.
     */
    private void playVideo(final String url) {

        videoPlayer.reset();
        mCurrentHolder.pbLoading.setVisibility(View.VISIBLE);
        // The listener is replaced on each call, and it reads mCurrentHolder when a callback fires
        // rather than when it is installed.
        videoPlayer.setOnStateChangeListener(new VideoPlayer.OnStateChangeListener() {

            @Override
            public void onReset() {
                mCurrentHolder.ivCover.setVisibility(View.VISIBLE);
                mCurrentHolder.pbLoading.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onRenderingStart() {
                mCurrentHolder.ivCover.setVisibility(View.GONE);
                mCurrentHolder.pbLoading.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onProgressUpdate(float progress) {

            }

            @Override
            public void onPause() {
                mCurrentHolder.pbLoading.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStop() {
                mCurrentHolder.ivCover.setVisibility(View.VISIBLE);
                mCurrentHolder.pbLoading.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onComplete() {
                // Restarting on completion makes the video loop.
                videoPlayer.start();
            }
        });

        // A view can have only one parent, so the surface is first detached from the previous
        // page's frame; the cast assumes that parent is a FrameLayout.
        if (textureView.getParent() != mCurrentHolder.flVideo) {
            if (textureView.getParent() != null) {
                ((FrameLayout) textureView.getParent()).removeView(textureView);
            }
            mCurrentHolder.flVideo.addView(textureView);
        }
        videoPlayer.setDataSource(url);
        videoPlayer.prepare();

    }

    public void release() {
        // Frees the shared player; nothing in this class creates a new one afterwards.
        videoPlayer.release();
    }

    public void pause() {
        videoPlayer.pause();
    }

    public void reStart() {
        if (videoPlayer != null) {
            videoPlayer.start();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        try {
            final SpeakVideoInfoEntity videoEntity = newDataList.get(position);
            if (videoEntity != null) {
                if (hideDeleteBtn) {
                    // A true hideDeleteBtn shows the icon, as set through hideDeletebtn.
                    holder.mDeleteIv.setVisibility(View.VISIBLE);
                } else {
                    holder.mDeleteIv.setVisibility(View.GONE);
                }

                if (videoEntity.getAttachImageUrl() != null) {
                    Glide.with(mContext)
                            .load(videoEntity.getAttachImageUrl())
                            .into(holder.ivCover);
                }

                if (videoEntity.getSpeakGetDto() != null) {
                    final SpeakContentEntity speakContentEntity = videoEntity.getSpeakGetDto();

                    if (speakContentEntity.getUserImageUrl() != null) {
                        String mHeaderImgUrl = speakContentEntity.getUserImageUrl();
                        // Loads the avatar through the application context, cropped to a circle,
                        // with the default avatar shown on failure.
                        Glide.with(VolcanoApplication.getInstance()).load(UrlUtils.change25(mHeaderImgUrl)).error(R.mipmap.res_app_default_avatar)
                                .bitmapTransform(new CropCircleTransformation(VolcanoApplication.getInstance()))
                                .into(holder.avatarIv);
                    }

                    holder.avatarIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Avatar.onClick(holder.avatarIv, speakContentEntity.getUserId());
                            // Shows a loading dialog on the adapter's context right after handing
                            // the tap to Avatar.
                            LoadingProgressDialog.showLoadingProgressDialog(mContext);
                        }
                    });

                    // The name is set only when it is non-null, so a recycled holder can keep the
                    // previous item's name.
                    if (speakContentEntity.getCreateUser() != null) {
                        holder.nameTv.setText(speakContentEntity.getCreateUser());
                    }

                    // A count of zero or below hides the badge instead of showing 0.
                    if (speakContentEntity.getSupportNum() <= 0) {
                        holder.mNumLayout.setVisibility(View.GONE);
                    } else {
                        holder.mNumLayout.setVisibility(View.VISIBLE);
                        holder.mTvZanNum.setText(String.valueOf(speakContentEntity.getSupportNum()));
                    }

                    // An isSupport of 1 means liked; any other value shows the unliked icon.
                    if (1 == speakContentEntity.getIsSupport()) {
                        holder.ibtn_zan.setImageResource(R.mipmap.res_app_video_good);
                    } else {
                        holder.ibtn_zan.setImageResource(R.mipmap.res_app_video_normal);
                    }


                    if (speakContentEntity.getCommentNum() <= 0) {
                        holder.mCommentNumLayout.setVisibility(View.GONE);
                    } else {
                        holder.mCommentNumLayout.setVisibility(View.VISIBLE);
                        speakContentEntity.setCommentNum(speakContentEntity.getCommentNum());
                        holder.mTvCommentNum.setText(String.valueOf(speakContentEntity.getCommentNum()));
                    }

                    holder.tv_speak_content.setText(speakContentEntity.getContent());


                    holder.tv_speak_content.setOnTopicClickListener(new SuperTextView.OnTopicClickListener() {
                        @Override
                        public boolean onTopicClick(CharSequence text) {

                            // Opens the topic list for this item's topicId and then finishes the
                            // host screen.
                            Intent goDetail = new Intent(IntentActionContants.SPEAK_TOPIC_LIST_DETAIL);
                            goDetail.putExtra("topicId", speakContentEntity.getTopicId());
                            mContext.startActivity(goDetail);
                            ((TestActivity) mContext).finish();
                            return true;
                        }
                    });
                }
            }
            // The listener fields are read at click time, so setters called after binding still
            // take effect.
            holder.ibtn_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mcloseListener != null) {
                        mcloseListener.close();
                    }
                }
            });

            // Notifies mSupportListener with the state before the click, then updates the entity
            // and views locally. Example: an item liked with 1 support makes the listener receive
            // true; the count becomes 0 and isSupport becomes 2, and the badge is hidden because 0
            // ≤ 0.
            holder.rl_short_video_support.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoEntity.getSpeakGetDto() != null) {
                        SpeakContentEntity speakContentEntity = videoEntity.getSpeakGetDto();
                        if (mSupportListener != null) {
                            mSupportListener.support(position, 1 == speakContentEntity.getIsSupport());
                        }
                        if (1 == speakContentEntity.getIsSupport()) {//取消点赞
                            holder.mTvZanNum.setText(String.valueOf(speakContentEntity.getSupportNum() - 1));
                            holder.ibtn_zan.setImageResource(R.mipmap.res_app_video_normal);
                            speakContentEntity.setSupportNum(speakContentEntity.getSupportNum() - 1);
                            speakContentEntity.setIsSupport(2);
                            holder.mNumLayout.setVisibility(speakContentEntity.getSupportNum() <= 0 ? View.GONE : View.VISIBLE);
                        } else {//点赞
                            holder.mTvZanNum.setText(String.valueOf(speakContentEntity.getSupportNum() + 1));
                            holder.ibtn_zan.setImageResource(R.mipmap.res_app_video_good);
                            speakContentEntity.setSupportNum(speakContentEntity.getSupportNum() + 1);
                            speakContentEntity.setIsSupport(1);
                            holder.mNumLayout.setVisibility(speakContentEntity.getSupportNum() <= 0 ? View.GONE : View.VISIBLE);
                        }
                    }
                }
            });

            // This icon and btn_comment below report the same comment event.
            holder.ibtn_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoEntity.getSpeakGetDto() != null) {
                        SpeakContentEntity speakContentEntity = videoEntity.getSpeakGetDto();
                        if (speakContentEntity.getSpeakId() != null) {
                            if (mCommentListener != null) {
                                mCommentListener.comment(position, speakContentEntity.getSpeakId());
                            }
                        }
                    }
                }
            });

            holder.btn_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoEntity.getSpeakGetDto() != null) {
                        SpeakContentEntity speakContentEntity = videoEntity.getSpeakGetDto();
                        if (speakContentEntity.getSpeakId() != null) {
                            if (mCommentListener != null) {
                                mCommentListener.comment(position, speakContentEntity.getSpeakId());
                            }
                        }
                    }
                }
            });

            // The reported position is the one captured at bind time and stays in use until the
            // item is rebound.
            holder.mDeleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoEntity.getSpeakGetDto() != null) {
                        SpeakContentEntity speakContentEntity = videoEntity.getSpeakGetDto();
                        if (speakContentEntity.getSpeakId() != null) {
                            if (mDeleteListener != null) {
                                mDeleteListener.delete(position, speakContentEntity.getSpeakId());
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // An error during binding is logged, and the item stays partly bound.
            e.printStackTrace();
        }
    }

    /**
     * Caches the child views of item_main. onPageSelected also builds one around an existing page
     * view to reach flVideo, ivCover and pbLoading.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout flVideo;

        private ImageView ivCover;
        private VideoLoadingProgressbar pbLoading;
        private RelativeLayout persionInfoRl;
        private ImageView avatarIv;
        private TextView nameTv;
        private RelativeLayout ibtn_close;
        private RelativeLayout rl_short_video_support;
        private RelativeLayout mNumLayout;
        private TextView mTvZanNum;
        private ImageView ibtn_zan;
        private ImageView ibtn_comment;
        private Button btn_comment;
        private RelativeLayout mCommentNumLayout;
        private TextView mTvCommentNum;
        private SuperTextView tv_speak_content;
        private ImageView mDeleteIv;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            flVideo = itemView.findViewById(R.id.flVideo);
            ivCover = itemView.findViewById(R.id.ivCover);
            pbLoading = itemView.findViewById(R.id.pbLoading);
            persionInfoRl = itemView.findViewById(R.id.ll_avatar_name);
            avatarIv = itemView.findViewById(R.id.tv_avatar);
            nameTv = itemView.findViewById(R.id.tv_name);
            ibtn_close = itemView.findViewById(R.id.ibtn_close);
            rl_short_video_support = itemView.findViewById(R.id.rl_short_video_support);
            mNumLayout = itemView.findViewById(R.id.rl_support_video_num);
            mTvZanNum = itemView.findViewById(R.id.tv_zan_num);
            ibtn_zan = itemView.findViewById(R.id.ibtn_zan);
            ibtn_comment = itemView.findViewById(R.id.ibtn_comment);
            btn_comment = itemView.findViewById(R.id.btn_comment);
            mCommentNumLayout = itemView.findViewById(R.id.rl_support_video_comment_num);
            mTvCommentNum = itemView.findViewById(R.id.tv_new_res_comment_num);
            tv_speak_content = itemView.findViewById(R.id.tv_speak_content);
            mDeleteIv = itemView.findViewById(R.id.iv_video_delete);
        }
    }
}
