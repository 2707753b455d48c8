/*
 * Shows the paginated comments of one knowledge resource and lets the user post a new comment. The
 * presenter fetches pages and submits comments, then calls back getCommentDetailList,
 * commitComment or onFailure. Those callbacks either rebuild or extend the adapter, depending on
 * isFirstLoadData and isCommitSuc, while page state lives in mPageNo and mIsLoadingMore. Pull to
 * refresh and a successful post both restart from page one with a fresh adapter, and load more
 * appends. On leaving through the header back view or the back key, it posts a bus event with the
 * list position it was opened for and how many comments were sent.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Locale;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeCommentListEntity;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.widget.BaseXRecyclerWrapperView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.EmptyView;
import net.ralrivel.project.volcano.function.knowledgebase.presenter.IKnowledgeCommentDetailPresenter;
import net.ralrivel.project.volcano.function.knowledgebase.presenter.impl.KnowledgeCommentDetailPresenterImpl;
import net.ralrivel.project.volcano.function.knowledgebase.view.IKnowledgeCommentDetailView;
import net.ralrivel.project.volcano.function.knowledgebase.view.adapter.KnowledgeCommentDetailAdapter;
import net.ralrivel.project.volcano.function.shortvideo.entity.CommentEntity;

public class KnowledgeCommentDetailActivity extends MainframeActivity<IKnowledgeCommentDetailPresenter> implements IKnowledgeCommentDetailView {
    private String mResourceId = "";
    private String mUserId = getCurrentUserId();
    /**
     * Page being requested or last shown, starting at 1. Load more advances it, refresh and a
     * successful post reset it, and a failed load more steps it back.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    /**
     * True only while a load-more request is pending, so onFailure knows whether to undo the page
     * increment.
     */
    private boolean mIsLoadingMore = false;
    private boolean isFirstLoadData = true;
    private boolean isCommitSuc = false;//为true时重新创建列表数据（提交评论成功或下拉刷新之后）
    /**
     * Counts send taps and is reported to the previous screen on exit; it grows before the post is
     * known to succeed.
     */
    private int mSendMsg = 0;
    @BindView(R.id.rv_knowledge_comment_detail_discuss_input_content)
    EditText mCommentEt;
    @BindView(R.id.rv_knowledge_comment_detail_discuss_send_button)
    TextView mSentTv;
    @BindView(R.id.rl_knowledge_comment_detail_want_comment)
    RelativeLayout mWantCommentRl;
    @BindView(R.id.ll_knowledge_comment_detail_launch)
    LinearLayout mLaunchCommentLl;
    @BindView(R.id.rv_knowledge_comment_detail_discuss_list)
    BaseXRecyclerWrapperView mCommentListRv;
    private KnowledgeCommentDetailAdapter mAdapter;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_knowledge_comment_detail);
        setHeaderTitle("评论详情");
        getLayoutHeaderLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mCommentListRv.setLayoutManager(linearLayoutManager);
        initView();
    }

    @Override
    protected IKnowledgeCommentDetailPresenter createPresenter() {
        return new KnowledgeCommentDetailPresenterImpl(this, this);
    }

    private void initView() {
        mResourceId = getIntent().getStringExtra("resourceId");
        // Uses the resourceId extra from the launching intent to request page 1; the reply arrives
        // in getCommentDetailList or onFailure.
        getPresenter().commentDetailList(mResourceId, mPageNo, mPageSize);
        // When the current tenant shields discussion, the input cannot take focus and a tap only
        // shows a notice. Otherwise a watcher enforces a 200 character limit.
        if (TenantManager.getInstance().getCurrentTenant().isShieldDiscussion()) {
            mCommentEt.setFocusable(false);
            mCommentEt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(KnowledgeCommentDetailActivity.this, "讨论功能暂未开放", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            //评论输入框的输入长度监听
            mCommentEt.addTextChangedListener(new TextWatcher() {
                int max = 200;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > max) {
                        AeduToastUtil.show(String.format(Locale.getDefault(), "最多输入%d字", max));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The send button is enabled only while there is text, so an empty comment
                    // cannot be sent through it.
                    mSentTv.setEnabled(s.length() > 0);
                    // Example: pasting text that makes 210 characters shows the limit notice in
                    // onTextChanged, then cuts the text to the first 200 and moves the cursor to
                    // the end. The setText call runs this watcher again, but at 200 characters no
                    // further cut happens.
                    if (s.length() > max) {
                        mCommentEt.setText(s.toString().substring(0, max));
                        mCommentEt.setSelection(mCommentEt.getText().length());
                    }
                }
            });
        }

    }

    @Override
    public void getCommentDetailList(final KnowledgeCommentListEntity entity) {
        LoadingProgressDialog.cancelLoadingDialog();
        mIsLoadingMore = false;
        if (entity != null && entity.getPaginateData() != null) {
            final List<KnowledgeCommentListEntity.PaginateDataBean> resourceCommentList = entity.getPaginateData();
            // Both flags are cleared after the rebuild, so only the next refresh or post causes
            // another rebuild.
            if (isFirstLoadData || isCommitSuc) {
                mCommentListRv.refreshComplete();
                mAdapter = new KnowledgeCommentDetailAdapter(KnowledgeCommentDetailActivity.this, resourceCommentList);
                mCommentListRv.setAdapter(mAdapter);
                isFirstLoadData = false;
                isCommitSuc = false;
            } else {
                mAdapter.addData(resourceCommentList);
            }
            mAdapter.setOnClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, View v) {
                }

                @Override
                public boolean onLongClick(int position, View v) {
                    return false;
                }


            });
            //设置下拉刷新的接口回调，以及上拉加载接口回调
            mCommentListRv.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    mPageNo = 1;//点击刷新，那么将pageno置于1
                    isCommitSuc = true;//置true，使返回的数据重新创建列表
                    getPresenter().commentDetailList(mResourceId, mPageNo, mPageSize);
                }

                @Override
                public void onLoadMore() {
                    mPageNo++;
                    // Example with 3 total pages: from page 3 the increment gives 4, which is over
                    // the total, so the page returns to 3 and no-more is shown. With a single
                    // page, 2 falls back to 1, and setNoMore gets false because the page is not
                    // above 1.
                    if (mPageNo > entity.getTotalPages()) {
                        mPageNo = entity.getTotalPages();
                        mCommentListRv.setNoMore(mPageNo > 1);
                        return;
                    } else {
                        LoadingProgressDialog.showLoadingProgressDialog(KnowledgeCommentDetailActivity.this);
                        mCommentListRv.setNoMore(false);
                        mIsLoadingMore = true;
                        getPresenter().commentDetailList(mResourceId, mPageNo, mPageSize);
                    }
                }
            });
            // From the first loaded page on, leaving through the header posts arg1 7, the
            // clickedPosition extra (-1 when absent) and the send count, the same values
            // onBackPressed posts.
            getLayoutHeaderLeftView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //发送评论的数量
                    EventBusController.BusEvent event = new EventBusController.BusEvent();
                    event.arg1 = 7;
                    event.arg2 = getIntent().getIntExtra("clickedPosition",-1);
                    event.arg3 = mSendMsg;
                    EventBusController.post(event);
                    finish();
                }
            });
        } else {
            mCommentListRv.setEmptyView(new EmptyView(this, R.mipmap.res_app_empty_discuss_list, R.string.res_app_discuss_list_no_discuss));
            // Ends any pull-to-refresh animation even though no data arrived.
            mCommentListRv.refreshComplete();
        }
    }

    @Override
    public void onBackPressed() {
        //如果手机进行返回操作
        EventBusController.BusEvent backEvent = new EventBusController.BusEvent();
        backEvent.arg1 = 7;
        backEvent.arg2 = getIntent().getIntExtra("clickedPosition",-1);
        backEvent.arg3 = mSendMsg;
        EventBusController.post(backEvent);
        finish();
        super.onBackPressed();
    }

    /**
     * Tapping the placeholder swaps it for the input row and opens the keyboard, unless discussion
     * is shielded. Tapping send counts the attempt, submits the text with the current user id,
     * clears the field, hides the keyboard and brings the placeholder back, all before the
     * presenter answers.
     */
    @OnClick({R.id.rv_knowledge_comment_detail_discuss_send_button, R.id.rl_knowledge_comment_detail_want_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_knowledge_comment_detail_want_comment:
                if (TenantManager.getInstance().getCurrentTenant().isShieldDiscussion()) {
                    Toast.makeText(this, "讨论功能暂未开放", Toast.LENGTH_SHORT).show();
                } else {
                    mWantCommentRl.setVisibility(View.GONE);
                    mLaunchCommentLl.setVisibility(View.VISIBLE);
                    mCommentEt.setFocusable(true);
                    mCommentEt.setFocusableInTouchMode(true);
                    // Focus is requested before showSoftInput so the keyboard opens for this
                    // field.
                    mCommentEt.requestFocus();                 //获取焦点
                    // 自动弹出键盘
                    InputMethodManager inputManager = (InputMethodManager) mCommentEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(mCommentEt, 0);
                }
                break;
            case R.id.rv_knowledge_comment_detail_discuss_send_button:
                mSendMsg ++;
                String mCommentContent = mCommentEt.getText().toString();
                getPresenter().commitComment(mResourceId, mUserId, mCommentContent);
                //清空输入框中的内容
                mCommentEt.setText("");
                //提交评论之后，关闭键盘
                this.hideSoftKeyboard(this);
                mWantCommentRl.setVisibility(View.VISIBLE);
                mLaunchCommentLl.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void commitComment(CommentEntity entity) {
        mPageNo = 1;
        isCommitSuc = true;
        getPresenter().commentDetailList(mResourceId, mPageNo, mPageSize);
    }

    @Override
    public void onFailure(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        mCommentListRv.refreshComplete();
        if (mIsLoadingMore) {
            mIsLoadingMore = false;
            mPageNo--;
        }
        AeduToastUtil.show(msg);
    }
}
