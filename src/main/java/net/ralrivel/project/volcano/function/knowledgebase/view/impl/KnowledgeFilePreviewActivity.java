/*
 * Shows a knowledge-base resource either in a document viewer or in a video/audio player, chosen
 * by the file type of the detail entity the presenter returns, and wires like, score, comment,
 * summary, share and delete actions around it. Creation binds the views, fills the watermark text
 * and asks for storage and phone-state permissions. Only when they are granted does it request the
 * detail and read the intent extras; the reply lands in getKnowledgeFileDetail. User actions call
 * the presenter, and its callbacks update mDetailEntity, the icons and the cached share QR code,
 * then post EventBusController events carrying the clicked list position. When the user's
 * watermark flag is 1, a Timer posts to a main-thread Handler that scrolls the watermark text
 * along two alternating rows; onPause and onDestroy stop it, and orientation changes restart it
 * with other periods.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view.impl;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.aedushare.ShareDialog;
import net.ralrivel.aedushare.ShareItem;
import net.ralrivel.aedushare.ShareManager;
import net.ralrivel.aedushare.ShareMessage;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.FileTypeEnum;
import net.ralrivel.project.corelib.entity.CourseEnterDataEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeFileListDetailEntity;
import net.ralrivel.project.corelib.permissions.Permission;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.widget.ImitationIosPopupWindow;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.documentview.DocumentView;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.DocumentViewListener;
import net.ralrivel.project.volcano.function.knowledgebase.presenter.IKnowledgeFilePreviewPresenter;
import net.ralrivel.project.volcano.function.knowledgebase.presenter.impl.KnowledgeFilePreviewPresenterImpl;
import net.ralrivel.project.volcano.function.knowledgebase.view.IKnowledgeFilePreviewView;
import net.ralrivel.project.volcano.function.share.ShareView;

import org.json.JSONObject;

import tv.danmaku.ijk.media.player.media.IjkPlayer;

/**
 * Function：知识基础-文件预览
 */
public class KnowledgeFilePreviewActivity extends MainframeActivity<IKnowledgeFilePreviewPresenter> implements IKnowledgeFilePreviewView {

    @BindView(R.id.rl_knowledge_file_preview_back)
    RelativeLayout mBackRl;
    @BindView(R.id.iv_knowledge_file_preview_back)
    ImageView mBackIv;
    @BindView(R.id.tv_knowledge_file_preview_title)
    TextView mTitleTv;
    @BindView(R.id.dv_knowledge_file_preview)
    DocumentView mDocumentView;
    @BindView(R.id.ll_knowledge_file_preview_thumb_up)
    LinearLayout mThumbUpl;
    @BindView(R.id.iv_knowledge_file_preview_thumb_up)
    ImageView mThumbUpIv;
    @BindView(R.id.ll_knowledge_file_preview_score)
    LinearLayout mScoreLl;
    @BindView(R.id.iv_knowledge_file_preview_score)
    ImageView mScoreIv;

    /**
     * Kept as a field so saveStar can dismiss it after the presenter confirms the score;
     * filePreviewScore builds a new instance on every tap of the score button.
     */
    private KnowledgePreviewScoresDialog scoresDialog;
    /**
     * Set only by getKnowledgeFileDetail, and only for a non-null entity whose upload URL is
     * non-null. Share, score and summary read it, and the like and score callbacks change it in
     * place so later taps see the new state.
     */
    private KnowledgeFileListDetailEntity mDetailEntity;
    /**
     * Filled from the "resourceId" extra in initView and passed to every presenter call: detail,
     * like, unlike, score, delete and QR code.
     */
    private String mResourceId = "";
    /**
     * Read once when the activity object is built. Detail, like and score calls use this value,
     * while delete and QR code requests call getCurrentUserId() again.
     */
    private String mUserId = getCurrentUserId();
    /**
     * Set by the like, unlike and score callbacks. When it is true, a later detail reply still
     * refreshes the icons but skips reloading the title and the content.
     */
    private boolean isRefresh;
    /**
     * Read from the "clickedPosition" extra, default -1, and forwarded to the comment screen; the
     * events read the same extra again from the intent.
     */
    private int mClickedPosition;
    @BindView(R.id.ll_knowledge_file_preview_comment)
    LinearLayout mCommentLl;
    @BindView(R.id.ll_knowledge_file_preview_bottom)
    LinearLayout mBottomLl;
    @BindView(R.id.empty_layout)
    View mEmptyLayout;
    @BindView(R.id.normal_layout)
    View mNormalLayout;
    @BindView(R.id.layout_knowledge_preview_normal_back_button_container)
    View mBackButtonContainer;
    @BindView(R.id.ib_knowledge_preview_normal_back_button)
    ImageButton mBackButton;
    @BindView(R.id.layout_knowledge_preview_play_big_button)
    View mLayoutPlayButton;
    @BindView(R.id.ll_knowledge_preview_layout_player_container)
    LinearLayout mLayoutPlayerContainer;
    @BindView(R.id.ll_knowledge_share_change_to_introduce)
    LinearLayout mKnowledgeShareButton;
    @BindView(R.id.tv_empty_content)
    TextView mEmptyTv;
    @BindView(R.id.rl_knowledge_file_preview_title)
    RelativeLayout mTopRl;//整个头部区域容器

    /**
     * Value of the "isUploadUrlExist" extra, default -1. initIntent, getKnowledgeFileDetail and
     * startAnimation compare it with BooleanEnum.False to treat the resource as missing, except
     * for file type 26.
     */
    private int mIsUploadUrlExist;
    //视频播放器
    private String mPlayUrl;
    /**
     * Created only by initPlayer on the media path and null for documents, which is why playVideo,
     * onConfigurationChanged, onPause, onDestroy and onBackPressed test it.
     */
    private IjkPlayer mPlayer;
    private ImageView mGifIv;

    //全屏button
    private ImageView app_video_fullscreen;
    private TextView mDanMuContentTv;//水印弹幕文字
    private TextView mFileDanMuContentTv;//水印弹幕文字
    private RelativeLayout mBottomBoxRl;//视频底部控制器容器
    /**
     * Set by startTimer on each start. When false, startAnimation may also reveal the document
     * overlay text; when true, it leaves that view's visibility as it is.
     */
    private boolean fileTypeIsVideo = false;//当前文档是否视频类型
    /**
     * Set when the player consumes a back press; from then on onPause no longer shows the big play
     * button itself.
     */
    private boolean isBack = false;

    /**
     * Mirrors mDetailEntity's isSupported value and decides whether the like button calls
     * thumbUpCancle or thumbUpSuc on the presenter.
     */
    private boolean isThumbUp = false;//是否点赞
    //小程序分享
    private String mQrcodeUrl = null;
    /**
     * Together with mQrcodeUrl, this caches the first QR code reply that has an image URL; while
     * mQrcodeUrl is non-null, toShare skips the presenter request.
     */
    private String mScene;
    private int screenWidth;

    /**
     * Milliseconds between watermark passes: 9000 in portrait and 12000 in landscape, as set by
     * resetTimer.
     */
    private long duration = 9000;
    /**
     * Milliseconds one pass lasts: 14000 in portrait and 19000 in landscape. It is longer than
     * duration, so each new pass starts before the last one ends. In portrait, for example, the
     * text jumps to the other row 9 s into a 14 s pass.
     */
    private long animationTime = 14000;
    /**
     * Row of the next pass; the handler flips it on each message, so passes alternate between y
     * offsets 20 and 100.
     */
    private boolean isTop = true;
    /**
     * Comes from the "showMore" extra. It enables the delete row in the more menu and keeps the
     * more button visible even when sharing is hidden.
     */
    private boolean isFromMyLaunch = false;
    /**
     * When true, the more menu leaves out its share row. initView sets it only on branches where
     * isFromMyLaunch is true.
     */
    private boolean mDialogHideShare = false;
    /**
     * True when the "fileType" extra is 26; toShare then shows a toast and does not share.
     */
    private boolean isWebKnowledge = false;


    /**
     * 个人中心更多:分享、删除按钮处理
     */
    @OnClick(R.id.btn_more)
    public void onMoreClick() {
        // The popup has four rows. The first is share, hidden when mDialogHideShare is set. The
        // second is delete, shown only for isFromMyLaunch. The third is always hidden, and the
        // fourth is cancel.
        ImitationIosPopupWindow popupWindow = new ImitationIosPopupWindow(this);

        popupWindow.backgroundAlpha(this, 0.5f);
        //将第三栏布局隐藏,用不到
        popupWindow.getThirdLayout().setVisibility(View.GONE);
        //加载
        popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.getFourthTextView().setTextColor(getResources().getColor(R.color.gray_6A6A6A));
        popupWindow.getFourthTextView().setText("取消");

        // The share row's visibility comes from initView's audit-state, share-shield and tenant
        // checks.
        if (mDialogHideShare) {
            popupWindow.getFirstLayout().setVisibility(View.GONE);
        } else {
            //显示第一栏
            popupWindow.getFirstLayout().setVisibility(View.VISIBLE);

            popupWindow.getFirstTextView().setText("分享");
            popupWindow.getFirstLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // toShare runs before the popup closes. It may only start a presenter request;
                    // the share dialog opens later from onGetAppletQrcodeSucc.
                    toShare();

                    popupWindow.dismiss();
                }
            });
        }

        if (isFromMyLaunch) {
            popupWindow.getSecondTextView().setText("删除");
            popupWindow.getSecondLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion uses the current user id. On success, onDeleteResourceSucc posts an
                    // event and closes the screen; on failure, onDeleteResourceFail shows the
                    // message.
                    getPresenter().deleteResource(mResourceId, getCurrentUserId());
                    popupWindow.dismiss();
                }
            });
        } else {
            // Anyone who did not open the resource from their own list gets no delete row at all.
            popupWindow.getSecondLayout().setVisibility(View.GONE);
        }

        popupWindow.getFourthLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private void toShare() {
        // Sharing needs the loaded detail for the title, so nothing happens before
        // getKnowledgeFileDetail has stored an entity.
        if (mDetailEntity == null) {
            return;
        }

        if (isWebKnowledge) {
            AeduToastUtil.show("外部链接，暂不支持分享");
            return;
        }

        // With a cached QR code, this calls the success callback with null, so it reuses
        // mQrcodeUrl and mScene without a new request; otherwise it requests one from the
        // presenter for this resource.
        if (mQrcodeUrl != null) {
            onGetAppletQrcodeSucc(null);
        } else {
            getPresenter().getAppletQrcode(getCurrentUserId(), 4, mResourceId);
        }
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_knowledge_file_preview);
        setHeaderPanelVisibility(View.GONE);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // layout that was just set.
        ButterKnife.bind(this);

        screenWidth = getScreenWidth();

        // The player's sub-views are looked up inside the player container, while the document
        // watermark text is looked up in the activity layout.
        mGifIv = (ImageView) mLayoutPlayerContainer.findViewById(R.id.iv_ijk_video_view_bg);
        mBottomBoxRl = (RelativeLayout) mLayoutPlayerContainer.findViewById(R.id.app_video_bottom_box);
        app_video_fullscreen = (ImageView) mLayoutPlayerContainer.findViewById(R.id.app_video_fullscreen);
        mDanMuContentTv = (TextView) mLayoutPlayerContainer.findViewById(R.id.tv_dan_mu_content);
        mFileDanMuContentTv = (TextView) this.findViewById(R.id.tv_dan_mu_content_knowledge);
        mDanMuContentTv.setTextSize(getResources().getDimension(R.dimen.setting_text_size_11));
        mFileDanMuContentTv.setTextSize(getResources().getDimension(R.dimen.setting_text_size_11));

        // The document watermark starts hidden; startAnimation reveals it on the first pass when
        // the mode and resource state allow.
        mFileDanMuContentTv.setVisibility(View.GONE);

        if (getCurrentUser() != null) {
            // The watermark text is set only when both organisation name and real name are
            // non-null. When the flag is not 1, both texts are hidden. A null user leaves both
            // views as the layout defines them.
            if (1 == getCurrentUser().getAddWaterMark()) {  //水印弹幕走马灯效果
                if (getCurrentUser().getOrgName() != null && getCurrentUser().getRealName() != null) {
                    mDanMuContentTv.setText(getCurrentUser().getOrgName() + "-" + getCurrentUser().getRealName() + "正在学习");
                    mFileDanMuContentTv.setText(getCurrentUser().getOrgName() + "-" + getCurrentUser().getRealName() + "正在学习");
                }
            } else {
                mDanMuContentTv.setVisibility(View.GONE);
                mFileDanMuContentTv.setVisibility(View.GONE);
            }
        }

        // All content setup waits for the grant. The rejection callbacks do nothing besides
        // returning false, so without the permissions no detail request is made and the screen
        // shows no resource.
        Permission.request(this, new Permission.Callback() {
            @Override
            public void onResult(List<String> granted, List<String> rejected) {

            }

            @Override
            public void onGranted() {
                // initView sends the detail request first, then initIntent sets the upload flag
                // and missing-resource layout that getKnowledgeFileDetail checks again when the
                // reply arrives.
                initView();
                initIntent();
            }

            @Override
            public boolean onRejected(List<String> rejected) {
                return false;
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 隐藏所有播放组件
     */
    public void hideAll() {
        // playVideo calls this and then shows the player container again, so in practice it hides
        // the back button container and the big play button.
        mBackButtonContainer.setVisibility(View.GONE);
        mLayoutPlayerContainer.setVisibility(View.GONE);
        mLayoutPlayButton.setVisibility(View.GONE);
    }

    private void initIntent() {
        mClickedPosition = getIntent().getIntExtra("clickedPosition", -1);
        int filetype = getIntent().getIntExtra("fileType", -1);
        // File type 26 is exempt from the missing-resource check and blocked from sharing.
        if (26 == filetype) {
            isWebKnowledge = true;
        }
        //是否上传成功
        mIsUploadUrlExist = getIntent().getIntExtra("isUploadUrlExist", -1);
        // The resource counts as missing only when the flag equals BooleanEnum.False and the type
        // is not 26. Any other value, including the default -1 when the extra is absent, shows the
        // normal layout.
        if (BooleanEnum.False.getValue() == mIsUploadUrlExist && 26 != filetype) {
            mNormalLayout.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyTv.setText("您访问的资源不存在");
        } else {
            mNormalLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // The null check means only the first call builds the player, so repeated detail replies
        // reuse one player and one set of listeners.
        if (mPlayer == null) {
            mPlayer = new IjkPlayer(this, true);
            mPlayer.setShowNavIcon(true);
            mPlayer.setOnPlayerStateListener(new IjkPlayer.OnPlayerStateListener() {
                // Both loading and play hide the big play button. Play also starts the watermark
                // timer in video mode when the flag is 1, and startTimer replaces any running
                // timer.
                @Override
                public void onLoading() {
                    //加载中
                    mLayoutPlayButton.setVisibility(View.GONE);
                }

                @Override
                public void onPlay() {
                    //点击播放
                    if (getCurrentUser() != null) {
                        if (1 == getCurrentUser().getAddWaterMark()) {  //水印弹幕走马灯效果
                            startTimer(true);
                        }
                    }

                    mLayoutPlayButton.setVisibility(View.GONE);
                }

                @Override
                public void onComplete() {
                    //播放完毕
                }

                @Override
                public void onError() {
                    //播放错误
                }
            });
            mPlayer.setOnPauseListener(new IjkPlayer.OnPauseListener() {
                @Override
                public void onPause() {
                    //点击暂停
                }
            });
            mPlayer.setOnReStartListener(new IjkPlayer.OnReStartListener() {
                @Override
                public boolean onReStart(String url) {
                    return false;
                }
            });
            // Replaying from the start restarts the timer, so the watermark begins a fresh pass
            // immediately.
            mPlayer.setOnRePlayClickListener(new IjkPlayer.onRePlayClickListener() {
                @Override
                public void onRePlay() {
                    //从头开始播放
                    if (getCurrentUser() != null) {
                        if (1 == getCurrentUser().getAddWaterMark()) {  //水印弹幕走马灯效果
                            startTimer(true);
                        }
                    }
                }
            });
        }
    }

    private Timer mTimer;
    private TimerTask mTask;

    /**
     * 开启定时器，每隔duration时间发送一次弹幕动画消息
     */
    private void startTimer(final boolean isVideo) {
        // The mode is recorded before the old timer stops, because startAnimation reads
        // fileTypeIsVideo on every tick.
        fileTypeIsVideo = isVideo;
        // Stopping first keeps at most one Timer alive, no matter how often play, replay or
        // rotation call this.
        stopTimer();
        mTimer = new Timer();

        mTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own background thread. The work is hopped to the
                // UI thread and sent to the handler, which touches views on the main thread;
                // handleMessage ignores the 17.
                runOnUiThread(new Runnable() {
                    public void run() {
                        handler.sendEmptyMessage(17);
                    }
                });
            }
        };
        // The zero delay gives the first pass at once, then one every duration ms. duration is
        // read here, so a new value only takes effect when the timer is started again.
        mTimer.schedule(mTask, 0, duration);
    }

    //取消定时任务
    private void stopTimer() {
        // cancel stops future runs, purge drops the cancelled task, and nulling both lets
        // startTimer build fresh ones. With no timer, this does nothing.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
            mTask = null;
        }
    }

    /**
     * 开启弹幕水印效果
     */
    private void startAnimation(int fromY) {
        // Visibility is checked again on every pass, so a change in the user's watermark flag
        // shows up on the next tick.
        if (getCurrentUser() != null) {
            if (1 == getCurrentUser().getAddWaterMark()) {  //水印弹幕走马灯效果
                mDanMuContentTv.setVisibility(View.VISIBLE);

                // For documents, the overlay text shows unless the resource counts as missing, by
                // the same rule as initIntent but reading the file type from the intent. In video
                // mode, that view keeps whatever visibility it has.
                if (!fileTypeIsVideo) {
                    if (BooleanEnum.False.getValue() == mIsUploadUrlExist && 26 != getIntent().getIntExtra("fileType", -1)) {
                        mFileDanMuContentTv.setVisibility(View.GONE);
                    } else {
                        mFileDanMuContentTv.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                mDanMuContentTv.setVisibility(View.GONE);
                mFileDanMuContentTv.setVisibility(View.GONE);
            }
        }

        // TranslateAnimation with plain floats uses pixel offsets from each view's own position.
        // For example, at width 1080 the text slides from x 1230 to x -1380 at a fixed y, 2610 px
        // over animationTime.
        TranslateAnimation translateAnimation = new TranslateAnimation(getScreenWidth() + 150, -getScreenWidth() - 300, fromY, fromY);
        translateAnimation.setDuration(animationTime);
        // fillAfter leaves the text at its end offset after the pass. Because one animation object
        // drives both text views, they move together.
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        mDanMuContentTv.startAnimation(translateAnimation);
        mFileDanMuContentTv.startAnimation(translateAnimation);
        translateAnimation.startNow();
    }

    /**
     * Reads the current display width in pixels. startAnimation calls it on each pass, so after a
     * rotation the passes use the new width.
     */
    private int getScreenWidth() {
        WindowManager mWm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        mWm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    protected IKnowledgeFilePreviewPresenter createPresenter() {
        return new KnowledgeFilePreviewPresenterImpl(this, this);
    }

    private void initView() {
        // The detail request is sent as soon as the id is known; its reply arrives in
        // getKnowledgeFileDetail.
        mResourceId = getIntent().getStringExtra("resourceId");
        getPresenter().getKnowledgeFileDetail(mResourceId, mUserId);
        // The like icon shows the not-liked state until the detail reply says otherwise.
        mThumbUpIv.setImageResource(R.mipmap.res_app_knowledge_file_preview_sign_up_black);

        isFromMyLaunch = getIntent().getBooleanExtra("showMore", false);
        // The more button is shown first; the branches below hide it again where they need to.
        findViewById(R.id.btn_more).setVisibility(View.VISIBLE);
        int auditState = getIntent().getIntExtra("auditState", 2);
        // A missing "auditState" extra means 2. Any other value hides like, score, comment and the
        // bottom bar. The more button then stays only for the user's own resources, and only with
        // delete, without share.
        if (2 != auditState) {
            mThumbUpl.setVisibility(View.GONE);//点赞"不赞"
            if (isFromMyLaunch) {
                mDialogHideShare = true;
                findViewById(R.id.btn_more).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.btn_more).setVisibility(View.GONE);
            }

            mScoreLl.setVisibility(View.GONE);//评分
            mCommentLl.setVisibility(View.GONE);//评论
            mBottomLl.setVisibility(View.GONE);//底部评分、评论
        } else {
            // For audit state 2, two checks lead to the own-resource-only rule above: a
            // share-shield flag of 1, or a true result from isJinShanEnvironment. Otherwise the
            // more button shows with share, plus delete when isFromMyLaunch.
            if (1 == mUserManager.getCurrentUser().getShieldShare()) {
                if (isFromMyLaunch) {
                    mDialogHideShare = true;
                    findViewById(R.id.btn_more).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.btn_more).setVisibility(View.GONE);
                }
            } else {
                if (TenantManager.getInstance().isJinShanEnvironment()) {
                    if (isFromMyLaunch) {
                        mDialogHideShare = true;
                        findViewById(R.id.btn_more).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.btn_more).setVisibility(View.GONE);
                    }
                } else {
                    findViewById(R.id.btn_more).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void getKnowledgeFileDetail(final KnowledgeFileListDetailEntity entity) {
        // A null entity or a null upload URL leads to the empty view. An empty-string upload URL
        // passes this check.
        if (entity != null && entity.getUploadUrl() != null) {
            // This repeats initIntent's missing-resource rule, but reads the file type from the
            // entity instead of the intent.
            if (BooleanEnum.False.getValue() == mIsUploadUrlExist && 26 != entity.getFileType()) {
                mNormalLayout.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.VISIBLE);
                mEmptyTv.setText("您访问的资源不存在");
            } else {
                mNormalLayout.setVisibility(View.VISIBLE);
                mEmptyLayout.setVisibility(View.GONE);
                mKnowledgeShareButton.setClickable(true);
            }

            mDetailEntity = entity;

            // Only BooleanEnum.False counts as not liked or not scored. Any other value shows the
            // "yet" icon and, for likes, sets isThumbUp.
            if (BooleanEnum.False.getValue() == mDetailEntity.getIsSupported()) {  //点赞
                isThumbUp = false;
                mThumbUpIv.setImageResource(R.mipmap.res_app_knowledge_file_preview_sign_up_black);
            } else {
                isThumbUp = true;
                mThumbUpIv.setImageResource(R.mipmap.res_app_knowledge_file_preview_sign_up_black_yet);
            }

            if (BooleanEnum.False.getValue() == mDetailEntity.getIsScore()) {  //评分
                mScoreIv.setImageResource(R.mipmap.res_app_knowledge_file_preview_scores_black);
            } else {
                mScoreIv.setImageResource(R.mipmap.res_app_knowledge_file_preview_scores_black_yet);
            }
            // After a like, unlike or score has set isRefresh, a repeated reply leaves the title,
            // document and player untouched.
            if (!isRefresh) {
                if (entity.getResourceName() != null) {
                    mTitleTv.setText(entity.getResourceName());
                }
                // Only these five types go to the player. Every other value, including Avi, Mkv,
                // Wmv and type 26, goes to the document view.
                if (entity.getFileType() != FileTypeEnum.Mp4.getValue()
                        && entity.getFileType() != FileTypeEnum.Flv.getValue()
                        && entity.getFileType() != FileTypeEnum.Mov.getValue()
                        && entity.getFileType() != FileTypeEnum.Mpg.getValue()
                        && entity.getFileType() != FileTypeEnum.Mp3.getValue()) {
                    // Starting in document mode lets startAnimation show the document overlay
                    // text.
                    if (1 == getCurrentUser().getAddWaterMark()) {
                        startTimer(false);
                    }
                    // The file type is mapped to its FileTypeEnum extension, and an unmatched type
                    // leaves "". The result is used only in getMsg, as the resource name followed
                    // by the extension.
                    String fileType = "";
                    if (entity.getFileType() == FileTypeEnum.Doc.getValue()) {
                        fileType = FileTypeEnum.Doc.getExt();
                    } else if (entity.getFileType() == FileTypeEnum.Docx.getValue()) {
                        fileType = FileTypeEnum.Docx.getExt();
                    } else if (entity.getFileType() == FileTypeEnum.Ppt.getValue()) {
                        fileType = FileTypeEnum.Ppt.getExt();
                    } else if (entity.getFileType() == FileTypeEnum.Pptx.getValue()) {
                        fileType = FileTypeEnum.Pptx.getExt();
                    } else if (entity.getFileType() == FileTypeEnum.Xls.getValue()) {
                        fileType = FileTypeEnum.Xls.getExt();
                    } else if (entity.getFileType() == FileTypeEnum.Xlsx.getValue()) {
                        fileType = FileTypeEnum.Xlsx.getExt();
                    } else if (entity.getFileType() == FileTypeEnum.Txt.getValue()) {
                        fileType = FileTypeEnum.Txt.getExt();
                    } else if (entity.getFileType() == FileTypeEnum.Pdf.getValue()) {
                        fileType = FileTypeEnum.Pdf.getExt();
                    } else if (entity.getFileType() == FileTypeEnum.Mp4.getValue()) {
                        fileType = FileTypeEnum.Mp4.getExt();
                    } else if (entity.getFileType() == FileTypeEnum.Flv.getValue()) {
                        fileType = FileTypeEnum.Flv.getExt();
                    } else if (entity.getFileType() == FileTypeEnum.Amr.getValue()) {
                        fileType = FileTypeEnum.Amr.getExt();
                    } else if (entity.getFileType() == FileTypeEnum.Avi.getValue()) {
                        fileType = FileTypeEnum.Avi.getExt();
                    } else if (entity.getFileType() == FileTypeEnum.Rm.getValue()) {
                        fileType = FileTypeEnum.Rm.getExt();
                    } else if (entity.getFileType() == FileTypeEnum.Rmvb.getValue()) {
                        fileType = FileTypeEnum.Rmvb.getExt();
                    } else if (entity.getFileType() == FileTypeEnum.Mov.getValue()) {
                        fileType = FileTypeEnum.Mov.getExt();
                    } else if (entity.getFileType() == FileTypeEnum.Mkv.getValue()) {
                        fileType = FileTypeEnum.Mkv.getExt();
                    } else if (entity.getFileType() == FileTypeEnum.Wmv.getValue()) {
                        fileType = FileTypeEnum.Wmv.getExt();
                    } else if (entity.getFileType() == FileTypeEnum.Jpg.getValue()) {
                        fileType = FileTypeEnum.Jpg.getExt();
                    } else if (entity.getFileType() == FileTypeEnum.Jpeg.getValue()) {
                        fileType = FileTypeEnum.Jpeg.getExt();
                    } else if (entity.getFileType() == FileTypeEnum.Png.getValue()) {
                        fileType = FileTypeEnum.Png.getExt();
                    } else if (entity.getFileType() == FileTypeEnum.Gif.getValue()) {
                        fileType = FileTypeEnum.Gif.getExt();
                    } else if (entity.getFileType() == FileTypeEnum.Rar.getValue()) {
                        fileType = FileTypeEnum.Rar.getExt();
                    } else if (entity.getFileType() == FileTypeEnum.Zip.getValue()) {
                        fileType = FileTypeEnum.Zip.getExt();
                    } else if (entity.getFileType() == FileTypeEnum.Mp3.getValue()) {
                        fileType = FileTypeEnum.Mp3.getExt();
                    } else if (entity.getFileType() == FileTypeEnum.Mpg.getValue()) {
                        fileType = FileTypeEnum.Mpg.getExt();
                    } else if (entity.getFileType() == FileTypeEnum.OutUrl.getValue()) {
                        fileType = FileTypeEnum.OutUrl.getExt();
                    }

                    mLayoutPlayerContainer.setVisibility(View.GONE);
                    final String finalFileType = fileType;
                    mDocumentView.setListener(new DocumentViewListener(this, mDocumentView) {
                        @Override
                        public String getMsg() {
                            return entity.getResourceName() + finalFileType;
                        }
                    });
                    // This second listener logs each callback through Log.e with the URL or the
                    // extension.
                    mDocumentView.setListener(new DocumentView.Listener() {
                        @Override
                        public void onShowImage(String url, boolean isLocalFile) {
                            Log.e("DocumentViewsetListe", "onShowImage" + url);

                        }

                        @Override
                        public void onShowFile(String url, String fileName) {
                            Log.e("DocumentViewsetListe", "onShowFile" + url);

                        }

                        @Override
                        public void onShowWeb(String url) {
                            Log.e("DocumentViewsetListe", "onShowWeb" + url);

                        }

                        @Override
                        public boolean onInfo(int info, String ext) {
                            Log.e("DocumentViewsetListe", "onInfo" + ext);
                            return false;
                        }
                    });

                    // The document URL is the upload URL, except for type 26, which takes the
                    // transformed URL. The second argument is the external storage root path.
                    String url = entity.getUploadUrl();
                    if (26 == entity.getFileType()) {
                        url = entity.getTransformedUrl();
                    }
                    mDocumentView.view(url, Environment.getExternalStorageDirectory().getAbsolutePath());
                } else {
                    initPlayer();
                    // The document overlay text is hidden for media; only the player's own
                    // watermark text scrolls.
                    mFileDanMuContentTv.setVisibility(View.GONE);
                    mLayoutPlayerContainer.setVisibility(View.VISIBLE);
                    if (entity.getFileType() == FileTypeEnum.Mp3.getValue()) {
                        mGifIv.setVisibility(View.VISIBLE);
                        // MP3 resources get an animated GIF background loaded by Glide, with the
                        // source cached on disk; video types hide that image.
                        Glide.with(this).load(R.drawable.res_app_gif_music_play_bg).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mGifIv);
                    } else {
                        mGifIv.setVisibility(View.GONE);
                    }
                    // The upload URL is preferred, with the transformed URL as a fallback. With
                    // neither, a toast appears and mPlayUrl stays unset, so the big play button
                    // later returns early in playVideo.
                    if (!AeduStringUtil.isEmpty(entity.getUploadUrl())) {
                        mPlayUrl = entity.getUploadUrl();
                        playVideo(mPlayUrl);
                    } else if (!AeduStringUtil.isEmpty(entity.getTransformedUrl())) {
                        mPlayUrl = entity.getTransformedUrl();
                        playVideo(mPlayUrl);
                    } else {
                        Toast.makeText(this, "视频正在转码中，请稍后再试。。。", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            showEmptyView();
        }
    }

    /**
     * 展示缺省页
     */
    private void showEmptyView() {
        // This leaves mEmptyTv's text unchanged, unlike the missing-resource branches, which set
        // their own message.
        mNormalLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
    }

    public void playVideo(String url) {
        // A null or empty URL returns early, for example when the big play button is tapped before
        // any URL is known.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        hideAll();
        mLayoutPlayerContainer.setVisibility(View.VISIBLE);
        // Without a player, the container shows but nothing plays. A running video is stopped
        // before the new URL starts.
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.play(url);
        }
    }


    @OnClick({R.id.iv_knowledge_file_preview_back, R.id.ll_knowledge_file_preview_thumb_up,
            R.id.ll_knowledge_file_preview_score, R.id.ll_knowledge_file_preview_comment, R.id.ll_knowledge_share_change_to_introduce, R.id.rl_knowledge_file_preview_back, R.id.layout_knowledge_preview_play_big_button})
    public void onClick(View view) {
        final Intent intent;
        switch (view.getId()) {
            case R.id.layout_knowledge_preview_play_big_button://播放按钮
                playVideo(mPlayUrl);
                break;
            case R.id.rl_knowledge_file_preview_back:
                // The top-bar back area posts the list-update event before closing, while the
                // image back button closes without posting.
                postView();
                finish();
                break;
            case R.id.iv_knowledge_file_preview_back:
                finish();
                break;
            case R.id.ll_knowledge_share_change_to_introduce:
                //切换到知识简介，带出知识摘要字段进行页面间的数据传递
                Intent intentIntroduce = new Intent(this, KnowledgeIntroduceActivity.class);
                String summary = "";
                // The summary screen always gets a string extra, "" when the entity has no
                // summary.
                if (mDetailEntity.getSummary() != null) {
                    summary = mDetailEntity.getSummary();
                }
                intentIntroduce.putExtra("knowledgeSummary", summary);
                startActivity(intentIntroduce);
                break;
            case R.id.ll_knowledge_file_preview_thumb_up:
                // The tap only sends the request; the icon and isThumbUp change in thumbUpSucc or
                // thumbUpCancle.
                if (isThumbUp) {
                    getPresenter().thumbUpCancle(mResourceId, mUserId);
                } else {
                    getPresenter().thumbUpSuc(mResourceId, mUserId);
                }
                break;
            case R.id.ll_knowledge_file_preview_score:
                filePreviewScore();
                break;
            case R.id.ll_knowledge_file_preview_comment:
                // The comment screen is opened by intent action and gets the resource id and list
                // position.
                intent = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_COMMENT_DETAIL);
                intent.putExtra("resourceId", mResourceId);
                intent.putExtra("clickedPosition", mClickedPosition);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetAppletQrcodeSucc(JSONObject result) {
        // A null result comes from toShare's cached path and keeps the stored values. A real reply
        // overwrites both, with null when a key is absent.
        if (result != null) {
            mQrcodeUrl = result.optString("imageUrl", null);
            mScene = result.optString("scene", null);
        }

        // When the reply has no imageUrl, the share fails and the next tap asks again.
        if (mQrcodeUrl == null) {
            AeduToastUtil.show("分享失败");
            return;
        }

        // The dialog lists the friend and circle items. The callback's which value chooses the
        // branch below: 0 for friend, 1 for timeline.
        ShareDialog.show(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                dialog.dismiss();
                // The share poster is built from the resource title and the current user's avatar,
                // organisation, name and QR code.
                ShareView.KnowledgeData data = new ShareView.KnowledgeData();
                data.title = mDetailEntity.getResourceName();
                data.recommenderAvatar = getCurrentUser().getImageUrl();
                data.recommenderOrg = getCurrentUser().getOrgName();
                data.recommenderName = getCurrentUser().getRealName();
                data.qrcodeUrl = mQrcodeUrl;
                ShareView.attachKnowledge(KnowledgeFilePreviewActivity.this, data, new ShareView.Callback() {
                    @Override
                    public void onResult(final Bitmap bitmap, final Bitmap clipedBitmap) {
                        // The entity is checked again because this callback runs after the poster
                        // has been rendered.
                        if (mDetailEntity == null) {
                            return;
                        }
                        try {
                            ShareMessage data = new ShareMessage();
                            // Friend shares get a fixed title, while timeline shares use the
                            // resource name.
                            data.title = (which == 0) ? "现在开启学习旅程👇" : mDetailEntity.getResourceName();
                            data.webpageUrl = "http://www.learning-portal.example/";
                            data.scene = mScene;
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            // The full image is JPEG at quality 100. The thumbnail is scaled to
                            // half width and half height and saved at quality 60; for example,
                            // 750x1334 becomes 375x667.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            data.imageData = bos.toByteArray();
                            ByteArrayOutputStream tbos = new ByteArrayOutputStream();
                            Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
                            thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 60, tbos);
                            data.thumb = tbos.toByteArray();
                            data.description = getString(R.string.app_name);
                            tbos.close();
                            bos.close();
                            // Each which value picks its own share call and msgType; any value
                            // other than 0 or 1 sends nothing.
                            if (which == 0) {
                                data.msgType = 6;
                                ShareManager.getInstance().shareToWeChatFriend(data, new ShareManager.Callback() {
                                    @Override
                                    public void onSuccess(Object... data) {
                                        // Both poster bitmaps are recycled once the share call
                                        // reports success or error, so nothing may use them
                                        // afterwards.
                                        bitmap.recycle();
                                        clipedBitmap.recycle();
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        bitmap.recycle();
                                        clipedBitmap.recycle();
                                        AeduToastUtil.show(msg);
                                    }
                                });
                            } else if (which == 1) {
                                data.msgType = 2;
                                ShareManager.getInstance().shareToWeChatTimeline(data, new ShareManager.Callback() {
                                    @Override
                                    public void onSuccess(Object... data) {
                                        bitmap.recycle();
                                        clipedBitmap.recycle();
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        bitmap.recycle();
                                        clipedBitmap.recycle();
                                        AeduToastUtil.show(msg);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            AeduToastUtil.show("分享失败");
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        AeduToastUtil.show("分享失败");
                    }
                });
            }
        }, ShareItem.WECHAT_FRIEND, ShareItem.WECHAT_CIRCLE);
    }

    private void filePreviewScore() {
        // Scoring needs the loaded detail, so taps before the detail reply do nothing.
        if (mDetailEntity == null) {
            return;
        }
        // For a resource not yet scored, a fresh dialog opens. Commit rejects zero stars with a
        // toast; otherwise the star value, cast to int, goes to the presenter, and saveStar closes
        // the dialog.
        if (mDetailEntity.getIsScore() == BooleanEnum.False.getValue()) {
            scoresDialog = new KnowledgePreviewScoresDialog(this, new CourseEnterDataEntity());
            scoresDialog.setOnCommitClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //未点击评分，提示
                    if ((int) scoresDialog.getStar() == 0) {
                        AeduToastUtil.show(KnowledgeFilePreviewActivity.this.getResources()
                                .getString(R.string.res_app_course_detail_please_select_star));
                        return;
                    }

                    getPresenter().starDetailSave(mResourceId, mUserId, (int) scoresDialog.getStar());
                }
            });
            scoresDialog.show();
        } else {
            // For a resource already scored, the dialog is built with state True and the stored
            // star. No commit listener is attached here.
            CourseEnterDataEntity entity = new CourseEnterDataEntity();
            entity.setState(BooleanEnum.True.getValue());
            entity.setStar(mDetailEntity.getUserStar());
            scoresDialog = new KnowledgePreviewScoresDialog(this, entity);
            scoresDialog.show();
        }
    }

    @Override
    public void saveStar(CommonEntity entity, int star) {
        AeduToastUtil.show(getResources().getString(R.string.res_app_knowledge_scores_suc));
        // This dismisses the dialog that filePreviewScore stored. The entity is then marked as
        // scored with the given star, so the next tap opens the stored-score dialog.
        scoresDialog.dismiss();//评分成功

        mScoreIv.setImageResource(R.mipmap.res_app_knowledge_file_preview_scores_black_yet);//icon变红
        mDetailEntity.setIsScore(1);//设置已评分
        mDetailEntity.setUserStar(star);//设置评分值

        if (BooleanEnum.False.getValue() == mDetailEntity.getIsScore()) {  //文件预览 评分
            mScoreIv.setImageResource(R.mipmap.res_app_knowledge_file_preview_scores_black);//切换到黑色
        } else {
            mScoreIv.setImageResource(R.mipmap.res_app_knowledge_file_preview_scores_black_yet);//切换到红色
        }
        // Marks the screen as refreshed, so a repeated detail reply will not reload the content.
        isRefresh = true;
    }

    @Override
    public void thumbUpSucc(CommonEntity entity) {
        AeduToastUtil.show(getResources().getString(R.string.res_app_knowledge_thumb_up_suc));
        isRefresh = true;
        // isSupported is set to 1, then isThumbUp and the icon are derived from it by the same
        // rule as the detail reply.
        mDetailEntity.setIsSupported(1);
        if (BooleanEnum.False.getValue() == mDetailEntity.getIsSupported()) {  //点赞,切换点赞、不点赞
            isThumbUp = false;
            mThumbUpIv.setImageResource(R.mipmap.res_app_knowledge_file_preview_sign_up_black);
        } else {
            isThumbUp = true;
            mThumbUpIv.setImageResource(R.mipmap.res_app_knowledge_file_preview_sign_up_black_yet);
        }

        //通知上一个界面点赞、不赞状态
        EventBusController.BusEvent event = new EventBusController.BusEvent();
        // The event carries code 5, the list position from the intent and BooleanEnum.True in
        // arg3.
        event.arg1 = 5;
        event.arg2 = getIntent().getIntExtra("clickedPosition", -1);// 点赞列表属性下标 、文件预览属性下标
        event.arg3 = BooleanEnum.True.getValue();// 1：赞
        EventBusController.post(event);
    }

    @Override
    public void thumbUpCancle(CommonEntity entity) {
        AeduToastUtil.show(getResources().getString(R.string.res_app_knowledge_cancel_thumb_up));
        isRefresh = true;
        // isSupported is set to 2, then isThumbUp and the icon are derived from it by the same
        // rule as the detail reply.
        mDetailEntity.setIsSupported(2);
        if (BooleanEnum.False.getValue() == mDetailEntity.getIsSupported()) {  //点赞,切换点赞、不点赞
            isThumbUp = false;
            mThumbUpIv.setImageResource(R.mipmap.res_app_knowledge_file_preview_sign_up_black);
        } else {
            isThumbUp = true;
            mThumbUpIv.setImageResource(R.mipmap.res_app_knowledge_file_preview_sign_up_black_yet);
        }

        //通知上一个界面点赞、不赞状态
        EventBusController.BusEvent event = new EventBusController.BusEvent();
        // The event carries code 6, the list position from the intent and -1 in arg3.
        event.arg1 = 6;
        event.arg2 = getIntent().getIntExtra("clickedPosition", -1);// 点赞列表属性下标 、文件预览属性下标
        event.arg3 = -1;
        EventBusController.post(event);
    }

    @Override
    public void onDeleteResourceSucc() {
        EventBusController.BusEvent event = new EventBusController.BusEvent();
        // The list is told which position was deleted, and the screen closes right after posting.
        event.arg1 = 25;
        event.arg2 = getIntent().getIntExtra("clickedPosition", -1);// 点赞列表属性下标 、文件预览属性下标
        event.arg3 = -1;

        EventBusController.post(event);
        finish();
    }

    @Override
    public void onDeleteResourceFail(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void onFailure(String error) {
        // Any open loading dialog is closed before the error text is shown.
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(error);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This block runs only when a player exists, that is on the media path; document screens
        // only hide the big play button below.
        if (mPlayer != null) {
            mPlayer.onConfigurationChanged(newConfig);
            // Landscape hides the top bar and, for audit state 2, the bottom bar, and lets the
            // player fill the height. Portrait restores both bars and sets the player height to
            // the setting_length_800 dimension.
            mTopRl.setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
            resetTimer(newConfig);
            int auditState = getIntent().getIntExtra("auditState", 2);
            if (2 != auditState) {
                mBottomLl.setVisibility(View.GONE);//底部评分、评论
            } else {
                mBottomLl.setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);//底部评分、评论
            }

            // New FrameLayout params are built from the current ones, so the width is kept and
            // only the height changes.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mLayoutPlayerContainer.getLayoutParams());
            params.height = (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? ViewGroup.LayoutParams.MATCH_PARENT : getResources().getDimensionPixelSize(R.dimen.setting_length_800));
            mLayoutPlayerContainer.setLayoutParams(params);
        }
        // The big play button is hidden after every configuration change, whether or not a player
        // exists.
        mLayoutPlayButton.setVisibility(View.GONE);
    }

    /**
     * 重置当前定时任务-重新计时
     */
    private void resetTimer(Configuration newConfig) {
        // Landscape picks the 12000/19000 ms periods and portrait the 9000/14000 ms ones. The
        // timer restarts in video mode only when the watermark flag is 1.
        duration = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? 12000 : 9000;
        animationTime = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? 19000 : 14000;
        if (1 == getCurrentUser().getAddWaterMark()) {
            startTimer(true);
        }
    }

    @Override
    protected void onPause() {
        // The document view and the player pause, and the big play button appears unless a back
        // press was consumed. The timer stops and restarts on the next play, replay or orientation
        // change.
        mDocumentView.onPause();
        if (mPlayer != null) {
            mPlayer.pause();
            if (!isBack) {
                mLayoutPlayButton.setVisibility(View.VISIBLE);
            }
        }
        stopTimer();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The document view, the player and the timer are all released before the activity is
        // destroyed.
        mDocumentView.onDestroy();
        if (mPlayer != null) {
            mPlayer.onDestroy();
        }
        stopTimer();
        super.onDestroy();
    }

    /**
     * 退出列表更新点赞、不赞状态
     */
    private void postView() {
        //通知上一个界面点赞、不赞状态
        int auditState = getIntent().getIntExtra("auditState", 2);
        // Only audit state 2 posts an update. The event carries code 12, the list position and
        // BooleanEnum.True, whatever the current like state.
        if (2 != auditState) {
            return;
        }
        EventBusController.BusEvent event = new EventBusController.BusEvent();
        event.arg1 = 12;
        event.arg2 = getIntent().getIntExtra("clickedPosition", -1);// 点赞列表属性下标 、文件预览属性下标
        event.arg3 = BooleanEnum.True.getValue();// 1：赞

        EventBusController.post(event);
    }


    @Override
    public void onBackPressed() {
        // The update event is posted on every back press, even one the player consumes. When it is
        // consumed, the activity stays open and the big play button shows.
        postView();
        if (mPlayer != null && mPlayer.onBackPressed()) {
            isBack = true;
            mLayoutPlayButton.setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }

    //弹幕在上下两个位置间交替滚动
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is created on the main thread, so each message runs startAnimation
            // there. The message's what value is not read; only isTop chooses the row.
            if (isTop) {
                startAnimation(20);
                isTop = false;
            } else {
                startAnimation(100);
                isTop = true;
            }
        }
    };

}
