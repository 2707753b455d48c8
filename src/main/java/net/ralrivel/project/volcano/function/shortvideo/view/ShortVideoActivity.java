/*
 * Plays one short video and runs its like, comment and reply features on a full-screen page. The
 * intent supplies the video id, topic, audit state, delete permission and list position, and
 * onCreateAfter asks the presenter for the video's details. The presenter answers through the
 * IShortVideoView callbacks below, which store the result in mEntity, start playback and refresh
 * counts and icons. Comments appear in a level-one popup, and replies to one comment appear in a
 * second popup. mCommentLevel records which of the two is active, so the shared support and delete
 * results reach the right one.
 */
package net.ralrivel.project.volcano.function.shortvideo.view;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.SpeakCommentContentEntity;
import net.ralrivel.project.corelib.entity.SpeakCommentContentInfoEntity;
import net.ralrivel.project.corelib.entity.SpeakContentEntity;
import net.ralrivel.project.corelib.entity.SpeakSupportSaveEntity;
import net.ralrivel.project.corelib.entity.SpeakTopicCommentEntity;
import net.ralrivel.project.corelib.entity.SpeakVideoEntity;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.utils.UrlUtils;
import net.ralrivel.project.corelib.widget.ImitationIosPopupWindow;
import net.ralrivel.project.corelib.widget.SuperTextView;
import net.ralrivel.project.corelib.widget.dialog.ImitationIosDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.pictureselector.SelectDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;
import net.ralrivel.project.volcano.function.shortvideo.presenter.IShortVideoPresenter;
import net.ralrivel.project.volcano.function.shortvideo.presenter.ShortVideoPresenter;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.media.IjkPlayer;

/**
 * Activity that acts as the view for ShortVideoPresenter. It keeps the fetched video entity, the
 * like state and the paging state for replies, and forwards lifecycle events to the embedded
 * player.
 */
public class ShortVideoActivity extends MainframeActivity<IShortVideoPresenter> implements IShortVideoView {
    private RelativeLayout mSupportLayout;
    private RelativeLayout mCommentNumLayout, mNumLayout;
    private IjkPlayer mIjkPlayer;
    @BindView(R.id.ibtn_close)
    RelativeLayout mIbtnClose;
    @BindView(R.id.tv_avatar)
    ImageView mTvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ibtn_comment)
    ImageView mIbtnComment;
    @BindView(R.id.tv_new_res_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.tv_hot_num)
    TextView mTvHotNum;
    @BindView(R.id.btn_comment)
    Button mBtnComment;
    /**
     * Holds null until the first getUrlData result, then the video details that the like and
     * comment counters are adjusted against.
     */
    private SpeakContentEntity mEntity;
    /**
     * Stays empty when the intent has no speakId; in that case no detail request is sent.
     */
    private String mSpeakId = "";
    private SuperTextView mTvContent;
    private CommentPopupWindow mCommentContentListPop;
    private CommentPopupWindow mCommentLevel2ContentListPop;

    private String mPath ="";
    private int mAuditState = 0;
    @BindView(R.id.tv_zan_num)
    TextView mTvZanNum;
    @BindView(R.id.ibtn_zan)
    ImageView mIbtnZan;
    /**
     * Mirrors the server's like state for this video and decides whether a tap on the support
     * layout likes or unlikes.
     */
    private boolean mIsSupport;
    private boolean isMore  = false;
    /**
     * The level-one comment whose replies are open; its blogCommentId drives reply paging and its
     * userId is sent with each new reply.
     */
    private SpeakCommentContentInfoEntity mCurrentSpeakCommentContentInfoEntity;
    private String mTopicId;
    private AnimationDrawable mAnimationDrawable;
    private String mHeaderImgUrl;
    private RelativeLayout mRlCommentNumLayout;
    private LinearLayout mCommentLayout;
    private ImageView mDelete;
    private RelativeLayout mRlCommentBottomLayout;
    private ShortCommentPopWindow mCommentPopWindow;
    private String mLevelOneRealName = "";
    /**
     * Either 1 or 2; commentListGiveSupportSuccess, commentListCancelSupportSuccess and
     * deleteCommentSuccess use it to pick the popup that gets the result.
     */
    private int mCommentLevel = 1;
    /**
     * Reply paging state, reset to page 1 with isMore false whenever a new comment's replies are
     * opened.
     */
    private int mLevel2pageNo;
    private boolean mLevel2IsMore = false;

    /**
     * The activity is passed as both constructor arguments.
     */
    @Override
    protected IShortVideoPresenter createPresenter() {
        return new ShortVideoPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The layout must be set before the findViewById calls and ButterKnife.bind below, or
        // every view lookup would return null.
        setContentView(R.layout.activity_short_video);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mSupportLayout = findViewById(R.id.rl_short_video_support);
        mTvContent = findViewById(R.id.tv_speak_content);
        mCommentNumLayout = findViewById(R.id.rl_support_video_comment_num);
        mCommentLayout = findViewById(R.id.ll_short_video_content);
        mNumLayout = findViewById(R.id.rl_support_video_num);
        mRlCommentNumLayout = findViewById(R.id.rl_short_video_comment_layout);
        mDelete = findViewById(R.id.iv_video_delete);
        mRlCommentBottomLayout = findViewById(R.id.rl_short_video_comment_layout_bottom);

        getLayoutHeaderView().setVisibility(View.GONE);

        ButterKnife.bind(this);
        // The player is built before the detail request goes out, because the getUrlData callback
        // calls play on it.
        initIjkPlayer();
        if (getIntent().getStringExtra("topicId") != null) {
            mTopicId = getIntent().getStringExtra("topicId");
        }
        if (getIntent().getStringExtra("path") != null) {
            mPath = getIntent().getStringExtra("path");
        }
        // Only a nonzero extra overwrites the field; because the field already defaults to 0, the
        // result matches reading the extra directly.
        if (getIntent().getIntExtra("auditState", 0) != 0) {
            mAuditState = getIntent().getIntExtra("auditState", 0);
        }
        // Without a speakId, no details are requested, so mEntity stays null and nothing plays.
        if (getIntent().getStringExtra("speakId") != null) {
            mSpeakId = getIntent().getStringExtra("speakId");
            getPresenter().getUrlData(mSpeakId, getCurrentUserId(), mTopicId);
        }
        // The extra defaults to 1, which hides the delete icon; any other value shows it. For
        // example, delete=0 shows it, and a missing extra hides it.
        if (1 != getIntent().getIntExtra("delete", 1)) {
            mDelete.setVisibility(View.VISIBLE);
        } else {
            mDelete.setVisibility(View.GONE);
        }

        // Both popups are created before initOnClick, which attaches its listeners to the
        // level-one popup.
        mCommentPopWindow = new ShortCommentPopWindow();
        mCommentContentListPop = new CommentPopupWindow(this, 1);
        // Runs after ButterKnife.bind, because mBtnComment is one of the bound views.
        setViewState();
        initOnClick();

        PiwikUtil.screen("首页/说说中心/说说详情");
    }

    /**
     * Audit states 1 and 3 hide the comment button, the comment count area and the like area;
     * every other value shows them. INVISIBLE keeps their space in the layout.
     */
    private void setViewState() {
        if (1 == mAuditState || 3 == mAuditState) {
            mBtnComment.setVisibility(View.INVISIBLE);
            mRlCommentNumLayout.setVisibility(View.INVISIBLE);
            mSupportLayout.setVisibility(View.INVISIBLE);
        } else {
            mBtnComment.setVisibility(View.VISIBLE);
            mRlCommentNumLayout.setVisibility(View.VISIBLE);
            mSupportLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initOnClick() {
        mSupportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap unlikes when the video is already liked and likes it otherwise.
                if (mIsSupport) {
                    getPresenter().cancelSupportVideo(mSpeakId, getCurrentUserId());
                } else {
                    getPresenter().giveALikeVideo(mSpeakId, getCurrentUserId());
                }
                // Disabling the layout blocks repeat taps while the request is pending; the
                // success callbacks turn it back on through setButtonEnabled(true).
                setButtonEnabled(false);
            }
        });
        mCommentContentListPop.setOnChildClickListener(new CommentPopupWindow.OnChildClickListener() {
            @Override
            public void giveSupport(String id, int pos) {
                getPresenter().giveCommentListSupport(getCurrentUserId(), mSpeakId, id, pos);
            }

            @Override
            public void cancelSupport(String id, int pos) {
                getPresenter().cancelCommentListSupport(getCurrentUserId(), mSpeakId, id, pos);
            }

            @Override
            public void getUrl(int pageNo) {
                // Loading a later page from the popup passes isMore true to the presenter, while
                // the comment buttons always request page 1 with false.
                getCommentData(true, pageNo);
                isMore = true;
            }

            @Override
            public void dismiss() {

            }

            @Override
            public void deleteComment(int id, String speakCommentId) {
                showDeleteDialog(speakCommentId);
            }

            @Override
            public void updateCommentNum() {
                // Fetches the video details again, so the counters and like icon are refreshed
                // through getUrlData.
                getPresenter().getUrlData(mSpeakId, getCurrentUserId(), mTopicId);
            }

            @Override
            public void getLevel2Comment(int pageNo, SpeakCommentContentInfoEntity entity, String levelOneRealName) {

                // Opening replies for a comment always starts again at page 1 and records that
                // comment for later paging and replying.
                mLevel2pageNo = 1;
                mLevel2IsMore = false;
                mCurrentSpeakCommentContentInfoEntity = entity;
                getCommentLevel2Data(entity.getBlogCommentId(), mLevel2IsMore, mLevel2pageNo, levelOneRealName);
            }
        });
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeletePop();
            }
        });
        mTvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads mEntity, so the user id comes from the most recent detail result.
                Avatar.attachClick(mTvAvatar, mEntity.getUserId());
            }
        });
    }

    private void showDeleteAnswerDialog(String speakCommentId) {
        ImitationIosDialog dialog = new ImitationIosDialog(this);
        dialog.setTitle("提示");
        dialog.setContent("确认删除此条回答?");
        dialog.setLeftBtnTextAndColor("取消", getResources().getColor(R.color.blue_6AACF7));
        dialog.setRightBtnTextAndColor("删除", getResources().getColor(R.color.theme_assistant_color));
        dialog.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().deleteComment(speakCommentId, mSpeakId);
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Shared by both comment popups. The dialog has one entry, so position 0 is the only item that
     * leads to a presenter deleteComment call, and deleteCommentSuccess later routes the result by
     * mCommentLevel.
     */
    private void showDeleteDialog(String speakCommentId) {
        List<String> names = new ArrayList<>();
        names.add(getResources().getString(R.string.res_app_course_detail_delete));
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (position == 0) {
                    getPresenter().deleteComment(speakCommentId, mSpeakId);
                }
            }
        }, names);
        dialog.setItemColor(getResources().getColor(R.color.orange_FF726A), getResources().getColor(R.color.blue));
        dialog.show();
    }

    private void showDeletePop() {
        ImitationIosPopupWindow popupWindow = new ImitationIosPopupWindow(this);
        popupWindow.backgroundAlpha(this, 0.5f);
        // The popup is reduced to two rows: the second becomes the delete action and the fourth
        // the cancel action, over a background dimmed to half alpha.
        popupWindow.getThirdLayout().setVisibility(View.GONE);
        popupWindow.getFirstLayout().setVisibility(View.GONE);
        popupWindow.getSecondTextView().setTextColor(getResources().getColor(R.color.theme_color));
        popupWindow.getSecondTextView().setText("删除");
        popupWindow.getFourthTextView().setTextColor(getResources().getColor(R.color.gray_6A6A6A));
        popupWindow.getFourthTextView().setText("取消");
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        popupWindow.getSecondLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the deletion succeeds, the presenter's call to deleteVideoSuccess posts a
                // list event and closes this screen.
                getPresenter().deleteVideo(mSpeakId, getCurrentUserId());
                popupWindow.dismiss();
            }
        });
        popupWindow.getFourthLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * When the level is 2, the level-two popup already exists, because showCommentLevel2List
     * creates it before changing the level.
     */
    @Override
    public void commentListGiveSupportSuccess(int pos) {
        if (mCommentLevel == 1) {
            mCommentContentListPop.giveSupportSuccess(pos);
        } else if (mCommentLevel == 2) {
            mCommentLevel2ContentListPop.giveSupportSuccess(pos);
        }
    }

    @Override
    public void commentListCancelSupportSuccess(int pos) {
        if (mCommentLevel == 1) {
            mCommentContentListPop.cancelSupportSuccess(pos);
        } else if (mCommentLevel == 2) {
            mCommentLevel2ContentListPop.cancelSupportSuccess(pos);
        }
    }

    /**
     * Tells other screens through EventBus that the video was deleted, then closes.
     */
    @Override
    public void deleteVideoSuccess() {
        EventBusController.BusEvent event = new EventBusController.BusEvent();
        // The event carries code 18 in arg1 and, in arg2, the list position from the intent, or -1
        // when the intent has none.
        event.arg1 = 18;
        event.arg2 = getIntent().getIntExtra("pos", -1); // 在列表中的位置
        EventBusController.post(event);
        finish();
    }

    @Override
    public void deleteCommentSuccess() {
        AeduToastUtil.show("删除评论成功");
        // At level one the local total is reduced by one. For example, 3 becomes 2 and shows "2",
        // while 1 becomes 0 and hides the counter. Deleting a reply changes only the reply popup.
        if (mCommentLevel == 1) {
            mCommentContentListPop.deleteCommentSuccess();
            mEntity.setCommentNum(mEntity.getCommentNum() - 1);
            int commentNum = mEntity.getCommentNum();
            if (mEntity.getCommentNum() <= 0) {
                mCommentNumLayout.setVisibility(View.GONE);
            } else {
                mCommentNumLayout.setVisibility(View.VISIBLE);
                mTvCommentNum.setText(String.valueOf(commentNum));
            }
        } else {
            mCommentLevel2ContentListPop.deleteCommentSuccess();
        }
        // The first page of level-one comments is reloaded in both cases; getCommentList then
        // refreshes that popup and shows it if it is hidden.
        getCommentData(false, 1);
    }

    @Override
    public void onCommentLikeSucc() {

    }

    @Override
    public void onCommentLikeFailed(String failedMsg) {

    }

    @Override
    public void onCommentUnLikeSucc() {

    }

    @Override
    public void onCommentUnLikeFailed(String failedMsg) {

    }

    @Override
    public void initVideoData(SpeakVideoEntity entity, boolean isNull) {

    }


    /**
     * Sets up the embedded player without navigation icon or bottom controls; the video URL is
     * supplied later by getUrlData.
     */
    private void initIjkPlayer() {
        mIjkPlayer = new IjkPlayer(this, false);
        mIjkPlayer.setShowNavIcon(false);
        mIjkPlayer.setShowBottomControl(false);
        mIjkPlayer.setOnPreparedListener(new IjkPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
            }
        });
        mIjkPlayer.setOnCompletionListener(new IjkPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
            }
        });
        mIjkPlayer.setOnPauseListener(new IjkPlayer.OnPauseListener() {
            @Override
            public void onPause() {
            }
        });
    }

    /**
     * 点击事件
     *
     * @param v view对象
     */
    @OnClick({R.id.btn_comment, R.id.ibtn_close, R.id.ibtn_comment})
    public void onClick(View v) {
        switch (v.getId()) {
            // The comment button and the comment icon do the same thing: they load page 1 of the
            // level-one comments.
            case R.id.btn_comment:
                getCommentData(false, 1);
                isMore = false;
                break;
            case R.id.ibtn_close:
                finish();
                break;
            case R.id.ibtn_comment:
                getCommentData(false, 1);
                isMore = false;
                break;
            default:
                break;
        }
    }


    /**
     * Comment pages are always requested 10 at a time for the current video and user.
     */
    private void getCommentData(boolean isMore, int pageNo) {
        getPresenter().getCommentList(mSpeakId, getCurrentUserId(), pageNo, 10, isMore);
    }

    /**
     * Routing switches to level 2 once the reply list arrives in showCommentLevel2List, so support
     * callbacks made while replies are open go to the level-two popup.
     */
    private void getCommentLevel2Data(String blogCommentId, boolean isMore, int pageNo, String levelOneRealName) {
        mLevelOneRealName = levelOneRealName;
        getPresenter().getCommentLevel2List(blogCommentId, mSpeakId, getCurrentUserId(), pageNo, 10, isMore, levelOneRealName);
    }

    /**
     * The player follows the activity lifecycle: it resumes and pauses with the activity, is
     * stopped in onStop and released in onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mIjkPlayer != null) {
            mIjkPlayer.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mIjkPlayer != null) {
            mIjkPlayer.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mIjkPlayer != null) {
            mIjkPlayer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mIjkPlayer != null) {
            mIjkPlayer.onDestroy();
        }
    }

    /**
     * Increments the local like count rather than reading it from the server result. For example,
     * 4 becomes 5 and "5" is shown. It then switches to the liked icon and re-enables the like
     * area.
     */
    @Override
    public void giveALikeSuccess(SpeakSupportSaveEntity entity) {
        int supportNum = mEntity.getSupportNum();
        supportNum++;
        mEntity.setSupportNum(supportNum);
        if (supportNum <= 0) {
            mNumLayout.setVisibility(View.GONE);
        } else {
            mNumLayout.setVisibility(View.VISIBLE);
            mTvZanNum.setText(String.valueOf(supportNum));
        }
        mIbtnZan.setImageResource(R.mipmap.res_app_video_good);
        mIsSupport = true;
        setButtonEnabled(true);
        // The like animation plays only when the device API level is 26 or lower.
        if (Build.VERSION.SDK_INT <= 26) {
            final LottieAnimationView animationView = findViewById(R.id.animation_view);
            animationView.setVisibility(View.VISIBLE);
            // Loads the named Lottie animation and plays it once.
            animationView.setAnimation("dz.json");
            animationView.loop(false);
            animationView.playAnimation();
            animationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // A new listener is added on each like, so each one removes itself when its
                    // animation ends and hides the view until the next like.
                    animationView.removeAnimatorListener(this);
                    animationView.cancelAnimation();
                    animationView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * Mirrors giveALikeSuccess in reverse. For example, a count of 1 becomes 0 and the counter is
     * hidden; the like area is then enabled again.
     */
    @Override
    public void cancelSupportSuccess(SpeakSupportSaveEntity entity) {
        int supportNum = mEntity.getSupportNum();
        supportNum--;
        mEntity.setSupportNum(supportNum);
        if (supportNum <= 0) {
            mNumLayout.setVisibility(View.GONE);
        } else {
            mNumLayout.setVisibility(View.VISIBLE);
            mTvZanNum.setText(String.valueOf(supportNum));
        }
        mIsSupport = false;
        mIbtnZan.setImageResource(R.mipmap.res_app_video_normal);
        setButtonEnabled(true);
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void showStringToast(String str) {
        AeduToastUtil.show(str);
    }

    /**
     * Called with the video details on first load and after each updateCommentNum request. It
     * fills the counters, like icon, text, author and avatar, and starts playback of the attached
     * URL.
     */
    @Override
    public void getUrlData(SpeakContentEntity entity) {
        mEntity = entity;
        if (mEntity.getSupportNum() <= 0) {
            mNumLayout.setVisibility(View.GONE);
        } else {
            mNumLayout.setVisibility(View.VISIBLE);
            mTvZanNum.setText(String.valueOf(mEntity.getSupportNum()));
        }
        if (mEntity.getCommentNum() <= 0) {
            mCommentNumLayout.setVisibility(View.GONE);
        } else {
            mCommentNumLayout.setVisibility(View.VISIBLE);
            mTvCommentNum.setText(String.valueOf(mEntity.getCommentNum()));
        }
        // Only an isSupport value of exactly 1 counts as liked; every other value shows the normal
        // icon.
        if (1 == mEntity.getIsSupport()) {
            mIbtnZan.setImageResource(R.mipmap.res_app_video_good);
            mIsSupport = true;
        } else {
            mIbtnZan.setImageResource(R.mipmap.res_app_video_normal);
            mIsSupport = false;
        }
        mTvContent.setText(mEntity.getContent());
        mTvContent.setOnTopicClickListener(new SuperTextView.OnTopicClickListener() {
            @Override
            public boolean onTopicClick(CharSequence topicText) {
                // Topic links open the topic detail screen through its intent action, using the
                // topic id from the entity rather than the one from the intent. Returning true
                // marks the tap as handled.
                Intent goDetail = new Intent(IntentActionContants.SPEAK_TOPIC_LIST_DETAIL);
                goDetail.putExtra("topicId", mEntity.getTopicId());
                startActivity(goDetail);
                return true;
            }
        });
        mIjkPlayer.play(mEntity.getAttachUrl());
        mTvName.setText(mEntity.getCreateUser());
        mHeaderImgUrl = mEntity.getUserImageUrl();
        // The avatar loads through the application context, with a round crop and the default
        // avatar image if loading fails.
        Glide.with(VolcanoApplication.getInstance())
                .load(UrlUtils.change25(mHeaderImgUrl))
                .error(R.mipmap.res_app_default_avatar)
                .bitmapTransform(new CropCircleTransformation(VolcanoApplication.getInstance()))
                .into(mTvAvatar);
        // Enables the like area only after mEntity has been set, because the like callbacks read
        // it.
        setButtonEnabled(true);
    }


    /**
     * The presenter can also call this through the view interface; here it is the single switch
     * for the like area's clickability.
     */
    @Override
    public void setButtonEnabled(boolean isEnable) {
        mSupportLayout.setEnabled(isEnable);
    }


    /**
     * Handles every level-one page load, whether first page, refresh or later page. The popup is
     * shown only when it is hidden, so a refresh updates the list in place.
     */
    @Override
    public void getCommentList(SpeakCommentContentEntity entity) {
        mCommentContentListPop.setCommentData(entity, "");
        if (!mCommentContentListPop.isShowing()) {
            mCommentContentListPop.showPopupWindow(mTvHotNum);
        }
        // New text from the level-one popup is saved as a top-level comment on this video.
        mCommentContentListPop.setOnSendMessListener(new CommentPopupWindow.SendMessListener() {
            @Override
            public void onResult(String text) {
                getPresenter().saveCommentContent(mSpeakId, getCurrentUserId(), text);
            }
        });
        mCommentContentListPop.setOntestclickListener(new CommentPopupWindow.onTestClickListener() {
            @Override
            public void setOnTestClick() {
            }
        });
    }

    /**
     * Handles each reply page. The level-two popup is created once and reused, and its listeners
     * are attached again on every page. Setting the level to 2 sends later support and delete
     * results to this popup.
     */
    @Override
    public void showCommentLevel2List(SpeakCommentContentEntity entity, String levelOneRealName) {

        if (mCommentLevel2ContentListPop == null) {
            mCommentLevel2ContentListPop = new CommentPopupWindow(this, 2);
        }
        mCommentLevel = 2;
        mCommentLevel2ContentListPop.setCommentData(entity, levelOneRealName);
        mCommentLevel2ContentListPop.showPopupWindow(mTvHotNum);
        mCommentLevel2ContentListPop.setOnSendMessListener(new CommentPopupWindow.SendMessListener() {
            @Override
            public void onResult(String text) {
                // The reply goes to the level-one comment that was opened, and carries that
                // comment's author id.
                getPresenter().saveCommentLevel2Content(mSpeakId, getCurrentUserId(), mCurrentSpeakCommentContentInfoEntity.getBlogCommentId(), mCurrentSpeakCommentContentInfoEntity.getUserId(), text);
            }
        });
        mCommentLevel2ContentListPop.setOnChildClickListener(new CommentPopupWindow.OnChildClickListener() {
            @Override
            public void giveSupport(String id, int pos) {
                getPresenter().giveCommentListSupport(getCurrentUserId(), mSpeakId, id, pos);
            }

            @Override
            public void cancelSupport(String id, int pos) {
                getPresenter().cancelCommentListSupport(getCurrentUserId(), mSpeakId, id, pos);
            }

            @Override
            public void getUrl(int pageNo) {
                // Later reply pages keep the same comment and level-one name and pass isMore true.
                mLevel2pageNo = pageNo;
                mLevel2IsMore = true;
                getCommentLevel2Data(mCurrentSpeakCommentContentInfoEntity.getBlogCommentId(), mLevel2IsMore, mLevel2pageNo, mLevelOneRealName);
            }

            @Override
            public void dismiss() {
                // Closing the reply popup returns routing to level one and reloads the first page
                // of comments.
                mCommentLevel = 1;
                getCommentData(false, 1);
            }

            @Override
            public void deleteComment(int id, String speakCommentId) {
                showDeleteDialog(speakCommentId);
            }

            @Override
            public void updateCommentNum() {
                getPresenter().getUrlData(mSpeakId, getCurrentUserId(), mTopicId);
            }

            @Override
            public void getLevel2Comment(int pageNo, SpeakCommentContentInfoEntity entity, String levelOneRealName) {

            }
        });
    }

    /**
     * Uses the comment total returned by the server. A positive total is shown and copied into
     * mEntity; zero or less hides the counter and leaves mEntity as it is.
     */
    @Override
    public void saveCommentSuccess(SpeakTopicCommentEntity entity) {
        if (mCommentPopWindow != null) {
            if (entity.getCommentNum() <= 0) {
                mCommentNumLayout.setVisibility(View.GONE);
            } else {
                mCommentNumLayout.setVisibility(View.VISIBLE);
                mEntity.setCommentNum(entity.getCommentNum());
                mTvCommentNum.setText(String.valueOf(entity.getCommentNum()));
            }
            // Reloads page 1 so the new comment appears in the level-one popup.
            getCommentData(false, 1);
            isMore = false;
        }
    }

    /**
     * After a reply is saved, page 1 of the current comment's replies is reloaded with the same
     * level-one name.
     */
    @Override
    public void saveCommentLevel2Success(SpeakTopicCommentEntity entity) {

        if (mCommentLevel2ContentListPop != null) {
            getCommentLevel2Data(mCurrentSpeakCommentContentInfoEntity.getBlogCommentId(), false, 1, mLevelOneRealName);
            isMore = false;
        }
    }


}
