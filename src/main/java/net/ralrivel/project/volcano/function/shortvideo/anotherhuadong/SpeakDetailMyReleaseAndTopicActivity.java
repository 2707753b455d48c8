/*
 * A full-screen, vertically scrolling short-video player that is opened from a topic detail, from
 * the user's own releases or from search, pages in more videos and hosts the comment popups. It
 * starts from the list held by DataHolder plus intent extras, and reaching the bottom asks the
 * presenter for the next page, which arrives in initVideoData. Likes, deletes and comment actions
 * go to the presenter, whose results come back through the IShortVideoView callbacks below to
 * update the adapter, the counts in mEntity, or whichever comment popup mCommentLevel selects. The
 * comment callbacks rely on mSpeakId and mCommentPos having been set by a comment tap first. On
 * destroy, the last loaded page number is posted over EventBus.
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
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.ImitationIosPopupWindow;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.pictureselector.SelectDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.shortvideo.presenter.IShortVideoPresenter;
import net.ralrivel.project.volcano.function.shortvideo.presenter.ShortVideoPresenter;
import net.ralrivel.project.volcano.function.shortvideo.view.CommentPopupWindow;
import net.ralrivel.project.volcano.function.shortvideo.view.IShortVideoView;
import net.ralrivel.project.volcano.function.shortvideo.view.ShortCommentPopWindow;

public class SpeakDetailMyReleaseAndTopicActivity extends MainframeActivity<IShortVideoPresenter> implements
        IShortVideoView {
    //adapter
    private MainAdapter adapter;
    //RecyclerView
    private VideoPlayRecyclerView mRvVideo;
    /**
     * Only checked for null in saveCommentSuccess; it is created in initView, so that check passes
     * once initView has run that far.
     */
    private ShortCommentPopWindow mCommentPopWindow;
    private CommentPopupWindow mCommentContentListPop;//评论列表
    /**
     * Created lazily on the first reply result and then reused for every level-2 list.
     */
    private CommentPopupWindow mCommentLevel2ContentListPop;//评论2级列表
    //当前评论的视频位置
    private int mCommentPos = 0;
    /**
     * Every comment, like and delete request sent to the presenter uses this id, so it must be set
     * by the comment listener first.
     */
    private String mSpeakId;//视频的id，每获取一次评论要修改一次
    private boolean mIsSupport;// 是否已点赞
    private boolean mLevel2IsMore = false;//是否加载更多
    private SpeakCommentContentInfoEntity mCurrentSpeakCommentContentInfoEntity;
    /**
     * Chooses which popup the shared like, unlike and delete results are applied to.
     */
    private int mCommentLevel = 1;//1级评论还是2级评论，默认是1级
    /**
     * Holds the next page to request, not the last one loaded: one past the incoming "pageNo"
     * extra, then one past each returned page.
     */
    private int mPageNo;//视频分页
    private int mLevel2pageNo;
    /**
     * Starts as DataHolder's page list; further pages are appended to it, and positions from the
     * adapter index into it.
     */
    private List<SpeakVideoInfoEntity> mEntity;//首页数据源
    private TextView mTvHotNum;
    private String mLevelOneRealName = "";
    private String mContent = "";
    /**
     * Gate for the scroll-to-bottom load: cleared when a request goes out, set again by
     * initVideoData and setButtonEnabled, so one bottom reach causes one request.
     */
    private boolean canLoadData = true;
    /**
     * The initializer is overwritten in initView by the "fromFlag" extra, which defaults to 1.
     */
    private int mFromFlag = SpeakJumpTypeEnum.FromSpeakHome.getValue();
    private String mTopicId;
    private int mTopicType = 1;
    private int mSearchType = 1;

    /**
     * Runs before initView because initView looks up views in this layout and hides the base
     * header.
     */
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_speak_scroll);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getLayoutHeaderView().setVisibility(View.GONE);
        initView();
    }

    private void initView() {
        try {
            // Absent "type" and "searchtype" extras give 0, which matches no branch in
            // getVideoUrlData, so those entries never page further.
            mFromFlag = getIntent().getIntExtra("fromFlag", 1);
            mTopicId  = getIntent().getStringExtra("topicId");
            mTopicType = getIntent().getIntExtra("type",0);
            mSearchType = getIntent().getIntExtra("searchtype", 0);
            // Example: a caller that already loaded page 3 passes 3, so the first bottom reach
            // requests page 4.
            mPageNo = getIntent().getIntExtra("pageNo", 0) + 1;
            mContent       = getIntent().getStringExtra("content");

            // Everything in this block runs inside one try, so an exception stops the remaining
            // listeners from being attached.
            mCommentPopWindow = new ShortCommentPopWindow();
            mCommentContentListPop = new CommentPopupWindow(SpeakDetailMyReleaseAndTopicActivity.this, 1);

            //返回键
            findViewById(R.id.ibBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            mRvVideo = findViewById(R.id.rvVideo);
            mTvHotNum = findViewById(R.id.tv_hot_num);
            //设置adapter
            adapter = new MainAdapter(SpeakDetailMyReleaseAndTopicActivity.this);
            mRvVideo.setAdapter(adapter);

            //如果是我的发布跳转进来，不显示删除按钮
            if (mFromFlag == SpeakJumpTypeEnum.FromMyRelease.getValue()) {
                // Applied only for the my-release entry point; other entry points keep the
                // adapter's default delete button setting.
                adapter.hideDeletebtn(true);
            }

            //滚动到对应的选中位置
            int mIndex = getIntent().getIntExtra("pospos", 0);
            // Index of the video the caller tapped, so playback opens on it rather than on the
            // first item.
            mRvVideo.scrollToPosition(mIndex);

            //监听滑动至底部，然后获取更多视频
            mRvVideo.setOnScrollToBottomListener(new VideoPlayRecyclerView.ScrollToBottomListener() {
                @Override
                public void scrollToBottom() {
                    if (canLoadData) {
                        // Checks that the inner list really cannot scroll further down before
                        // spending the single load allowed by canLoadData.
                        if (!mRvVideo.getRecyclerView().canScrollVertically(1)) {
                            Log.e("huaodogndaoledibu", "这个走了几次呢");
                            getVideoUrlData(true, 1);
                            canLoadData = false;
                        }
                    }
                }
            });

            //首页传递进来的数据
            mEntity = DataHolder.getInstance().getData().getPaginateData();
            // With no list in DataHolder the adapter stays empty, and appending in initVideoData
            // would then fail on null.
            if (mEntity != null) {
                adapter.initData(mEntity);
            }

            //关闭事件接口回调
            adapter.setCloseListener(new MainAdapter.closeListener() {
                @Override
                public void close() {
                    finish();
                }
            });
            //点赞事件接口回调
            adapter.setSupportListener(new MainAdapter.supportListener() {
                @Override
                public void support(int pos, boolean mIsSupport) {
                    // The guards drop taps on positions that have no entry or no id.
                    if (mEntity == null) return;
                    if (mEntity.get(pos) == null) return;
                    if (mEntity.get(pos).getSpeakId() == null) return;
                    // The boolean parameter shadows the field: it is the item's current like
                    // state, so true sends an unlike and false sends a like.
                    String speakId = mEntity.get(pos).getSpeakId();
                    if (mIsSupport) {
                        getPresenter().cancelSupportVideo(speakId, getCurrentUserId());
                    } else {
                        getPresenter().giveALikeVideo(speakId, getCurrentUserId());
                    }
                    // Whatever the argument, setButtonEnabled only sets canLoadData back to true.
                    setButtonEnabled(false);
                }
            });

            //评论点击事件回调
            adapter.setCommentListener(new MainAdapter.commentListener() {
                @Override
                public void comment(int pos, String speakId) {
                    //获取正在播放视频的object和id
                    mSpeakId = speakId;
                    //获取评论数据
                    mCommentPos = pos;
                    // Requests page 1 of the top-level comments, and getCommentList opens the
                    // popup when they arrive.
                    getCommentData(false, 1);
                }
            });

            //删除事件回调
            adapter.setDeleteListener(new MainAdapter.deleteListener() {
                @Override
                public void delete(int pos, String speakId) {
                    showDeletePop(speakId);
                }
            });

            //评论回调
            mCommentContentListPop.setOnChildClickListener(new CommentPopupWindow.OnChildClickListener() {
                @Override
                public void giveSupport(String speakCommentId, int position) {
                    //点赞
                    getPresenter().giveCommentListSupport(getCurrentUserId(), mSpeakId, speakCommentId,
                            position);
                }

                @Override
                public void cancelSupport(String speakCommentId, int position) {
                    //取消点赞
                    getPresenter().cancelCommentListSupport(getCurrentUserId(), mSpeakId, speakCommentId,
                            position);
                }

                @Override
                public void getUrl(int pageNo) {
                    // Paging inside the top-level popup reuses the current mSpeakId with isMore
                    // true.
                    getCommentData(true, pageNo);
                }

                @Override
                public void deleteComment(int position, final String speakCommentId) {
                    showDeleteDialog(speakCommentId);
                }

                @Override
                public void updateCommentNum() {//此处为更新主页面的评论数量
                    // Asks the presenter again for this video's content with the current topic id.
                    getPresenter().getUrlData(mSpeakId, mTopicId, getCurrentUserId());
                }

                @Override
                public void getLevel2Comment(int position, SpeakCommentContentInfoEntity entity, String levelOneRealName) {
                    // Opening replies always restarts at page 1, and storing the entity lets later
                    // sends and paging reuse its comment id and author.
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
     * 获取评论列表
     *
     * @param isMore
     */
    private void getCommentData(boolean isMore, int pageNo) {
        //mSpeakId为当前视频的id
        getPresenter().getCommentList(mSpeakId, getCurrentUserId(), pageNo, 10, isMore);
    }

    private void getCommentLevel2Data(String blogCommentId, boolean isMore, int pageNo, String levelOneRealName) {
        // mCommentLevel tells the shared like and delete callbacks which popup to update; it turns
        // 2 once the replies arrive in showCommentLevel2List and goes back to 1 only when the reply
        // popup is dismissed.
        mLevelOneRealName = levelOneRealName;
        getPresenter().getCommentLevel2List(blogCommentId, mSpeakId, getCurrentUserId(), pageNo, 10, isMore, levelOneRealName);
    }

    /*
     * 获取视频列表
     * @param isMore
     */
    public void getVideoUrlData(boolean isMore, int type) {
        // Chooses the list to page by entry point: topic detail asks for the newest or the hottest
        // list by mTopicType, my release asks for the current user's videos, and search repeats
        // the query in mContent; every branch requests page mPageNo in pages of 10, and a flag or
        // type matching no branch sends nothing.
        if (mFromFlag == SpeakJumpTypeEnum.FromTopicDetail.getValue()) {
            if (1 == mTopicType) {
                getPresenter().getSpeakNewList(mTopicId, getCurrentUserId(), 1, mPageNo, 10, isMore);
            } else if (2 == mTopicType) {
                getPresenter().getSpeakHotList(mTopicId, getCurrentUserId(), 2, mPageNo, 10, isMore);
            }
        } else if (mFromFlag == SpeakJumpTypeEnum.FromMyRelease.getValue()) {
            getPresenter().getSpeakList(UserManager.getInstance().getCurrentUserId(), "", mPageNo, 10, isMore);
        } else if (mFromFlag == SpeakJumpTypeEnum.FromSearch.getValue()) {
            if (1 == mSearchType) {
                getPresenter().getSpeakSearchData(mPageNo, 10, mContent, isMore, mSearchType);
            } else if (2 == mSearchType) {
                getPresenter().getSpeakSearchData(mPageNo, 10, mContent, isMore, mSearchType);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the adapter's players before the page number is posted back.
        adapter.release();
        //销毁时把当前页码通知给首页
        EventBusController.BusEvent event = new EventBusController.BusEvent();
        event.arg1 = 51;
        // Reports the last page loaded; after one more page came back as page 4, mPageNo is 5 and
        // 4 is posted under event code 51.
        event.arg2 = mPageNo - 1;
        EventBusController.post(event);
    }

    @Override
    protected IShortVideoPresenter createPresenter() {
        // The activity is passed twice, once as the context and once as the view that receives the
        // presenter's results.
        return new ShortVideoPresenter(SpeakDetailMyReleaseAndTopicActivity.this, SpeakDetailMyReleaseAndTopicActivity.this);
    }

    @Override
    public void showStringToast(String info) {

    }

    @Override
    public void getUrlData(SpeakContentEntity entity) {

    }

    @Override
    public void setButtonEnabled(boolean isEnable) {
        canLoadData = true;
    }

    @Override
    public void getCommentList(SpeakCommentContentEntity entity) {

        // Refreshes the list in place; the popup is shown only if it is hidden, so results after a
        // send or delete do not open it a second time.
        mCommentContentListPop.setCommentData(entity,"");

        //如果评论没显示
        if (!mCommentContentListPop.isShowing()) {
            mCommentContentListPop.showPopupWindow(mTvHotNum);
        }
        //发送消息给接口，发送评论
        mCommentContentListPop.setOnSendMessListener(new CommentPopupWindow.SendMessListener() {
            @Override
            public void onResult(String content) {
                getPresenter().saveCommentContent(mSpeakId, getCurrentUserId(), content);
            }
        });

        mCommentContentListPop.setOntestclickListener(new CommentPopupWindow.onTestClickListener() {
            @Override
            public void setOnTestClick() {

            }
        });

    }

    @Override
    public void showCommentLevel2List(SpeakCommentContentEntity entity, String levelOneRealName) {
        if (mCommentLevel2ContentListPop == null) {
            // The second argument 2 puts the popup in reply mode, as 1 does for the top-level list
            // in initView.
            mCommentLevel2ContentListPop = new CommentPopupWindow(SpeakDetailMyReleaseAndTopicActivity.this, 2);
        }
        mCommentLevel = 2;

        mCommentLevel2ContentListPop.setCommentData(entity, levelOneRealName);
        // Called for each reply result, including page loads and the refresh after a reply is
        // sent.
        mCommentLevel2ContentListPop.showPopupWindow(mTvHotNum);

        //发送消息给接口，发送评论
        mCommentLevel2ContentListPop.setOnSendMessListener(new CommentPopupWindow.SendMessListener() {
            @Override
            public void onResult(String content) {
                // Replies are addressed to the stored parent comment's id and its author's user
                // id.
                getPresenter().saveCommentLevel2Content(mSpeakId, getCurrentUserId(), mCurrentSpeakCommentContentInfoEntity.getBlogCommentId(), mCurrentSpeakCommentContentInfoEntity.getUserId(), content);
            }
        });

        mCommentLevel2ContentListPop.setOnChildClickListener(new CommentPopupWindow.OnChildClickListener() {
            @Override
            public void giveSupport(String speakCommentId, int position) {
                //点赞
                getPresenter().giveCommentListSupport(getCurrentUserId(), mSpeakId, speakCommentId,
                        position);
            }

            @Override
            public void cancelSupport(String speakCommentId, int position) {
                //取消点赞
                getPresenter().cancelCommentListSupport(getCurrentUserId(), mSpeakId, speakCommentId,
                        position);
            }

            @Override
            public void getUrl(int pageNo) {
                // Paging replies records the page and the more flag, then reloads under the same
                // parent and level-one name.
                mLevel2pageNo = pageNo;
                mLevel2IsMore = true;
                getCommentLevel2Data(mCurrentSpeakCommentContentInfoEntity.getBlogCommentId(), mLevel2IsMore, mLevel2pageNo, mLevelOneRealName);
            }

            @Override
            public void deleteComment(int position, final String speakCommentId) {
                showDeleteDialog(speakCommentId);
            }

            @Override
            public void updateCommentNum() {
                getPresenter().getUrlData(mSpeakId, mTopicId, getCurrentUserId());
            }

            @Override
            public void getLevel2Comment(int position, SpeakCommentContentInfoEntity entity, String levelOneRealName) {
            }

            @Override
            public void dismiss() {
                // Closing the reply popup hands like and delete results back to the top-level list
                // and reloads its first page, so reply counts there can update.
                mCommentLevel = 1;
                getCommentData(false, 1);//更新一级评论列表
            }
        });
    }

    /**
     * 删除评论提示
     */
    private void showDeleteDialog(final String speakCommentId) {
        List<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.res_app_course_detail_delete));
        //创建dialog
        SelectDialog dialog = new SelectDialog(this,
                R.style.transparentFrameWindowStyle,
                new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The list has a single entry, so position 0 is the delete choice; the
                        // request uses the comment id captured when the dialog was built.
                        if (position == 0) {
                            getPresenter().deleteComment(speakCommentId, mSpeakId);
                        }
                    }
                }, list);
        dialog.setItemColor(getResources().getColor(R.color.orange_FF726A), getResources().getColor(R.color.blue));
        dialog.show();
    }

    private void showDeletePop(final String speakId) {
        //创建lib包工具类
        ImitationIosPopupWindow popupWindow = new ImitationIosPopupWindow(SpeakDetailMyReleaseAndTopicActivity.this);
        // Dims the activity window to half opacity while the sheet is shown.
        popupWindow.backgroundAlpha(SpeakDetailMyReleaseAndTopicActivity.this, 0.5f);//0.0-1.0
        //设置popwindow样式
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
                // The sheet closes once the request is sent; deleteVideoSuccess then reports the
                // deletion and closes the activity.
                getPresenter().deleteVideo(speakId, getCurrentUserId());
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
     * 发送评论成功获回调
     */
    @Override
    public void saveCommentSuccess(SpeakTopicCommentEntity entity) {
        if (mCommentPopWindow != null) {
            if (adapter == null) return;
            // A count of zero or less hides the comment layout; otherwise the count is written to
            // both the data item at mCommentPos and the label, so a count of 5 shows "5".
            if (entity.getCommentNum() <= 0) {
                adapter.getCommentLayout().setVisibility(View.GONE);
            } else {
                adapter.getCommentNum().setVisibility(View.VISIBLE);
                mEntity.get(mCommentPos).getSpeakGetDto().setCommentNum(entity.getCommentNum());
                adapter.getCommentNum().setText(String.valueOf(entity.getCommentNum()));
            }

            adapter.notifyDataSetChanged();
            // Reloads page 1 so the new comment appears in the open list.
            getCommentData(false, 1);
        }
    }

    @Override
    public void saveCommentLevel2Success(SpeakTopicCommentEntity entity) {
        if (mCommentLevel2ContentListPop != null) {
            // Reloads the first page of replies for the parent stored when the reply popup was
            // opened.
            getCommentLevel2Data(mCurrentSpeakCommentContentInfoEntity.getBlogCommentId(), false, 1, mLevelOneRealName);
        }
    }

    @Override
    public void commentListGiveSupportSuccess(int pos) {
        //根据levle 判断是哪一级的评论点赞
        if (mCommentLevel == 1) {
            // Level 1 updates the top-level popup and level 2 the reply popup; a level-2 result
            // needs that popup to exist, which showCommentLevel2List ensures before setting the
            // level.
            mCommentContentListPop.giveSupportSuccess(pos);
        } else if (mCommentLevel == 2) {
            mCommentLevel2ContentListPop.giveSupportSuccess(pos);
        }
    }

    @Override
    public void commentListCancelSupportSuccess(int pos) {
        //根据levle 判断是哪一级的评论点赞
        if (mCommentLevel == 1) {
            mCommentContentListPop.cancelSupportSuccess(pos);
        } else if (mCommentLevel == 2) {
            mCommentLevel2ContentListPop.cancelSupportSuccess(pos);
        }

    }

    @Override
    public void deleteVideoSuccess() {
        //发送删除视频的通知
        EventBusController.BusEvent event = new EventBusController.BusEvent();
        // Event code 18 carries the adapter's current position, which is the deleted video, so the
        // home list can drop it before this screen closes.
        event.arg1 = 18;
        event.arg2 = adapter.getmCurrentPosition();
        EventBusController.post(event);
        finish();
    }

    @Override
    public void deleteCommentSuccess() {
        AeduToastUtil.show("删除评论成功");
        // A top-level delete lowers the stored count at mCommentPos by one: 3 becomes 2 and the
        // label reads "2", while 1 becomes 0 and the comment layout is hidden.
        if (mCommentLevel == 1) {
            //通知评论详情界面
            mCommentContentListPop.deleteCommentSuccess();

            //通知首播改变数据源的评论数
            mEntity.get(mCommentPos).getSpeakGetDto().setCommentNum(mEntity.get(mCommentPos).getSpeakGetDto().getCommentNum() - 1);

            //修改视频的评论数显示
            int commentNum = mEntity.get(mCommentPos).getSpeakGetDto().getCommentNum();
            if (mEntity.get(mCommentPos).getSpeakGetDto().getCommentNum() <= 0) {
                adapter.getCommentLayout().setVisibility(View.GONE);
            } else {
                adapter.getCommentLayout().setVisibility(View.VISIBLE);
                adapter.getCommentNum().setText(String.valueOf(commentNum));
            }

        } else {
            //通知评论详情界面
            mCommentLevel2ContentListPop.deleteCommentSuccess();
        }
        // Runs after both kinds of delete, reloading the first page of top-level comments.
        getCommentData(false, 1);//更新一级评论列表
    }

    @Override
    public void onCommentLikeSucc() {

    }

    @Override
    public void onCommentLikeFailed(String str) {

    }

    @Override
    public void onCommentUnLikeSucc() {

    }

    @Override
    public void onCommentUnLikeFailed(String str) {

    }

    @Override
    public void initVideoData(SpeakVideoEntity entity, boolean isNull) {
        // The gate opens again whether or not data came back, so a later bottom reach can retry.
        canLoadData = true;
        if (isNull) {
            AeduToastUtil.show("已播放至最后一条");
        } else {
            //有下一页数据
            mPageNo = entity.getPageNo() + 1;

            if (entity.getPaginateData() != null && entity.getPaginateData().size() > 0) {
                mEntity.addAll(entity.getPaginateData());
                // The whole list, old items plus the new page, is passed to the adapter again.
                adapter.initData(mEntity);
                Log.e("huaodogndaoledibu", mPageNo + " 501  mEntity.size== " + mEntity.size() + "dataholder size" + DataHolder.getInstance().getData().getPaginateData().size());

            } else {
                AeduToastUtil.show("已播放至最后一条");
            }
        }
    }

    @Override
    public void giveALikeSuccess(SpeakSupportSaveEntity entity) {

        mIsSupport = true;
        // Only SDK 26 and below play the one-shot "dz.json" Lottie animation; on later versions a
        // successful like only sets the flag.
        if (Build.VERSION.SDK_INT <=26) {
            final LottieAnimationView animationView = findViewById(R.id.animation_view);
            animationView.setVisibility(View.VISIBLE);
            animationView.setAnimation("dz.json");
            animationView.loop(false);
            animationView.playAnimation();
            // A new listener is added on every like; it hides the view once the single play has
            // ended and then removes itself.
            animationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    //动画开始
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    //动画结束
                    animationView.removeAnimatorListener(this);
                    animationView.cancelAnimation();
                    animationView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    //取消动画
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    //重复动画
                }
            });
        }
    }

    @Override
    public void cancelSupportSuccess(SpeakSupportSaveEntity entity) {
        // Only the flag changes; the video's view is not touched here.
        mIsSupport = false;
    }

    @Override
    public void showProgressDialog() {
        // Shows the shared loading dialog that the presenter drives around its requests, closed by
        // dismissProgressDialog.
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();

    }
}
