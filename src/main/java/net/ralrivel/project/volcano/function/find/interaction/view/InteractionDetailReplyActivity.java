/*
 * Shows one parent comment with its paged list of replies, and lets the user post, like, unlike
 * and delete replies. onCreateAfter binds the views, reads the intent extras, builds a header row
 * from the parent comment in mData, then asks the presenter for page 1. The presenter answers
 * through the IShortVideoView callbacks. showCommentLevel2List refills the adapter and
 * re-registers the paging and like listeners, and the save and delete success callbacks reset to
 * page 1 and reload. The header's like state lives in mData and each reply's in the adapter's
 * list, and the code changes each only after the presenter reports success.
 */
package net.ralrivel.project.volcano.function.find.interaction.view;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.FindInteractionCommentListEntity;
import net.ralrivel.project.corelib.entity.SpeakCommentContentEntity;
import net.ralrivel.project.corelib.entity.SpeakCommentContentInfoEntity;
import net.ralrivel.project.corelib.entity.SpeakContentEntity;
import net.ralrivel.project.corelib.entity.SpeakSupportSaveEntity;
import net.ralrivel.project.corelib.entity.SpeakTopicCommentEntity;
import net.ralrivel.project.corelib.entity.SpeakVideoEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.pictureselector.SelectDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;
import net.ralrivel.project.volcano.function.find.view.adapter.InteractionDetailReplyListAdapter;
import net.ralrivel.project.volcano.function.shortvideo.presenter.IShortVideoPresenter;
import net.ralrivel.project.volcano.function.shortvideo.presenter.ShortVideoPresenter;
import net.ralrivel.project.volcano.function.shortvideo.view.IShortVideoView;

/**
 * @ClassName ：InteractionDetailReplyActivity
 * @Description ：话题详情讨论页
 */
public class InteractionDetailReplyActivity extends MainframeActivity<IShortVideoPresenter> implements IShortVideoView {
    @BindView(R.id.et_interaction_comment_input_reply)
    EditText mReplyEt;
    @BindView(R.id.empty_layout_container)
    RelativeLayout mEmptyRl;
    @BindView(R.id.rv_comment_list)
    XRecyclerView mListRv;
    @BindView(R.id.rl_interaction_detail_reply_send)
    RelativeLayout mSendRl;
    @BindView(R.id.tv_interaction_detail_reply_send)
    TextView mSendTv;

    /**
     * Header row added to the list in initView; the fields below are its child views, found by id
     * there, so they stay null until initView has run.
     */
    private View mHeaderView;
    RoundedImageView mIvInteractionCommentDiscussListAvtar;
    TextView mIvInteractionCommentDiscussListName;
    TextView mIvInteractionCommentDiscussListApartment;
    TextView mIvInteractionCommentDiscussListContent;
    TextView mIvInteractionCommentDiscussListTime;
    TextView mIvInteractionCommentDiscussListCount;
    ImageView mIvInteractionCommentDiscussListCountImage;
    LinearLayout mIvInteractionCommentDiscussListCountContainer;

    InteractionDetailReplyListAdapter mAdapter;

    /**
     * Page to request next: starts at 1, is set back to 1 on refresh, after posting and after
     * deleting, and is raised by onLoadMore and clamped to the total page count.
     */
    private int pageNo = 1;
    private String mBlogCommentId = "";         //父评论id
    private String mSpeakId = "";               //话题id
    private String mLevelOneRealName = "";   //父评论真实姓名
    /**
     * Read from the "userId" extra and sent as the parent user when a reply is saved.
     */
    private String mParentUserId = "";
    /**
     * Passed to the presenter with first-page loads, always false here; onLoadMore passes true
     * directly instead.
     */
    private boolean isMore = false;             //是否显示加载更多进度
    /**
     * From the "replyCount" extra, 0 if absent; it sets only the first title, which the first list
     * result replaces with its total count.
     */
    private int mReplyCount;                    // 回复的条数
    /**
     * Parent comment from the "data" extra; the header shows it, and the header like callbacks
     * change its count and support flag in place.
     */
    FindInteractionCommentListEntity mData;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_interaction_detail_replay);
        // Binding must come before initIntent, which sets the hint on mReplyEt.
        ButterKnife.bind(this);
        initIntent();
        // initView assigns the header child views, so it must run before initTopViewData fills
        // them.
        initView();
        initTopViewData();
        initData();
    }

    /**
     * Fills the header from mData and makes its like area toggle between the presenter's like and
     * unlike calls.
     */
    private void initTopViewData() {
        ImageUtil.loadQuarter(mIvInteractionCommentDiscussListAvtar
            , R.mipmap.res_app_avatar_default_user_small, mData.getImageUrl());
        Avatar.attachClick(mIvInteractionCommentDiscussListAvtar, mData.getUserId());
        mIvInteractionCommentDiscussListName.setText(mData.getRealName());
        mIvInteractionCommentDiscussListApartment.setText(mData.getOrgName());
        mIvInteractionCommentDiscussListContent.setText(mData.getContent());
        mIvInteractionCommentDiscussListTime.setText(parseCreateTime(mData.getCreateTime()));
        mIvInteractionCommentDiscussListCount.setText(String.valueOf(mData.getSupportNum()));
        // The checked icon is shown only when the flag equals BooleanEnum.True's value; any other
        // value shows the normal icon.
        mIvInteractionCommentDiscussListCountImage.setImageResource(
                BooleanEnum.True.getValue() ==
                mData.getIsSupport() ? R.mipmap.project_discuss_list_hand_icon_checked
                        : R.mipmap.project_discuss_list_hand_icon_normal);
        mIvInteractionCommentDiscussListCountContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A like is sent only when the flag equals BooleanEnum.False's value; any other
                // value sends an unlike.
                if (BooleanEnum.False.getValue() == mData.getIsSupport()) {
                    getPresenter().commentLike(getCurrentUserId(), mSpeakId, mData.getBlogCommentId());
                } else {
                    getPresenter().commentUnlike(getCurrentUserId(), mSpeakId, mData.getBlogCommentId());
                }
            }
        });
    }

    /**
     * Splits the trimmed time on single spaces; with fewer than two parts the input comes back
     * unchanged. For a value "D T" it returns T when the value starts with today's date formatted
     * as yyyy-MM-dd, and D otherwise.
     */
    private String parseCreateTime(String createTime) {
        String[] createTimeArr = createTime.trim().split(" ");
        if (createTimeArr.length < 2) {
            return createTime;
        }
        // Only the date part of the formatted current time is kept, so the hour pattern does not
        // affect the comparison.
        String nowDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault()).format(new Date()).split(" ")[0];
        if (createTime.trim().startsWith(nowDate)) {
            return createTimeArr[1];
        } else {
            return createTimeArr[0];
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.item_header_team_interaction_reply_view, null);
        mIvInteractionCommentDiscussListAvtar = (RoundedImageView) mHeaderView.findViewById(R.id
            .iv_interaction_comment_discuss_list_avtar);
        mIvInteractionCommentDiscussListName = (TextView) mHeaderView.findViewById(R.id
            .iv_interaction_comment_discuss_list_name);
        mIvInteractionCommentDiscussListApartment = (TextView) mHeaderView.findViewById(R.id
            .iv_interaction_comment_discuss_list_apartment);
        mIvInteractionCommentDiscussListContent = (TextView) mHeaderView.findViewById(R.id
            .iv_interaction_comment_discuss_list_content);
        mIvInteractionCommentDiscussListTime = (TextView) mHeaderView.findViewById(R.id
            .iv_interaction_comment_discuss_list_time);
        mIvInteractionCommentDiscussListCount = (TextView) mHeaderView.findViewById(R.id
            .iv_interaction_comment_discuss_list_count);
        mIvInteractionCommentDiscussListCountImage = (ImageView) mHeaderView.findViewById(R.id
            .iv_interaction_comment_discuss_list_count_image);
        mIvInteractionCommentDiscussListCountContainer = (LinearLayout) mHeaderView.findViewById(R.id
            .iv_interaction_comment_discuss_list_count_container);

        mListRv.addHeaderView(mHeaderView);

        mListRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new InteractionDetailReplyListAdapter(this);
        mListRv.setAdapter(mAdapter);

        // Sends only on IME_ACTION_SEND and clears the box after a non-empty send.
        mReplyEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String keyword = mReplyEt.getText().toString();
                    if (!(("").equals(keyword))) {
                        saveComment(keyword);
                        mReplyEt.setText("");
                    }
                }
                // Returning false lets the editor keep its default handling after a send. Empty
                // text is not sent, as with the send button.
                return false;
            }
        });
        // Colours the send label to show whether there is text to send.
        mReplyEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            //文本编辑框中文本改变后触发此方法
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    if (!(("").equals(s.toString()))) {
                        mSendTv.setTextColor(getResources().getColor(R.color.gray_FC451B));
                    } else {
                        mSendTv.setTextColor(getResources().getColor(R.color.gray_AAAAAA));
                    }
                }
            }
        });
        // Empty text gives a toast; otherwise the reply is saved, the box cleared, the label reset
        // to grey and the keyboard hidden.
        mSendRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = mReplyEt.getText().toString();
                if (keyword != null) {
                    if (!(("").equals(keyword))) {
                        saveComment(keyword);
                        mReplyEt.setText("");
                        mSendTv.setTextColor(getResources().getColor(R.color.gray_AAAAAA));
                        hideSoftKeyboard(InteractionDetailReplyActivity.this);
                    } else {
                        AeduToastUtil.show("请输入内容");
                    }
                }
            }
        });

        // Any layout change re-checks the keyboard; INVISIBLE hides the send area but keeps its
        // space.
        mReplyEt.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (isSoftShowing()) {
                    mSendRl.setVisibility(View.VISIBLE);
                } else {
                    mSendRl.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Treats the keyboard as shown when the visible frame ends above two thirds of the decor
     * height. Example: height 1800 gives 1800 * 2 / 3 = 1200, so a frame bottom of 1000 returns
     * true and 1800 returns false.
     */
    private boolean isSoftShowing() {
        //获取当前屏幕的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取当前View的范围
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        return (screenHeight * 2 / 3) > rect.bottom;

    }

    /**
     * 初始化参数
     */
    private void initIntent() {
        // Reads the parent comment and ids that every later request and the header depend on.
        mData = (FindInteractionCommentListEntity) getIntent().getSerializableExtra("data");
        mBlogCommentId = getIntent().getStringExtra("blogCommentId");
        mSpeakId = getIntent().getStringExtra("speakId");
        mLevelOneRealName = getIntent().getStringExtra("levelOneRealName");
        mReplyCount = getIntent().getIntExtra("replyCount", 0);
        mParentUserId = getIntent().getStringExtra("userId");
        setHeaderTitle(mReplyCount + "条回复");
        mReplyEt.setHint("回复@"+mLevelOneRealName +"...");
    }

    /**
     * 初始化数据
     */
    private void initData() {
        loadData(pageNo, isMore);
    }

    /**
     * Requests one page of replies of size 10 for the parent comment, passing the parent's real
     * name along.
     */
    private void loadData(int pageNo, boolean isMore) {
        getPresenter().getCommentLevel2List(mBlogCommentId,
            mSpeakId,
            getCurrentUserId(),
            pageNo,
            10,
            isMore,
            mLevelOneRealName);
    }

    /**
     * 保存回复内容
     *
     * @param keyword
     */
    private void saveComment(String keyword) {
        // Saves a reply under the parent comment, addressed to the parent's user id.
        getPresenter().saveCommentLevel2Content(mSpeakId, getCurrentUserId(), mBlogCommentId, mParentUserId, keyword);
    }

    @Override
    protected IShortVideoPresenter createPresenter() {
        return new ShortVideoPresenter(this, this);
    }

    @Override
    public void initVideoData(SpeakVideoEntity entity, boolean isNull) {

    }

    /**
     * Stops both the refresh and load-more indicators first, so they end on every result,
     * including null. A null result shows the empty layout; otherwise the title takes the total
     * count and the adapter gets the page's rows.
     */
    @Override
    public void showCommentLevel2List(SpeakCommentContentEntity entity, String levelOneRealName) {
        try {
            mListRv.loadMoreComplete();
            mListRv.refreshComplete();
            if (entity == null) {
                showEmptyLayout();
                return;
            } else {
                showHasLayout();
            }
            setHeaderTitle(entity.getTotalCount() + "条回复");
            mAdapter.initAdapterData(entity.getPaginateData());
            // The listener is set again on each result; row actions read the id from the adapter's
            // row at the given position.
            mAdapter.setOnGiveOrcancleLikeClickListener(new InteractionDetailReplyListAdapter.giveOrcancleLikeClickListener() {
                @Override
                public void onGiveLikeClick(int pos) {
                    // The support success callbacks update the row at the position they receive.
                    try {
                        // Guards on the list, the row and its id; other errors, such as a position
                        // out of range, are caught and printed.
                        if (mAdapter.getData() != null && mAdapter.getData().get(pos) != null
                            && mAdapter.getData().get(pos).getLevel2CommentId() != null) {
                            String id = mAdapter.getData().get(pos).getLevel2CommentId();
                            getPresenter().giveCommentListSupport(getCurrentUserId(), mSpeakId, id, pos);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancleLikeClick(int pos) {
                    try {
                        if (mAdapter.getData() != null && mAdapter.getData().get(pos) != null
                            && mAdapter.getData().get(pos).getLevel2CommentId() != null) {
                            String id = mAdapter.getData().get(pos).getLevel2CommentId();
                            getPresenter().cancelCommentListSupport(getCurrentUserId(), mSpeakId, id, pos);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDeleteClick(int pos) {
                    // Unlike the like handlers, this one has no try block around the lookup.
                    if (mAdapter.getData() != null && mAdapter.getData().get(pos) != null
                        && mAdapter.getData().get(pos).getLevel2CommentId() != null) {
                        String id = mAdapter.getData().get(pos).getLevel2CommentId();
                        showDeleteDialog(id);
                    }
                }
            });
            // Registered again on each result, so onLoadMore compares against the total pages of
            // the latest response.
            mListRv.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    pageNo = 1;
                    loadData(pageNo, false);
                }

                @Override
                public void onLoadMore() {
                    pageNo++;
                    // Example: with 3 total pages and pageNo 3, pageNo becomes 4, is set back to
                    // 3, no-more is shown and no request is sent.
                    if (pageNo > entity.getTotalPages()) {
                        pageNo = entity.getTotalPages();
                        mListRv.setNoMore(true);
                        return;
                    } else {
                        mListRv.setNoMore(false);
                    }
                    loadData(pageNo, true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One-item dialog; choosing item 0 deletes the reply through the presenter, passing the reply
     * id and the parent comment id.
     */
    private void showDeleteDialog(final String speakCommentId) {
        List<String> names = new ArrayList<String>();
        names.add(getResources().getString(R.string.res_app_course_detail_delete));
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (position == 0) {
                    getPresenter().deleteComment2(speakCommentId, mBlogCommentId);
                }
            }
        }, names);
        dialog.setItemColor(getResources().getColor(R.color.orange_FF726A), getResources().getColor(R.color.blue));
        dialog.show();
    }

    /**
     * Runs after a header like succeeds: shows the checked icon, adds one to the count and stores
     * 1 as the support flag.
     */
    @Override
    public void onCommentLikeSucc() {
        mIvInteractionCommentDiscussListCountImage.setImageResource(
                R.mipmap.project_discuss_list_hand_icon_checked);
        mData.setSupportNum(mData.getSupportNum() + 1);
        mIvInteractionCommentDiscussListCount.setText(String.valueOf(mData.getSupportNum()));
        mData.setIsSupport(1);
    }

    @Override
    public void onCommentLikeFailed(String msg) {
        AeduToastUtil.show(msg);
    }

    /**
     * Reverses a header like: normal icon, count less one, and 2 stored as the support flag.
     */
    @Override
    public void onCommentUnLikeSucc() {
        mIvInteractionCommentDiscussListCountImage.setImageResource(
                R.mipmap.project_discuss_list_hand_icon_normal);
        mData.setSupportNum(mData.getSupportNum() - 1);
        mIvInteractionCommentDiscussListCount.setText(String.valueOf(mData.getSupportNum()));
        mData.setIsSupport(2);
    }

    @Override
    public void onCommentUnLikeFailed(String msg) {
        AeduToastUtil.show(msg);
    }

    /**
     * After a reply like succeeds, adds one to the count of the row at pos, marks it supported and
     * redraws the whole list.
     */
    @Override
    public void commentListGiveSupportSuccess(int pos) {
        try {
            // The count is read from and written to pos, the position of this request.
            mAdapter.getData().get(pos).setIsSupport(BooleanEnum.True.getValue());
            if (mAdapter.getData() != null && mAdapter.getData().get(pos) != null) {
                int supportNum = mAdapter.getData().get(pos).getSupportNum();
                mAdapter.getData().get(pos).setSupportNum(supportNum + 1);
                mAdapter.getData().get(pos).setIsSupport(BooleanEnum.True.getValue());
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * After a reply unlike succeeds, takes one from the count of the row at pos and marks it not
     * supported.
     */
    @Override
    public void commentListCancelSupportSuccess(int pos) {
        try {
            mAdapter.getData().get(pos).setIsSupport(BooleanEnum.False.getValue());
            if (mAdapter.getData() != null && mAdapter.getData().get(pos) != null) {
                int supportNum = mAdapter.getData().get(pos).getSupportNum();
                mAdapter.getData().get(pos).setSupportNum(supportNum - 1);
                mAdapter.getData().get(pos).setIsSupport(BooleanEnum.False.getValue());
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUrlData(SpeakContentEntity entity) {

    }

    @Override
    public void getCommentList(SpeakCommentContentEntity entity) {

    }

    @Override
    public void deleteVideoSuccess() {
    }

    @Override
    public void saveCommentSuccess(SpeakTopicCommentEntity entity) {

    }

    /**
     * After a reply is saved, reloads from page 1 so the new reply appears.
     */
    @Override
    public void saveCommentLevel2Success(SpeakTopicCommentEntity entity) {
        pageNo = 1;
        isMore = false;
        loadData(pageNo, isMore);
    }

    @Override
    public void giveALikeSuccess(SpeakSupportSaveEntity entity) {

    }

    @Override
    public void cancelSupportSuccess(SpeakSupportSaveEntity entity) {

    }

    /**
     * After a delete, shows a toast and reloads from page 1.
     */
    @Override
    public void deleteCommentSuccess() {
        AeduToastUtil.show("删除成功");
        pageNo = 1;
        isMore = false;
        loadData(pageNo, isMore);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void showStringToast(String msg) {

    }

    @Override
    public void setButtonEnabled(boolean isEnable) {

    }

    /**
     * Posts a bus event with arg1 set to 41 once the screen is destroyed, for any subscribers
     * listening for it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusController.BusEvent event = new EventBusController.BusEvent();
        event.arg1 = 41;
        EventBusController.post(event);
    }

    /**
     * Shows the empty layout in place of the list.
     */
    private void showEmptyLayout() {
        mEmptyRl.setVisibility(View.VISIBLE);
        mListRv.setVisibility(View.GONE);
    }

    /**
     * Shows the list in place of the empty layout.
     */
    private void showHasLayout() {
        mEmptyRl.setVisibility(View.GONE);
        mListRv.setVisibility(View.VISIBLE);
    }
}
