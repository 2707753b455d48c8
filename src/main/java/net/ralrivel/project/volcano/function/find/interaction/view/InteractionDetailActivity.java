/*
 * Shows one post's detail, either a viewpoint PK or an activity post, with a paginated comment
 * list and a comment box, and acts as the view for an IInteractionDetailPresenter. Startup shows a
 * loading dialog and asks the presenter for the post detail. On success, setData builds the header
 * once, then loadComment sets up and loads the comment list, whose parser closes the dialog. User
 * actions (liking the post or a comment, voting, commenting, deleting) go through the presenter,
 * and its success callbacks change mData or the comment entity in place and redraw. Changes to
 * mData are posted on the event bus with mListPosition, so the screen that opened this one can
 * update its row.
 */
package net.ralrivel.project.volcano.function.find.interaction.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.eventbus.Subscribe;
import com.google.common.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.BlogEtypeEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.FindInteractionCommentListEntity;
import net.ralrivel.project.corelib.entity.FindInteractionListEntity;
import net.ralrivel.project.corelib.entity.TopicEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.paginaterecycler.PaginateXRecyclerView;
import net.ralrivel.project.corelib.paginaterecycler.ViewHolder;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.SuperTextView;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.interaction.presenter.IInteractionDetailPresenter;
import net.ralrivel.project.volcano.function.find.interaction.presenter.InteractionDetailPresenter;
import net.ralrivel.project.volcano.function.find.interaction.view.interactiondetailheader.ActivityHeaderView;
import net.ralrivel.project.volcano.function.find.interaction.view.interactiondetailheader.HeaderView;
import net.ralrivel.project.volcano.function.find.interaction.view.interactiondetailheader.ViewPointHeaderView;

import org.json.JSONObject;

/**
 * 观点PK、动态详情
 */

public class InteractionDetailActivity extends
        MainframeActivity<IInteractionDetailPresenter>
        implements IInteractionDetailView,
        PaginateXRecyclerView.ViewHolderProvider<FindInteractionCommentListEntity> {

    /**
     * 评论内容
     */
    @BindView(R.id.et_interaction_comment_input)
    EditText mCommentEdit;

    /**
     * 评论列表
     */
    @BindView(R.id.rv_comment_list)
    PaginateXRecyclerView mRvCommentList;

    /**
     * 发送按钮
     */
    @BindView(R.id.btn_find_topic_list_send)
    Button mBtnSend;

    /**
     * Post being shown. It is first read from the "data" extra, then replaced by the fetched
     * detail in setData, and changed in place by the like and vote callbacks.
     */
    private FindInteractionListEntity mData;

    /**
     * Read once from the starting extra and passed as speakId to the reply screen; setData does
     * not refresh it.
     */
    private String mBlogId = "";

    /**
     * Row index in the opening list, or -1 when the extra is absent. It goes into both bus events
     * posted here and into the topic intent, so the receiver can find the row.
     */
    private int mListPosition = -1;

    /**
     * Server total from the latest parsed comment page. It is lowered locally when a comment is
     * deleted and kept as is when a page has no data or fails to parse.
     */
    private int totalCount=0;

    /**
     * Created by the first setData call, with its kind fixed by that post's etype; later calls
     * only rebind data. setCommentCount needs it non-null, which holds because comments are loaded
     * only after setData has run.
     */
    HeaderView headerView = null;

    @Override
    protected void onSaveInstanceState(Bundle paramBundle) {
        super.onSaveInstanceState(paramBundle);
    }

    @Override
    protected void onRestoreInstanceState(Bundle paramBundle) {
        super.onRestoreInstanceState(paramBundle);
    }

    @Override
    protected IInteractionDetailPresenter createPresenter() {
        return new InteractionDetailPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the three bound fields can be found.
        // Registering on the bus keeps this activity subscribed until onDestroy unregisters it.
        setContentView(R.layout.activity_interaction_detail);
        ButterKnife.bind(this);
        EventBusController.register(this);
        // 获取参数
        mData = (FindInteractionListEntity) getIntent().getSerializableExtra("data");
        mBlogId = mData.getBlogId();
        mListPosition = getIntent().getIntExtra("listPosition", -1);

        // The only listener work is closing the loading dialog when each page request completes.
        mRvCommentList.setListener(new PaginateXRecyclerView.Listener() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestSucc() {

            }

            @Override
            public boolean onRequestError(String msg) {
                return false;
            }

            @Override
            public void onRequestComplete() {
                LoadingProgressDialog.cancelLoadingDialog();
            }
        });
        // Starts the detail fetch; the header and comments are built later, in
        // onGetBlogDetailSucc.
        loadData();

        // The title comes from the etype of the passed-in post: ViewPoint gets the PK title, and
        // every other type gets the activity title.
        BlogEtypeEnum type = BlogEtypeEnum.parse(mData.getEtype());
        // 观点
        if(BlogEtypeEnum.ViewPoint.equals(type)){
            setHeaderTitle("观点PK");
            PiwikUtil.screen("发现/PK详情");
        }else{
            setHeaderTitle("动态详情");
            PiwikUtil.screen("发现/动态详情");
        }
        // 评论框字数限制
        mCommentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // The send button turns gray for empty text and orange otherwise.
                if (text.isEmpty()) {
                    mBtnSend.setBackgroundResource(R.drawable.res_app_shape_round_gray);
                } else {
                    mBtnSend.setBackgroundResource(R.drawable.res_app_shape_round_orange);
                }
                // Only warns here; the cut to 200 characters happens in afterTextChanged.
                if (s.length() >200) {
                    AeduToastUtil.show(String.format(Locale.getDefault(), "最多输入%d字", 200));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Truncating with setText runs this watcher again, but the second pass sees
                // exactly 200 characters and stops. For example, pasting 230 characters keeps the
                // first 200 and moves the cursor to the end.
                if (s.length() > 200) {
                    mCommentEdit.setText(s.toString().substring(0, 200));
                    mCommentEdit.setSelection(mCommentEdit.getText().length());
                }
            }
        });
        // 发送评论
        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty string is rejected, so whitespace-only text is sent. The
                // result comes back through onCommentSaveSucc or onCommentSaveFailed.
                if (!"".equals(mCommentEdit.getText().toString())) {
                    getPresenter().commentSave(getCurrentUserId(),mData.getBlogId(), mCommentEdit.getText().toString());
                } else {
                    AeduToastUtil.show("请输入讨论内容");
                }
            }
        });
    }

    @Override
    public ViewHolder<FindInteractionCommentListEntity> getHolder(RecyclerView parent, int type) {
        // Each holder is an anonymous subclass that wires its row's like, open and delete actions
        // to the presenter, using the blog id from the current mData.
        return new FindInteractionCommentListViewHolder2(
                LayoutInflater.from(InteractionDetailActivity.this)
                        .inflate(R.layout.layout_find_interaction_comment_list_item2, mRvCommentList, false),
                this
        ) {
            @Override
            public void onSupportClicked(View v, int position, FindInteractionCommentListEntity data) {
                // Only the False value counts as not yet liked; any other isSupport value sends an
                // unlike.
                if (BooleanEnum.False.getValue() == data.getIsSupport()) {
                    getPresenter().commentLike(getCurrentUserId(),mData.getBlogId(), position, data);
                } else {
                    getPresenter().commentUnlike(getCurrentUserId(),mData.getBlogId(), position, data);
                }
            }

            @Override
            protected void onCommentClicked(View view, int position, FindInteractionCommentListEntity commentListData) {
                // Null rows are ignored. The reply screen gets the comment id, the post id from
                // mBlogId, the author's name and id, the full comment, and the reply count, which
                // is 0 when the level-2 list is null.
                if(commentListData == null){
                    return;
                }
                try {
                    Intent intent = new Intent(InteractionDetailActivity.this,
                            InteractionDetailReplyActivity.class);
                    intent.putExtra("blogCommentId", commentListData.getBlogCommentId());
                    intent.putExtra("speakId", mBlogId);
                    intent.putExtra("levelOneRealName",commentListData.getUserName());
                    intent.putExtra("userId", commentListData.getUserId());
                    if(commentListData.getBlogLevel2CommentList() != null){
                        intent.putExtra("replyCount",commentListData.getBlogLevel2CommentList().size());
                    }else{
                        intent.putExtra("replyCount",0);
                    }

                    intent.putExtra("data", commentListData);
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }


            }

            @Override
            protected void onDeleteClicked(View view, final int position, final FindInteractionCommentListEntity data) {
                // The comment is removed only after the delete button is pressed and the presenter
                // reports success in onCommentRemoveSucc; cancel just closes the dialog.
                final CommonUseAlertDialog dialog = new CommonUseAlertDialog(InteractionDetailActivity.this);
                dialog.setTitleText(R.string.prompt);
                dialog.setContentText("确定删除此条评论？");
                dialog.getNegativeButton().setTextColor(Color.parseColor("#6AACF7"));
                dialog.getPositiveButton().setTextColor(Color.parseColor("#ff726a"));
                dialog.setTwoBtnText("取消","删除");
                dialog.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        getPresenter().commentRemove(getCurrentUserId(),mData.getBlogId(), position, data);
                    }
                });
                dialog.show();
            }

        };
    }

    @Override
    public void onGetBlogDetailSucc(FindInteractionListEntity data) {
        // A null detail closes the dialog and leaves the screen with no header and no comment
        // request.
        if(data == null){
            // 无数据
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }

        // setData must run first, because the comment parser calls setCommentCount, which uses
        // headerView.
        setData(data);
        loadComment();
    }

    @Subscribe
    @Override
    public void onBusEvent(EventBusController.BusEvent event) {
        int type = event.arg1;
    }


    private void loadComment(){
        Map<String, String> params = new HashMap<>();
        params.put("userId", getCurrentUserId());
        params.put("blogId", mData.getBlogId());
        // Pages come from the commentList service with the user and blog ids; passing true loads
        // from the first page.
        mRvCommentList.setListInfo("volcano.volbeacon.blog.commentList", Configs.VERSION_1, params,
                new PaginateXRecyclerView.SimpleListPaser<FindInteractionCommentListEntity>() {
                    @Override
                    public List<FindInteractionCommentListEntity> parse(JSONObject rawData) {

                        // Closes the dialog opened by loadData once the first page arrives.
                        LoadingProgressDialog.cancelLoadingDialog();
                        List<FindInteractionCommentListEntity> listEntities;
                        try {
                            // A null response gives an empty list and leaves totalCount unchanged.
                            // A parse failure also gives an empty list, and since getInt runs
                            // last, totalCount keeps its old value.
                            if (rawData == null) {
                                listEntities = new ArrayList<>();
                            } else {
                                listEntities = GsonUtil.fromJson(rawData.get("paginateData").toString(),
                                        new TypeToken<List<FindInteractionCommentListEntity>>() {
                                        });
                                totalCount = rawData.getInt("totalCount");
                            }
                        } catch (Exception e) {
                            listEntities = new ArrayList<>();
                        }
                        // The count header is refreshed and the input enabled on every parsed
                        // page.
                        setCommentCount(totalCount);
                        mCommentEdit.setEnabled(true);
                        // When a response has no items and the list shows none yet, one blank
                        // entity is returned so the list has a row. On later pages an empty result
                        // adds nothing.
                        if (listEntities.size() == 0) {
                            if (mRvCommentList.getAdapter() == null ||
                                    mRvCommentList.getAdapter().getItemCount() == 0) {
                                listEntities.add(new FindInteractionCommentListEntity());
                            }
                        }
                        return listEntities;
                    }
                }, this);
        mRvCommentList.loadData(true);
    }

    // 设置评论条数
    private void setCommentCount(int count) {
        // For example, a count of 12 shows "12条评论". The count is also stored in mData and posted
        // to the bus.
        headerView.setComment(String.format(Locale.getDefault(),"%d条评论", count));
        mData.setCommentNum(count);
        onDataChanged();
    }

    private void setData(final FindInteractionListEntity data){
        mData = data;

        // The header kind is decided only on the first call; later posts only change its data.
        BlogEtypeEnum type = BlogEtypeEnum.parse(data.getEtype());
        if (headerView == null) {
            // 观点
            if(BlogEtypeEnum.ViewPoint.equals(type)){
                headerView = new ViewPointHeaderView(InteractionDetailActivity.this){
                    @Override
                    public void onRedClick() {
                        // 0 means not yet voted, so a vote for side 1 (red) is sent. 1 or 2 shows
                        // which side was already chosen, and any other value does nothing.
                        if (mData.getViewpointDto().getUserViewpoint() == 0) {// 未投票
                            getPresenter().supportViewPoint(getCurrentUserId(),mData.getViewpointDto().getViewpointId(), 1, this);
                        } else if (1 == mData.getViewpointDto().getUserViewpoint()) {
                            AeduToastUtil.show("您已投票给红方");
                        } else if (2 == mData.getViewpointDto().getUserViewpoint()) {
                            AeduToastUtil.show("您已投票给蓝方");
                        }

                    }

                    @Override
                    public void onBlueClick() {
                        if (mData.getViewpointDto().getUserViewpoint() == 0) {// 未投票
                            // Same as onRedClick, but sends side 2 (blue).
                            getPresenter().supportViewPoint(getCurrentUserId(),mData.getViewpointDto().getViewpointId(), 2, this);
                        } else if (1 == mData.getViewpointDto().getUserViewpoint()) {
                            AeduToastUtil.show("您已投票给红方");
                        } else if (2 == mData.getViewpointDto().getUserViewpoint()) {
                            AeduToastUtil.show("您已投票给蓝方");
                        }
                    }
                };
            } else {
                headerView = new ActivityHeaderView(InteractionDetailActivity.this);
            }

            headerView.setOnViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getId() == R.id.find_interaction_support_count_container) { // 点赞
                        // Toggles the post like on isSupported. The row position is passed so the
                        // callback can match the list row.
                        if (BooleanEnum.False.getValue() == mData.getIsSupported()) {
                            getPresenter().blogLike(getCurrentUserId(),mListPosition, mData);
                        } else {
                            getPresenter().blogUnlike(getCurrentUserId(),mListPosition, mData);
                        }

                    } else if (view.getId() == R.id.find_interaction_delete_container) { // 删除
                        // The post is deleted only after confirmation; success is handled in
                        // onDeleteBlogSucc.
                        final CommonUseAlertDialog dialog = new CommonUseAlertDialog(InteractionDetailActivity.this);
                        dialog.setTitleText(R.string.prompt);
                        dialog.setContentText("删除动态后，评论也会随即消失");
                        dialog.setTwoBtnText(R.string.cancel,R.string.confirm);
                        dialog.setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                getPresenter().deleteBlog(getCurrentUserId(),mData.getBlogId());
                            }
                        });
                        dialog.show();
                    }
                }
            });
            // Added once, since this block runs only while headerView is null.
            mRvCommentList.addHeaderView(headerView);
        }

        // Set again on every setData so it uses the latest data. It opens the topic detail through
        // an intent action, building the TopicEntity from the post's topic name and id.
        headerView.setOnTopicClickListener(new SuperTextView.OnTopicClickListener() {
            @Override
            public boolean onTopicClick(CharSequence topicName) {
                TopicEntity topicEntity = new TopicEntity();
                topicEntity.setTitle(data.getTopicName());
                topicEntity.setTopicId(data.getTopicId());
                Intent intent = new Intent(IntentActionContants.FIND_TOPIC_DETAIL);
                intent.putExtra("listPosition", mListPosition);
                intent.putExtra("data", topicEntity);
                startActivity(intent);
                return true;
            }
        });
        // Rebinds the header to the new data, then redraws the list so the header change shows.
        headerView.setData(getCurrentUserId(),data);
        mRvCommentList.notifyDataSetChanged();
    }

    @Override
    public void onGetBlogDetailFailed(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(msg);
    }

    @Override
    public void onCommentLikeSucc(int position, FindInteractionCommentListEntity data) {
        // Updates the same entity object the list holds, so a redraw shows it; for example, 3
        // likes become 4 and the row shows liked.
        data.setSupportNum(data.getSupportNum() + 1);
        data.setIsSupport(BooleanEnum.True.getValue());
        mRvCommentList.notifyDataSetChanged();
    }

    @Override
    public void onCommentLikeFailed(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void onCommentUnLikeSucc(int position, FindInteractionCommentListEntity data) {
        // The reverse of onCommentLikeSucc: for example, 4 likes become 3 and the flag is set to
        // False.
        data.setSupportNum(data.getSupportNum() - 1);
        data.setIsSupport(BooleanEnum.False.getValue());
        mRvCommentList.notifyDataSetChanged();
    }

    @Override
    public void onCommentUnLikeFailed(String msg) {
        AeduToastUtil.show(msg);
    }


    @Override
    public void onDeleteBlogSucc() {
        // 删除动态后通知首页刷新数据
        EventBusController.BusEvent event = new EventBusController.BusEvent();
        // Event code 17 carries the row position and the post. It is posted before finish so the
        // receiver has it before this screen closes.
        event.arg1 = 17;
        event.arg2 = mListPosition;
        event.obj = mData;
        EventBusController.post(event);
        finish();
        AeduToastUtil.show("动态已删除");
    }

    @Override
    public void onDeleteBlogFailed(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void onCommentSaveSucc() {
        // Clearing the text runs the watcher again, which grays the send button. The list then
        // reloads from the first page, so the new comment and totalCount come back through the
        // parser.
        mCommentEdit.setText("");
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mCommentEdit.getWindowToken(), 0);
        mRvCommentList.loadData(true);
    }

    @Override
    public void onCommentSaveFailed(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(msg);
    }

    @Override
    public void onCommentRemoveSucc(int position) {
        // The position is the row index given to onDeleteClicked. For example, totalCount goes
        // from 5 to 4 before the header and bus are updated.
        mRvCommentList.getData().remove(position);
        setCommentCount(--totalCount);
        mRvCommentList.notifyDataSetChanged();
    }

    @Override
    public void onCommentRemoveFailed(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void onBlogLikeSucc(int position, FindInteractionListEntity data) {
        // Only the flag and count change; setData redraws the header, and onDataChanged posts the
        // change, because setData does not post it.
        mData.setIsSupported(BooleanEnum.True.getValue());
        mData.setSupportNum(mData.getSupportNum() + 1);
        setData(mData);
        onDataChanged();
    }

    @Override
    public void onBlogLikeFailed(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void onBlogUnLikeSucc(int position, FindInteractionListEntity data) {
        // The reverse of onBlogLikeSucc: the flag is set to False and the count drops by one.
        mData.setIsSupported(BooleanEnum.False.getValue());
        mData.setSupportNum(mData.getSupportNum() - 1);
        setData(mData);
        onDataChanged();
    }

    @Override
    public void onBlogUnLikeFailed(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void onSupportViewPointSucc(int right,ViewPointHeaderView viewPointHeaderView) {
        // Stores the chosen side and adds one to that side's count; for example, right = 1 moves
        // prosNum from 10 to 11. Any other value is only stored.
        mData.getViewpointDto().setUserViewpoint(right);
        if(1 == right){ // 给红方投票，红方+1
            mData.getViewpointDto().setProsNum(mData.getViewpointDto().getProsNum() + 1);
        }else if(2 == right){ // 给蓝方投票，蓝方+1
            mData.getViewpointDto().setConsNum(mData.getViewpointDto().getConsNum() + 1);
        }
        onDataChanged();
        setData(mData);
    }

    @Override
    public void onSupportViewPointFailed(String msg) {
        AeduToastUtil.show(msg);
    }


    private void onDataChanged() {
        // Event code 24 carries the row position and the current mData. It is called after count,
        // like and vote changes.
        EventBusController.BusEvent event = new EventBusController.BusEvent();
        // 刷新首页状态
        event.arg1 = 24;
        event.arg2 = mListPosition;
        event.obj = mData;
        EventBusController.post(event);
    }

    private void loadData() {
        // Closed later by the comment parser, the list's request-complete callback, a null detail
        // or a detail failure.
        LoadingProgressDialog.showLoadingProgressDialog(InteractionDetailActivity.this);
        getPresenter().getBlogDetail(getCurrentUserId(), mData.getBlogId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreateAfter.
        EventBusController.unregister(this);
    }
}
