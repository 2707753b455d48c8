/*
 * Runs a full-screen vertical short-video feed: it seeds MainAdapter inside a
 * VideoPlayRecyclerView with the page list held by DataHolder, and asks the presenter for the next
 * page of new videos when the list is scrolled to its end. Likes, first-level comment lists,
 * second-level replies and deletions are sent to the presenter, which answers through the
 * IShortVideoView callbacks below. mSpeakId and mCommentPos record which video's comments are
 * open, and mCommentLevel decides which popup receives support and delete results. canLoadData
 * stops repeated page requests until a response re-enables it, and onDestroy posts the last loaded
 * page and position on the event bus.
 */
package net.ralrivel.project.volcano.function.shortvideo.anotherhuadong;

import android.animation.Animator;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.dictionary.SpeakJumpTypeEnum;
import net.ralrivel.project.corelib.entity.SpeakCommentContentEntity;
import net.ralrivel.project.corelib.entity.SpeakCommentContentInfoEntity;
import net.ralrivel.project.corelib.entity.SpeakContentEntity;
import net.ralrivel.project.corelib.entity.SpeakSupportSaveEntity;
import net.ralrivel.project.corelib.entity.SpeakTopicCommentEntity;
import net.ralrivel.project.corelib.entity.SpeakVideoEntity;
import net.ralrivel.project.corelib.entity.SpeakVideoInfoEntity;
import net.ralrivel.project.corelib.widget.ImitationIosPopupWindow;
import net.ralrivel.project.corelib.widget.SuperTextView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.pictureselector.SelectDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.shortvideo.presenter.IShortVideoPresenter;
import net.ralrivel.project.volcano.function.shortvideo.presenter.ShortVideoPresenter;
import net.ralrivel.project.volcano.function.shortvideo.view.CommentPopupWindow;
import net.ralrivel.project.volcano.function.shortvideo.view.IShortVideoView;
import net.ralrivel.project.volcano.function.shortvideo.view.ShortCommentPopWindow;

public class TestActivity extends MainframeActivity<IShortVideoPresenter> implements IShortVideoView {

    /**
     * Popup for first-level comments, created once in initView and refilled on every comment-list
     * response.
     */
    private CommentPopupWindow mCommentContentListPop;

    /**
     * Popup for replies to a single first-level comment, created lazily by the first
     * showCommentLevel2List call and reused afterwards.
     */
    private CommentPopupWindow mCommentLevel2ContentListPop;

    /**
     * Id of the video whose comments are open; it is set by the adapter's comment callback and
     * sent with every later comment, support and delete request.
     */
    private String mSpeakId;
    private String mTopicId;

    private SuperTextView mTvContent;

    /**
     * Index into mEntity of the video whose comments are open, used to write updated comment
     * counts back into that item.
     */
    private int mCommentPos = 0;

    private int mAuditState = 0;

    /**
     * Created in initView; saveCommentSuccess only updates counts while this is non-null.
     */
    private ShortCommentPopWindow mCommentPopWindow;

    /**
     * Set true by giveALikeSuccess and false by cancelSupportSuccess; the adapter's support
     * callback decides from its own flag parameter instead.
     */
    private boolean mIsSupport;

    private TextView mTvHotNum;

    private MainAdapter adapter;
    /**
     * Next video page to request; it starts one past the intent's "pageNo" extra and is then one
     * past the page number each response returns.
     */
    private int mPageNo;
    /**
     * Videos shown by the adapter, taken from DataHolder; each later page is appended here and the
     * whole list is handed back to adapter.initData.
     */
    private List<SpeakVideoInfoEntity> mEntity;
    /**
     * Page of replies being shown; it is reset to 1 when a new first-level comment is opened and
     * set by the reply popup's paging callback.
     */
    private int mLevel2pageNo;
    /**
     * First-level comment whose replies are open; its blog comment id and user id are the target
     * of reply paging, refreshes and new replies.
     */
    private SpeakCommentContentInfoEntity mCurrentSpeakCommentContentInfoEntity;
    //记录二级评论是否请求下一页
    private boolean mLevel2IsMore = false;
    //记录当前请求的是几级评论
    private int mCommentLevel = 1;
    /**
     * Name passed with the first reply request, kept so paging and refreshes of the same thread
     * pass it again.
     */
    private String mLevelOneRealName = "";
    /**
     * Guard against duplicate page loads: it is cleared when a bottom-scroll request is sent and
     * set again by initVideoData or setButtonEnabled.
     */
    private boolean canLoadData = true;
    private VideoPlayRecyclerView mRvVideo;
    /**
     * Replaced in initView by the intent's "fromFlag" extra, which defaults to 1.
     */
    private int mFromFlag = SpeakJumpTypeEnum.FromSpeakHome.getValue();


    /**
     * initView must run after setContentView because it looks up views by id; the window is made
     * full screen and the shared header is hidden first.
     */
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_speak_scroll);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getLayoutHeaderView().setVisibility(View.GONE);
        initView();
    }

    /**
     * Resumes playback through the adapter when the activity returns; onPause below pauses it, and
     * both skip the call if the adapter was never built.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (adapter != null) {
            adapter.reStart();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.pause();
        }
    }

    /**
     * Reads the intent extras, builds the popups and adapter, and wires every listener; all of it
     * sits in one try block, so any exception is printed and the remaining setup is skipped.
     */
    private void initView() {
        try {
            mFromFlag = getIntent().getIntExtra("fromFlag", 1);
            // The extra is the last page already loaded, so the next request asks for the page
            // after it; for example, an extra of 2 makes the first bottom-scroll request ask for
            // page 3.
            mPageNo = getIntent().getIntExtra("pageNo", 0) + 1;
            mCommentPopWindow = new ShortCommentPopWindow();
            mCommentContentListPop = new CommentPopupWindow(this, 1);

            findViewById(R.id.ibBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            mRvVideo = findViewById(R.id.rvVideo);
            mTvHotNum = ((TextView) findViewById(R.id.tv_hot_num));
            adapter = new MainAdapter(this);
            mRvVideo.setAdapter(adapter);
            // "pospos" is the item to open on, defaulting to the first.
            int mIndex = getIntent().getIntExtra("pospos", 0);
            mRvVideo.scrollToPosition(mIndex);
            mRvVideo.setOnScrollToBottomListener(new VideoPlayRecyclerView.ScrollToBottomListener() {
                @Override
                public void scrollToBottom() {
                    // Loads only when no request is pending and the list cannot scroll further
                    // down (canScrollVertically(1) is false at the bottom); clearing canLoadData
                    // stops repeated bottom callbacks from sending the same page twice.
                    if (canLoadData)
                        if (!mRvVideo.getRecyclerView().canScrollVertically(1)) {
                            Log.e("huaodogndaoledibu", "这个走了几次呢");
                            // Type 1 selects the new-video list, appended as a further page.
                            getVideoUrlData(true, 1);
                            canLoadData = false;
                        }
                }
            });

            // If DataHolder has no list, the adapter is left without data and mEntity stays null.
            mEntity = DataHolder.getInstance().getData().getPaginateData();
            if (mEntity != null)
                adapter.initData(mEntity);

            adapter.setCloseListener(new MainAdapter.closeListener() {
                @Override
                public void close() {
                    finish();
                }
            });
            adapter.setSupportListener(new MainAdapter.supportListener() {
                @Override
                public void support(int pos, boolean mIsSupport) {
                    // Returns early on a missing list, item or id; the flag tells the item's
                    // current like state, so true sends a cancel and false sends a like.
                    if (mEntity == null) return;
                    if (mEntity.get(pos) == null) return;
                    if (mEntity.get(pos).getSpeakId() == null) return;
                    String speakId = mEntity.get(pos).getSpeakId();
                    if (mIsSupport)
                        getPresenter().cancelSupportVideo(speakId, getCurrentUserId());
                    else
                        getPresenter().giveALikeVideo(speakId, getCurrentUserId());

                    setButtonEnabled(false);
                }
            });

            adapter.setCommentListener(new MainAdapter.commentListener() {
                @Override
                public void comment(int pos, String SpeakId) {
                    // Remembers which video and position the comments belong to, then loads the
                    // first page as a fresh list.
                    mSpeakId = SpeakId;
                    mCommentPos = pos;
                    getCommentData(false, 1);
                }
            });
            // Actions from rows of the first-level comment popup; support ids and positions are
            // forwarded with the current video id.
            mCommentContentListPop.setOnChildClickListener(new CommentPopupWindow.OnChildClickListener() {
                @Override
                public void giveSupport(String id, int position) {
                    getPresenter().giveCommentListSupport(getCurrentUserId(), mSpeakId, id, position);
                }

                @Override
                public void cancelSupport(String id, int position) {
                    getPresenter().cancelCommentListSupport(getCurrentUserId(), mSpeakId, id, position);
                }

                @Override
                public void getUrl(int pageNo) {
                    getCommentData(true, pageNo);
                }

                @Override
                public void deleteComment(int position, String speakCommentId) {
                    showDeleteDialog(speakCommentId);
                }

                @Override
                public void updateCommentNum() {
                    getPresenter().getUrlData(mSpeakId, mTopicId, getCurrentUserId());
                }

                @Override
                public void getLevel2Comment(int pos, SpeakCommentContentInfoEntity entity, String levelOneRealName) {

                    // Opening a new reply thread always restarts at page 1 as a fresh list and
                    // records the parent comment for later paging and replies.
                    mLevel2pageNo = 1;
                    mLevel2IsMore = false;
                    mCurrentSpeakCommentContentInfoEntity = entity;
                    getCommentLevel2Data(entity.getBlogCommentId(), mLevel2IsMore, mLevel2pageNo, levelOneRealName);
                }

                @Override
                public void dismiss() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests 10 comments per page; isMore is passed through so the presenter can append rather
     * than replace.
     */
    private void getCommentData(boolean isMore, int pageNo) {
        getPresenter().getCommentList(mSpeakId, getCurrentUserId(), pageNo, 10, isMore);
    }

    /**
     * 获取二级评论数据
     */
    private void getCommentLevel2Data(String blogCommentId, boolean isMore, int pageNo, String levelOneRealName) {
        // Once the replies arrive in showCommentLevel2List, support and delete results go to the
        // second-level popup, until it is dismissed.
        mLevelOneRealName = levelOneRealName;
        getPresenter().getCommentLevel2List(blogCommentId, mSpeakId, getCurrentUserId(), pageNo, 10, isMore, levelOneRealName);
    }

    /**
     * 获取视频列表
     */
    public void getVideoUrlData(boolean isMore, int type) {
        Log.e("huaodogndaoledibu", mPageNo + " 213");
        if (1 == type) {
            getPresenter().getSpeakNewList("", mPageNo, 10, isMore);
        } else if (2 == type) {
            getPresenter().getSpeakHotList("", mPageNo, 10, isMore);
        }
    }


    @Override
    public void showStringToast(String msg) {
    }

    @Override
    public void getUrlData(SpeakContentEntity entity) {
    }

    /**
     * Ignores its argument and only re-enables bottom-scroll paging.
     */
    @Override
    public void setButtonEnabled(boolean isEnable) {
        canLoadData = true;
    }

    /**
     * Refills the first-level popup and shows it only if it is not already open, so paging and
     * refreshes update it in place; the send listener is bound again on every response and saves a
     * comment on mSpeakId.
     */
    @Override
    public void getCommentList(SpeakCommentContentEntity entity) {
        mCommentContentListPop.setCommentData(entity, "");
        if (!mCommentContentListPop.isShowing()) {
            mCommentContentListPop.showPopupWindow(mTvHotNum);
        }
        mCommentContentListPop.setOnSendMessListener(new CommentPopupWindow.SendMessListener() {
            @Override
            public void onResult(String comment) {
                getPresenter().saveCommentContent(mSpeakId, getCurrentUserId(), comment);
            }
        });

        mCommentContentListPop.setOntestclickListener(new CommentPopupWindow.onTestClickListener() {
            @Override
            public void setOnTestClick() {

            }
        });
    }

    /**
     * Switching mCommentLevel to 2 routes later support and delete results to the reply popup; its
     * listeners are bound again on every response.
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
            public void onResult(String comment) {

                //发起二级回复请求
                getPresenter().saveCommentLevel2Content(mSpeakId, getCurrentUserId(), mCurrentSpeakCommentContentInfoEntity.getBlogCommentId(), mCurrentSpeakCommentContentInfoEntity.getUserId(), comment);
            }
        });
        mCommentLevel2ContentListPop.setOnChildClickListener(new CommentPopupWindow.OnChildClickListener() {
            @Override
            public void giveSupport(String id, int position) {
                getPresenter().giveCommentListSupport(getCurrentUserId(), mSpeakId, id, position);
            }

            @Override
            public void cancelSupport(String id, int position) {
                getPresenter().cancelCommentListSupport(getCurrentUserId(), mSpeakId, id, position);
            }

            @Override
            public void getUrl(int pageNo) {
                // Paging within the same thread reuses the stored parent comment and name, loading
                // the given page as an append.
                mLevel2pageNo = pageNo;
                mLevel2IsMore = true;
                getCommentLevel2Data(mCurrentSpeakCommentContentInfoEntity.getBlogCommentId(), mLevel2IsMore, mLevel2pageNo, mLevelOneRealName);
            }

            @Override
            public void deleteComment(int position, String speakCommentId) {
                showDeleteDialog(speakCommentId);
            }

            @Override
            public void updateCommentNum() {
                getPresenter().getUrlData(mSpeakId, mTopicId, getCurrentUserId());
            }

            @Override
            public void getLevel2Comment(int pos, SpeakCommentContentInfoEntity entity, String levelOneRealName) {

            }

            @Override
            public void dismiss() {
                mCommentLevel = 1;
                getCommentData(false, 1);
            }
        });
    }

    /**
     * Shows a one-item choice list; only the first item (the delete label) sends the delete
     * request for the chosen comment.
     */
    private void showDeleteDialog(final String speakCommentId) {
        List<String> names = new ArrayList<>();
        names.add(getResources().getString(R.string.res_app_course_detail_delete));
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (position == 0) {
                    getPresenter().deleteComment(speakCommentId, mSpeakId);
                }

            }
        }, names);
        dialog.setItemColor(getResources().getColor(R.color.orange_FF726A), getResources().getColor(R.color.blue));
        dialog.show();
    }

    /**
     * Bottom sheet that hides its first and third rows, deletes the current video from the second
     * row and closes from the fourth.
     */
    private void showDeletePop() {
        final ImitationIosPopupWindow popupWindow = new ImitationIosPopupWindow(this);
        popupWindow.backgroundAlpha(this, 0.5f);//0.0-1.0
        popupWindow.getThirdLayout().setVisibility(View.GONE);
        popupWindow.getFirstLayout().setVisibility(View.GONE);
        popupWindow.getSecondTextView().setTextColor(this.getResources().getColor(R.color.theme_color));
        popupWindow.getSecondTextView().setText("删除");
        popupWindow.getFourthTextView().setTextColor(this.getResources().getColor(R.color.gray_6A6A6A));
        popupWindow.getFourthTextView().setText("取消");
        popupWindow.showAtLocation((getWindow()).getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.getSecondLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Uses the count from the server: zero or less hides the comment layout, otherwise the count
     * is stored on the item at mCommentPos and shown; the first comment page is then reloaded.
     */
    @Override
    public void saveCommentSuccess(SpeakTopicCommentEntity entity) {
        if (mCommentPopWindow != null) {
            if (adapter == null ) return;
            if (entity.getCommentNum() <= 0) {
                adapter.getCommentLayout().setVisibility(View.GONE);
            } else {
                adapter.getCommentNum().setVisibility(View.VISIBLE);
                mEntity.get(mCommentPos).getSpeakGetDto().setCommentNum(entity.getCommentNum());
                adapter.getCommentNum().setText(String.valueOf(entity.getCommentNum()));
            }
            adapter.notifyDataSetChanged();
            getCommentData(false, 1);
        }
    }

    /**
     * After a reply is saved, the first page of the same thread is reloaded as a fresh list.
     */
    @Override
    public void saveCommentLevel2Success(SpeakTopicCommentEntity entity) {
        if (mCommentLevel2ContentListPop != null) {
            //请求二级评论列表

            getCommentLevel2Data(mCurrentSpeakCommentContentInfoEntity.getBlogCommentId(), false, 1, mLevelOneRealName);
        }

    }

    /**
     * Routes the result to the popup that made the request, as chosen by mCommentLevel; the cancel
     * callback below works the same way.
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
     * Posts an event with arg1 18 and the intent's "pos" extra (-1 if absent) before closing the
     * screen.
     */
    @Override
    public void deleteVideoSuccess() {
        EventBusController.BusEvent event = new EventBusController.BusEvent();
        event.arg1 = 18;
        event.arg2 = getIntent().getIntExtra("pos", -1);
        EventBusController.post(event);
        finish();
    }

    /**
     * At level 1 the count is decremented locally: for example, a count of 3 becomes 2 and "2" is
     * shown, while 1 becomes 0 and hides the layout. At level 2 only the reply popup is updated.
     * Both paths then reload the first page of first-level comments.
     */
    @Override
    public void deleteCommentSuccess() {
        AeduToastUtil.show("删除评论成功");
        if (mCommentLevel == 1) {
            mCommentContentListPop.deleteCommentSuccess();
            mEntity.get(mCommentPos).getSpeakGetDto().setCommentNum(mEntity.get(mCommentPos).getSpeakGetDto().getCommentNum() - 1);
            int commentNum = mEntity.get(mCommentPos).getSpeakGetDto().getCommentNum();
            if ((mEntity.get(mCommentPos).getSpeakGetDto().getCommentNum()) <= 0) {
                adapter.getCommentLayout().setVisibility(View.GONE);
            } else {
                adapter.getCommentLayout().setVisibility(View.VISIBLE);
                adapter.getCommentNum().setText(String.valueOf(commentNum));
            }

        } else {
            mCommentLevel2ContentListPop.deleteCommentSuccess();
        }

        getCommentData(false, 1);


    }

    @Override
    public void onCommentLikeSucc() {

    }

    @Override
    public void onCommentLikeFailed(String msg) {

    }

    @Override
    public void onCommentUnLikeSucc() {

    }

    @Override
    public void onCommentUnLikeFailed(String msg) {

    }

    /**
     * Releases the adapter's players, then posts an event with arg1 50, the last page loaded
     * (mPageNo - 1) and the adapter's current position.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.release();
        //通知之前的id更新
        EventBusController.BusEvent event = new EventBusController.BusEvent();
        event.arg1 = 50;
        event.arg2 = mPageNo - 1;
        event.arg3 = adapter.getmCurrentPosition();
        EventBusController.post(event);
    }

    @Override
    protected IShortVideoPresenter createPresenter() {
        return new ShortVideoPresenter(this, this);
    }

    /**
     * Re-enables paging first, so a failed or empty page does not block later scrolls. A page
     * number of 3 in the response makes the next request ask for page 4; new items are appended to
     * mEntity and the adapter gets the whole list again.
     */
    @Override
    public void initVideoData(SpeakVideoEntity entity, boolean isNull) {
        canLoadData = true;
        if (isNull) {
            AeduToastUtil.show("已播放至最后一条");
            return;
        }
        mPageNo = entity.getPageNo() + 1;
        if (entity.getPaginateData() != null && entity.getPaginateData().size() > 0) {

            mEntity.addAll(entity.getPaginateData());
            adapter.initData(mEntity);
            Log.e("huaodogndaoledibu", mPageNo + " 501  mEntity.size== " + mEntity.size() + "dataholder size" + DataHolder.getInstance().getData().getPaginateData().size());
        } else {
            AeduToastUtil.show("已播放至最后一条");
        }
    }

    /**
     * The like animation is played only on API level 26 and below; on each play a listener is
     * added that hides the view and removes itself when the animation ends.
     */
    @Override
    public void giveALikeSuccess(SpeakSupportSaveEntity entity) {
        mIsSupport = true;
        if (Build.VERSION.SDK_INT <= 26) {
            final LottieAnimationView animationView = findViewById(R.id.animation_view);
            animationView.setVisibility(View.VISIBLE);
            animationView.setAnimation("dz.json");
            animationView.loop(false);
            animationView.playAnimation();
            // A new listener is added on every like; it cancels and hides the view once the play
            // has ended and then removes itself.
            animationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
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

    @Override
    public void cancelSupportSuccess(SpeakSupportSaveEntity entity) {
        mIsSupport = false;
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }
}
