/*
 * Shows one knowledge-base resource: audio and video types play in an embedded IjkPlayer1 with
 * pause, resume and 15-second skips, and other types open in a DocumentView. Once the storage and
 * phone-state permission prompt is answered, initView reads the intent extras, decides which of
 * the thumb-up, score, comment and more controls appear, and asks the presenter for the detail,
 * which comes back through getKnowledgeFileDetail and is kept in mDetailEntity. Thumb-up, scoring,
 * deleting and sharing each go through the presenter and return through a view callback that
 * updates the icons and, for thumb-up and delete, posts an EventBusController event carrying the
 * list position passed in as "clickedPosition". Sharing fetches a QR code once, caches it, and
 * sends a rendered card image to WeChat friend or timeline sharing.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view.impl;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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

import java.io.ByteArrayOutputStream;
import java.util.List;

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

import tv.danmaku.ijk.media.player.media.IjkPlayer1;

/**
 * The presenter comes from createPresenter and is reached through getPresenter(); every server
 * result reaches this activity through the IKnowledgeFilePreviewView methods below.
 */
public class KnowledgeMp3PreviewActivity extends MainframeActivity<IKnowledgeFilePreviewPresenter> implements IKnowledgeFilePreviewView {
    /**
     * 播放器容器
     */
    @BindView(R.id.ll_knowledge_preview_layout_player_container)
    LinearLayout mLayoutPlayerContainer;

    /**
     * 播放大按钮
     */
    @BindView(R.id.layout_knowledge_preview_play_big_button)
    View mLayoutPlayButton;

    /**
     * Shows the resource name once the detail has loaded; it is left unchanged when the name is
     * null.
     */
    @BindView(R.id.tv_knowledge_mp3_resource_name)
    TextView mResourceName;
    /**
     * Toggle button whose background shows the state: the bg1 drawable after a pause, on
     * completion or when the app leaves the foreground, and the bg drawable while playing.
     */
    @BindView(R.id.play_button_iv)
    ImageView mPlayBtn;
    /**
     * Skips playback back by 15 seconds, clamped at the start.
     */
    @BindView(R.id.iv_back_play)
    ImageView mBackPlayIv;
    /**
     * Skips playback forward by 15 seconds, clamped at the duration.
     */
    @BindView(R.id.iv_front_play)
    ImageView mFrontPlayIv;

    /**
     * Top title bar, hidden in landscape by onConfigurationChanged.
     */
    @BindView(R.id.rl_knowledge_file_preview_title)
    RelativeLayout mTopRl;
    @BindView(R.id.rl_knowledge_file_preview_back)
    RelativeLayout mBackRl;
    /**
     * Used only for non-media file types; it is also paused and destroyed along with the
     * activity's lifecycle.
     */
    @BindView(R.id.dv_knowledge_file_preview)
    DocumentView mDocumentView;
    @BindView(R.id.iv_knowledge_file_preview_back)
    ImageView mBackIv;
    @BindView(R.id.tv_knowledge_file_preview_title)
    TextView mTitleTv;
    /**
     * mNormalLayout and mEmptyLayout are shown one at a time: the normal one after a usable
     * detail, the empty one when the detail or its upload URL is null.
     */
    @BindView(R.id.normal_layout)
    View mNormalLayout;
    /**
     * Despite its name, tapping this opens KnowledgeIntroduceActivity with the resource summary
     * rather than the share flow.
     */
    @BindView(R.id.ll_knowledge_share)
    LinearLayout mKnowledgeShareButton;
    @BindView(R.id.empty_layout)
    View mEmptyLayout;

    /**
     * 点赞布局
     */
    @BindView(R.id.ll_knowledge_file_preview_thumb_up)
    LinearLayout mThumbUpl;
    /**
     * 点赞图标
     */
    @BindView(R.id.iv_knowledge_file_preview_thumb_up)
    ImageView mThumbUpIv;
    /**
     * 打分布局
     */
    @BindView(R.id.ll_knowledge_file_preview_score)
    LinearLayout mScoreLl;
    /**
     * 打分图标
     */
    @BindView(R.id.iv_knowledge_file_preview_score)
    ImageView mScoreIv;
    /**
     * 评论布局
     */
    @BindView(R.id.ll_knowledge_file_preview_comment)
    LinearLayout mCommentLl;

    /**
     * app中公共头部的布局的标题返回按钮
     */
    @BindView(R.id.layout_knowledge_preview_normal_back_button_container)
    View mBackButtonContainer;
    /**
     * Bottom action bar; it stays hidden when the resource is not approved and also hides in
     * landscape.
     */
    @BindView(R.id.ll_knowledge_file_preview_bottom)
    LinearLayout mBottomLl;

    /**
     * Replaced in initView by the "resourceId" intent extra and then passed to every presenter
     * call.
     */
    private String mResourceId = "";
    /**
     * Read when the instance is constructed, so it holds the user current at that moment.
     */
    private String mUserId = getCurrentUserId();
    private boolean fileTypeIsVideo = false;
    private boolean isBack = false;
    private boolean isThumbUp = false;
    private KnowledgePreviewScoresDialog scoresDialog;
    /**
     * List position from the "clickedPosition" extra, -1 when absent; forwarded to the comment
     * screen.
     */
    private int mClickedPosition;
    /**
     * 资源详情实体
     */
    private KnowledgeFileListDetailEntity mDetailEntity;

    /**
     * Address last chosen for playback: the upload URL, or the transformed URL when the upload one
     * is empty.
     */
    private String mPlayUrl;
    /**
     * Cached QR code image address; once set it is reused for later shares without another
     * request.
     */
    private String mQrcodeUrl = null;

    private IjkPlayer1 mPlayer;
    private boolean isPlaying = false;
    /**
     * Set from the "showMore" extra; it enables the delete entry in the more menu and decides
     * whether the more button stays visible when sharing is hidden.
     */
    private boolean isFromMyLaunch = false;
    /**
     * Scene value from the same QR code response, passed on to the share message.
     */
    private String mScene;

    /**
     * app中公共头部的布局的标题返回按钮
     */
    @BindView(R.id.ib_knowledge_preview_normal_back_button)
    ImageButton mBackButton;
    private ImageView mGifIv;
    /**
     * Set after a thumb-up, unlike or score result so that a later detail delivery only refreshes
     * the icons and does not restart playback or reload the document.
     */
    private boolean isRefresh;
/**
 * Only ever set to true, in initView; when true, the more menu omits its share entry.
 */
private boolean mDialogHideShare = false;
    /**
     * Builds the bottom popup each time: the third row is always hidden, the fourth row is a
     * cancel button, the first row shares unless mDialogHideShare is set, and the second row
     * deletes only when isFromMyLaunch is true.
     */
    @OnClick(R.id.btn_more)
    public void onMoreClick() {
        final ImitationIosPopupWindow popupWindow = new ImitationIosPopupWindow(this);
        popupWindow.backgroundAlpha(this, 0.5f);
        popupWindow.getThirdLayout().setVisibility(View.GONE);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.getFourthTextView().setTextColor(getResources().getColor(R.color.gray_6A6A6A));
        popupWindow.getFourthTextView().setText("取消");
        if(mDialogHideShare){
            popupWindow.getFirstLayout().setVisibility(View.GONE);
        }else{
        popupWindow.getFirstLayout().setVisibility(View.VISIBLE);
        popupWindow.getFirstTextView().setText("分享");
        popupWindow.getFirstLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                    // Deletion result comes back through onDeleteResourceSucc or
                    // onDeleteResourceFail.
                    getPresenter().deleteResource(mResourceId, getCurrentUserId());
                    popupWindow.dismiss();
                }
            });
        } else {
            popupWindow.getSecondLayout().setVisibility(View.GONE);
        }
        popupWindow.getFourthLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Does nothing before the detail has loaded, because the share card needs the resource name.
     */
    private void toShare() {
        if (mDetailEntity == null) {
            return;
        }
        if(mQrcodeUrl != null){
            // Passing null makes onGetAppletQrcodeSucc keep the cached mQrcodeUrl and mScene and
            // go straight to the share dialog.
            onGetAppletQrcodeSucc(null);
        } else {
            // The reply arrives in onGetAppletQrcodeSucc, which caches the URL for later taps.
            getPresenter().getAppletQrcode(getCurrentUserId(), 4, mResourceId);
        }
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views would not be found.
        setContentView(R.layout.activity_knowledge_mp3_preview);
        setHeaderPanelVisibility(View.GONE);
        ButterKnife.bind(this);
        // initView and initIntent run once the permissions are answered, granted or refused: an
        // audio preview needs neither of them.
        Permission.request(this, new Permission.Callback() {
            @Override
            public void onResult(List<String> granted, List<String> rejected) {
            }

            @Override
            public void onGranted() {
                initView();
                initIntent();
            }

            @Override
            public boolean onRejected(List<String> rejected) {
                initView();
                initIntent();
                // Returning false leaves the rejection to the permission screen's dialog.
                return false;
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Hides the normal back button, the player container and the big play button; playVideo calls
     * it and then shows the player container again.
     */
    public void hideAll() {
        mBackButtonContainer.setVisibility(View.GONE);
        mLayoutPlayerContainer.setVisibility(View.GONE);
        mLayoutPlayButton.setVisibility(View.GONE);
    }

    private void initIntent() {
        Intent intent = getIntent();
        mClickedPosition = intent.getIntExtra("clickedPosition", -1);
    }

    /**
     * Creates the player only once, so repeated detail deliveries reuse the same instance and
     * listener.
     */
    private void initPlayer() {
        if (mPlayer == null) {
            mPlayer = new IjkPlayer1(this);
            mPlayer.setShowNavIcon(true);
            mPlayer.setOnPlayerStateListener(new IjkPlayer1.OnPlayerStateListener() {
                @Override
                public void onLoading() {
                    // Loading and playing both hide the big play button so it cannot restart a
                    // stream that is already starting.
                    mLayoutPlayButton.setVisibility(View.GONE);
                }

                @Override
                public void onPlay() {
                    mLayoutPlayButton.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                }

                @Override
                public void onComplete() {
                    // On completion only the small button's icon resets; the next tap goes through
                    // the resume branch of onClick.
                    mPlayBtn.setBackground(getResources().getDrawable(R.mipmap.res_app_knowledge_mp3_play_bg1));
                }

            });
        }
    }

    @Override
    protected IKnowledgeFilePreviewPresenter createPresenter() {
        return new KnowledgeFilePreviewPresenterImpl(this, this);
    }

    /**
     * Starts the detail request first, then sets control visibility from the "showMore" and
     * "auditState" extras; a missing auditState defaults to 2, which counts as approved.
     */
    private void initView() {
        mResourceId = getIntent().getStringExtra("resourceId");
        getPresenter().getKnowledgeFileDetail(mResourceId, mUserId);
        mThumbUpIv.setImageResource(R.mipmap.res_app_knowledge_file_preview_sign_up_black);
        isFromMyLaunch = getIntent().getBooleanExtra("showMore", false);

        boolean showMore = getIntent().getBooleanExtra("showMore", false);
        // Shown by default; the branches below may hide it again.
        findViewById(R.id.btn_more).setVisibility(View.VISIBLE);
        int auditState = getIntent().getIntExtra("auditState", 2);
        // Unapproved resources lose thumb-up, score, comment and the bottom bar; the more button
        // survives only for the user's own resource, with its share entry hidden, so only delete
        // remains.
        if (2 != auditState) {//审核未通过
            mThumbUpl.setVisibility(View.GONE);
            if (isFromMyLaunch) {
                mDialogHideShare = true;
                findViewById(R.id.btn_more).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.btn_more).setVisibility(View.GONE);
            }
            mScoreLl.setVisibility(View.GONE);
            mCommentLl.setVisibility(View.GONE);
            mBottomLl.setVisibility(View.GONE);
        } else {
            // The same own-or-hide rule applies when the current user's share-shield flag is 1 or
            // when the TenantManager environment check is true; only in the remaining case does
            // the full menu with sharing stay.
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
    public void getKnowledgeFileDetail(KnowledgeFileListDetailEntity entity) {
        // A null upload URL counts as no file at all, even if a transformed URL exists, and the
        // empty view is shown.
        if (entity == null || entity.getUploadUrl() == null) {
            showEmptyView();
            return;
        }
        mNormalLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setVisibility(View.GONE);
        mKnowledgeShareButton.setClickable(true);
        mDetailEntity = entity;
        // isThumbUp mirrors the server flag so the thumb-up tap knows whether to cancel or to add.
        if (BooleanEnum.False.getValue() == mDetailEntity.getIsSupported()){
            isThumbUp = false;
            mThumbUpIv.setImageResource(R.mipmap.res_app_knowledge_file_preview_sign_up_black);
        }else{
            isThumbUp = true;
            mThumbUpIv.setImageResource(R.mipmap.res_app_knowledge_file_preview_sign_up_black_yet);
        }
        if (BooleanEnum.False.getValue() == mDetailEntity.getIsScore()){
            mScoreIv.setImageResource(R.mipmap.res_app_knowledge_file_preview_scores_black);
        }else{
            mScoreIv.setImageResource(R.mipmap.res_app_knowledge_file_preview_scores_black_yet);
        }
        if (isRefresh) {
            return;
        }
        if (entity.getResourceName() != null) {
            mResourceName.setText(entity.getResourceName());
        }
        // Mp4, Flv, Mov, Mpg and Mp3 go to the player; every other type goes to the document
        // viewer branch.
        if ( entity.getFileType() == FileTypeEnum.Mp4.getValue()
                || entity.getFileType() == FileTypeEnum.Flv.getValue()
                || entity.getFileType() == FileTypeEnum.Mov.getValue()
                || entity.getFileType() == FileTypeEnum.Mpg.getValue()
                || entity.getFileType() == FileTypeEnum.Mp3.getValue()) {
            initPlayer();
            mLayoutPlayerContainer.setVisibility(View.VISIBLE);
            // Upload URL takes priority; for example, an empty upload URL with a non-empty
            // transformed URL plays the transformed one, and with both empty a toast says the
            // video is still being transcoded.
            if (!AeduStringUtil.isEmpty(entity.getUploadUrl())) {
                mPlayUrl = entity.getUploadUrl();
                playVideo(mPlayUrl);
            }else if(!AeduStringUtil.isEmpty(entity.getTransformedUrl())) {
                mPlayUrl = entity.getTransformedUrl();
                playVideo(mPlayUrl);
            }else{
                Toast.makeText(this, "视频正在转码中，请稍后再试。。。", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Maps the file type to its extension for the viewer's message text; a type matching
            // none of these leaves the extension empty, so the message is only the resource name.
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
            }
            mLayoutPlayerContainer.setVisibility(View.GONE);
            final String finalFileType = fileType;
            mDocumentView.setListener(new DocumentViewListener(this, mDocumentView) {
                @Override
                public String getMsg() {
                    // The message is the resource name followed directly by the extension string.
                    return entity.getResourceName() + finalFileType;
                }
            });
            // Opens the upload URL, giving the external storage root path as the viewer's second
            // argument.
            mDocumentView.view(entity.getUploadUrl(), Environment.getExternalStorageDirectory().getAbsolutePath());
        }
    }

    private void showEmptyView() {
        mNormalLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Ignores an empty URI; otherwise stops any current playback before starting the new one, and
     * does nothing when the player has not been created yet.
     */
    public void playVideo(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        hideAll();
        mLayoutPlayerContainer.setVisibility(View.VISIBLE);
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.play(uri);
        }
    }

    @OnClick({R.id.iv_back_play, R.id.iv_knowledge_file_preview_back, R.id.rl_knowledge_file_preview_back, R.id.play_button_iv, R.id.layout_knowledge_preview_play_big_button, R.id.ll_knowledge_file_preview_thumb_up, R.id.ll_knowledge_file_preview_score, R.id.ll_knowledge_file_preview_comment, R.id.ll_knowledge_share, R.id.iv_front_play})
    public void onClick(View view) {
        // Dispatches every bound tap by view id; ids not listed in the switch are ignored.
        switch (view.getId()) {
            case R.id.play_button_iv:
                isPlaying = !isPlaying;
                if (mPlayer != null) {
                    // A playing player is paused; a stopped one resumes from its position when
                    // getCurrentPosition is 0 or more, and otherwise restarts from mPlayUrl.
                    if (mPlayer.isPlaying()) {
                        mPlayer.pause();
                        mPlayBtn.setBackground(getResources().getDrawable(R.mipmap.res_app_knowledge_mp3_play_bg1));
                    } else {
                        //说明暂停过了
                        if (mPlayer != null && mPlayer.getCurrentPosition() >= 0) {
                            mPlayer.doPauseResume();
                        } else {
                            playVideo(mPlayUrl);
                        }
                        mPlayBtn.setBackground(getResources().getDrawable(R.mipmap.res_app_knowledge_mp3_play_bg));
                    }
                }
                break;
            case R.id.iv_back_play:
                if (mPlayer != null) {
                    // Example: at 40,000 ms the seek goes to 25,000 ms; at 9,000 ms it goes to 0,
                    // so the target never falls below the start.
                    if (mPlayer.getCurrentPosition() >= 15 * 1000) {
                        mPlayer.seekTo(mPlayer.getCurrentPosition() - 15 * 1000,true);
                    } else {
                        mPlayer.seekTo(0,true);
                    }
                }
                break;
            case R.id.iv_front_play:
                if (mPlayer != null) {
                    // Example: with a 60,000 ms duration, at 30,000 ms the seek goes to 45,000 ms;
                    // at 50,000 ms only 10,000 ms remain, so it seeks to the end.
                    if (mPlayer.getDuration() - mPlayer.getCurrentPosition() > 15 * 1000) {
                        mPlayer.seekTo(mPlayer.getCurrentPosition() + 15 * 1000,true);
                    } else {
                        mPlayer.seekTo(mPlayer.getDuration(),true);
                    }
                }
                break;
            case R.id.layout_knowledge_preview_play_big_button:
                playVideo(mPlayUrl);
                break;
            // This back area posts the view event before closing, while the back icon below closes
            // without posting it.
            case R.id.rl_knowledge_file_preview_back:
                postView();
                finish();
                break;
            case R.id.iv_knowledge_file_preview_back:
                //返回键
                finish();
                break;
            case R.id.ll_knowledge_file_preview_thumb_up:
                //点赞
                if (isThumbUp){
                    getPresenter().thumbUpCancle(mResourceId, mUserId);
                }else{
                    getPresenter().thumbUpSuc(mResourceId, mUserId);
                }
                break;
            case R.id.ll_knowledge_file_preview_score:
                filePreviewScore();
                break;
            case R.id.ll_knowledge_file_preview_comment:
                // The comment screen receives the same resource id and list position that this
                // screen was given.
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_COMMENT_DETAIL);
                intent.putExtra("resourceId", mResourceId);
                intent.putExtra("clickedPosition", mClickedPosition);
                startActivity(intent);
                break;
            case R.id.ll_knowledge_share:
                // Ignored until the detail has loaded; a null summary is sent as an empty string.
                if (mDetailEntity == null) return;
                Intent intentIntroduce = new Intent(KnowledgeMp3PreviewActivity.this, KnowledgeIntroduceActivity.class);
                String summary = "";
                if(mDetailEntity.getSummary() != null) {
                    summary = mDetailEntity.getSummary();
                }
                intentIntroduce.putExtra("knowledgeSummary", summary);
                KnowledgeMp3PreviewActivity.this.startActivity(intentIntroduce);
                break;
        }
    }

    @Override
    public void onGetAppletQrcodeSucc(JSONObject result) {
        if(result != null) {
            mQrcodeUrl = result.optString("imageUrl", null);
            mScene = result.optString("scene", null);
        }
        // If the response has no "imageUrl", sharing fails with a message and no dialog is shown;
        // the next share tap requests the QR code again.
        if(mQrcodeUrl == null) {
            AeduToastUtil.show("分享失败");
            return;
        }
        ShareDialog.show(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                dialog.dismiss();
                // The card is built from the resource name and the current user's avatar,
                // organisation and real name plus the QR code, and ShareView renders it to bitmaps
                // asynchronously.
                ShareView.KnowledgeData data = new ShareView.KnowledgeData();
                data.title = mDetailEntity.getResourceName();
                data.recommenderAvatar = getCurrentUser().getImageUrl();
                data.recommenderOrg = getCurrentUser().getOrgName();
                data.recommenderName = getCurrentUser().getRealName();
                data.qrcodeUrl = mQrcodeUrl;
                ShareView.attachKnowledge(KnowledgeMp3PreviewActivity.this, data, new ShareView.Callback() {
                    @Override
                    public void onResult(final Bitmap bitmap, final Bitmap clipedBitmap) {
                        // Guards against the detail being gone when the rendered bitmaps arrive.
                        if (mDetailEntity == null) return;
                        try {
                            ShareMessage data = new ShareMessage();
                            // Friend shares use a fixed call-to-action title, and timeline shares
                            // use the resource name.
                            data.title = which == 0 ? "现在开启学习旅程👇" : mDetailEntity.getResourceName();
                            data.webpageUrl = "http://www.share.example/";
                            data.scene = mScene;
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            // The full card is stored as a JPEG at quality 100, and the thumbnail
                            // is a half-size copy at quality 60; for example, a 750 by 1334 card
                            // gives a 375 by 667 thumbnail.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            data.imageData = bos.toByteArray();
                            ByteArrayOutputStream tbos = new ByteArrayOutputStream();
                            final Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
                            thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 60, tbos);
                            data.thumb = tbos.toByteArray();
                            data.description = getString(R.string.app_name);
                            tbos.close();
                            bos.close();
                            // A which value other than 0 or 1 builds the message but sends
                            // nothing.
                            if (which == 0) {
                                data.msgType = 6;
                                ShareManager.getInstance().shareToWeChatFriend(data, new ShareManager.Callback() {
                                    @Override
                                    public void onSuccess(Object... data) {
                                        // Both rendered bitmaps are recycled once the share call
                                        // reports back, whether it succeeds or fails, so they must
                                        // not be used afterwards.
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
                            } else if (1 == which) {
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

    /**
     * 文档预览打分
     */
    private void filePreviewScore() {
        // A user who has not scored gets an editable dialog, and a zero star count is rejected
        // before saving. A user who has already scored sees a dialog showing the saved star with
        // no commit handler. Before the detail has loaded a tap does nothing.
        if (mDetailEntity == null) {
            return;
        }
        if (mDetailEntity.getIsScore() == BooleanEnum.False.getValue()) {
            // The empty CourseEnterDataEntity gives the editable dialog; the commit handler saves
            // through the presenter, which answers in saveStar.
            scoresDialog = new KnowledgePreviewScoresDialog(KnowledgeMp3PreviewActivity.this, new CourseEnterDataEntity());
            scoresDialog.setOnCommitClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The star is cast to int, so any fractional part is dropped before the zero
                    // check and before saving; for example, 3.5 is saved as 3.
                    if ((int) scoresDialog.getStar() == 0) {
                        AeduToastUtil.show(KnowledgeMp3PreviewActivity.this.getResources().getString(R.string.res_app_course_detail_please_select_star));
                    } else {
                        getPresenter().starDetailSave(mResourceId, mUserId, (int) scoresDialog.getStar());
                    }
                }
            });
            scoresDialog.show();
        }else{
            final CourseEnterDataEntity entity = new CourseEnterDataEntity();
            // The read-only dialog is given the state flag and the star saved on the detail.
            entity.setState(BooleanEnum.True.getValue());
            entity.setStar(mDetailEntity.getUserStar());
            scoresDialog = new KnowledgePreviewScoresDialog(KnowledgeMp3PreviewActivity.this, entity);
            scoresDialog.show();
        }
    }
    @Override
    public void saveStar(CommonEntity result, int ratingScore) {
        AeduToastUtil.show(KnowledgeMp3PreviewActivity.this.getResources().getString(R.string.res_app_knowledge_scores_suc));
        // scoresDialog is set by filePreviewScore, which always runs before a save request can be
        // made.
        scoresDialog.dismiss();
        mDetailEntity.setIsScore(1);
        mDetailEntity.setUserStar(ratingScore);
        if (BooleanEnum.False.getValue() == mDetailEntity.getIsScore()){
            mScoreIv.setImageResource(R.mipmap.res_app_knowledge_file_preview_scores_black);
        }else{
            mScoreIv.setImageResource(R.mipmap.res_app_knowledge_file_preview_scores_black_yet);
        }
        isRefresh = true;
    }
    @Override
    public void thumbUpSucc(CommonEntity result) {
        AeduToastUtil.show(KnowledgeMp3PreviewActivity.this.getResources().getString(R.string.res_app_knowledge_thumb_up_suc));
        isRefresh = true;
        mDetailEntity.setIsSupported(1);
        if (BooleanEnum.False.getValue() == mDetailEntity.getIsSupported()){
            isThumbUp = false;
            mThumbUpIv.setImageResource(R.mipmap.res_app_knowledge_file_preview_sign_up_black);
        }else{
            isThumbUp = true;
            mThumbUpIv.setImageResource(R.mipmap.res_app_knowledge_file_preview_sign_up_black_yet);
        }
        EventBusController.BusEvent event = new EventBusController.BusEvent();
        event.arg1 = 5;
        event.arg2 = getIntent().getIntExtra("clickedPosition", -1);
        event.arg3 = BooleanEnum.True.getValue();
        EventBusController.post(event);
    }
    @Override
    public void thumbUpCancle(CommonEntity result) {
        AeduToastUtil.show(KnowledgeMp3PreviewActivity.this.getResources().getString(R.string.res_app_knowledge_cancel_thumb_up));
        isRefresh = true;
        mDetailEntity.setIsSupported(2);
        if (BooleanEnum.False.getValue() == mDetailEntity.getIsSupported()){
            isThumbUp = false;
            mThumbUpIv.setImageResource(R.mipmap.res_app_knowledge_file_preview_sign_up_black);
        }else{
            isThumbUp = true;
            mThumbUpIv.setImageResource(R.mipmap.res_app_knowledge_file_preview_sign_up_black_yet);
        }
        EventBusController.BusEvent event = new EventBusController.BusEvent();
        event.arg1 = 6;
        event.arg2 = getIntent().getIntExtra("clickedPosition", -1);
        event.arg3 = -1;
        EventBusController.post(event);
    }

    @Override
    public void onFailure(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(msg);
    }
    @Override
    public void onDeleteResourceSucc() {
        EventBusController.BusEvent event = new EventBusController.BusEvent();
        event.arg1 = 25;
        event.arg2 = getIntent().getIntExtra("clickedPosition", -1);
        event.arg3 = -1;
        EventBusController.post(event);
        finish();
    }
    @Override
    public void onDeleteResourceFail(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mPlayer != null) {
            mPlayer.onConfigurationChanged(newConfig);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mLayoutPlayerContainer.getLayoutParams());
            params.height = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ?
                    FrameLayout.LayoutParams.MATCH_PARENT : FrameLayout.LayoutParams.MATCH_PARENT;
            mLayoutPlayerContainer.setLayoutParams(params);
            mTopRl.setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
            int auditState = getIntent().getIntExtra("auditState", 2);
            // An unapproved resource keeps the bottom bar hidden in both orientations, matching
            // initView.
            if (2 != auditState) {//审核未通过
                mBottomLl.setVisibility(View.GONE);
            }else{
                mBottomLl.setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
            }
        }
        // Runs even without a player, so the big play button is hidden after every configuration
        // change.
        mLayoutPlayButton.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        mDocumentView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(!isAppOnForeground()) {
            if (mPlayer != null) {
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                }
                mPlayBtn.setBackground(getResources().getDrawable(R.mipmap.res_app_knowledge_mp3_play_bg1));
            }
        }
    }

    @Override
    protected void onDestroy() {
        mDocumentView.onDestroy();
        if (mPlayer != null) {
            mPlayer.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 审核通过时发送浏览事件
     */
    private void postView() {
        int auditState = getIntent().getIntExtra("auditState", 2);
        if (2 != auditState) {//审核未通过
            return;
        }
        EventBusController.BusEvent event = new EventBusController.BusEvent();
        event.arg1 = 12;
        event.arg2 = getIntent().getIntExtra("clickedPosition", -1);
        event.arg3 = BooleanEnum.True.getValue();
        EventBusController.post(event);
    }

    @Override
    public void onBackPressed() {
        postView();
        if (mPlayer != null && mPlayer.onBackPressed()) {
            isBack = true;
            mPlayBtn.setBackground(getResources().getDrawable(R.mipmap.res_app_knowledge_mp3_play_bg1));
        } else {
            super.onBackPressed();
        }
    }
}
