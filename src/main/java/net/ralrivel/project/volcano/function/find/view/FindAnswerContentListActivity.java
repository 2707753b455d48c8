/*
 * Shows the replies under one answer and lets the user post a reply, optionally anonymous, or
 * delete a reply after confirming. The presenter gets this activity as its view, and the view
 * methods below are where results come back. onStart asks for the list through getUrlData, and
 * initData then shows either the list or the no-data layout. A call to showStringToast with
 * isUpdate true reloads the list instead of showing a message. A delete records the tapped
 * position, confirms in a dialog and asks the presenter, and removeAnswerSuccess drops that row
 * locally.
 */
package net.ralrivel.project.volcano.function.find.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.FindAnswerContentListEntity;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.ImitationIosDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.presenter.IFindAnswerContentListActivityPresenter;
import net.ralrivel.project.volcano.function.find.presenter.impl.FindAnswerContentListActivityPresenter;
import net.ralrivel.project.volcano.function.find.view.adapter.FindAnswerListAdapter;

/**
 * 类描述：回复列表
 */
public class FindAnswerContentListActivity extends MainframeActivity<IFindAnswerContentListActivityPresenter> implements IFindAnswerContentListActivityView{
    /**
     * setViewState shows either this layout or mRc, never both.
     */
    private LinearLayout mNoDataLayout;
    private XRecyclerView mRc;
    private Button mSendAnswer;
    private EditText mAnswerContent;
    private CheckBox mCheckBox;
    private TextView mTvAnonymous;

    private String mAskId;//问题id
    /**
     * The answer whose replies are listed; it is sent with every load, new reply and deletion, and
     * it is null when the intent lacks the "answerId" extra.
     */
    private String mAnswerId;
    private FindAnswerListAdapter mAdapter;
    /**
     * List from the last non-empty initData call; null until then, which the delete dialog checks
     * before indexing it.
     */
    private List<FindAnswerContentListEntity> mAnswerListEntity;
    /**
     * Changed only by the checkbox listener and sent unchanged with each new reply.
     */
    private int mAnonymous = 2;//是否匿名，1 匿名 2 不匿名
    /**
     * Position saved on an item tap and read by removeAnswerSuccess to know which local row to
     * drop.
     */
    private int mRemoveIndex;

    @Override
    protected IFindAnswerContentListActivityPresenter createPresenter() {
        return new FindAnswerContentListActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_find_answer_list);
        Intent getIntent = getIntent();
        mAskId = getIntent.getStringExtra("askId");
        mAnswerId = getIntent.getStringExtra("answerId");
        setHeaderTitle("回复");
        PiwikUtil.screen("发现/问答/回复列表");
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart rather than onCreateAfter refreshes the list each time the screen
        // becomes visible again.
        getUrlData(false);
    }

    private void initView() {
        mNoDataLayout = (LinearLayout) findViewById(R.id.ll_answer_list_no_data);
        mRc = (XRecyclerView) findViewById(R.id.rc_find_answer_list);
        mSendAnswer = (Button) findViewById(R.id.btn_find_answer_list_send);
        mAnswerContent = (EditText) findViewById(R.id.et_find_answer_list_content);
        mCheckBox = (CheckBox) findViewById(R.id.cb_find_answer_is_anonymous);
        mTvAnonymous = (TextView) findViewById(R.id.tv_find_answer_is_anonymous);
        initAdapter();
        initOnClick();
    }

    private void initOnClick(){
        mAnswerContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check does not trim: "  " turns the button orange, yet the click handler
                // trims it to "" and shows the toast instead of sending.
                if (s.toString().isEmpty()){
                    mSendAnswer.setBackgroundResource(R.drawable.res_app_shape_round_gray);
                }else {
                    mSendAnswer.setBackgroundResource(R.drawable.res_app_shape_round_orange);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSendAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mAnswerContent.getText().toString().trim();
                if (AeduStringUtil.isNotEmpty(content)){
                    hideSoftKeyboard(FindAnswerContentListActivity.this);
                    // The list is not updated here; it reloads when the presenter calls
                    // showStringToast with isUpdate true.
                    getPresenter().saveReplyContent(mAskId,mAnswerId,getCurrentUserId(),content,mAnonymous);
                    // Clearing the field also fires onTextChanged, which turns the button gray
                    // again.
                    mAnswerContent.setText("");
                }else {
                    showStringToast("请填写回复内容",false);
                }
            }
        });
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    mTvAnonymous.setText("我很低调 做好事不留名");
                    mAnonymous = 1;
                }else {
                    mTvAnonymous.setText("你的回答会帮助到更多的人");
                    mAnonymous = 2;
                }
            }
        });
        mAdapter.setClick(new FindAnswerListAdapter.AnswerAdapterClick() {
            @Override
            public void onItemClick(final int pos) {
                mRemoveIndex = pos;
                // pos is passed on, so the dialog looks up the reply id at confirm time from the
                // list then held.
                showDeleteAnswerDialog(pos);
            }
        });
    }

    private void showDeleteAnswerDialog(final int pos){
        final ImitationIosDialog dialog = new ImitationIosDialog(this);
        dialog.setTitle("提示");
        dialog.setContent("确定删除此条回答?");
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
                // With no list loaded, the Delete button does nothing and the dialog stays open.
                if (mAnswerListEntity != null){
                    getPresenter().removeAnswerToAnswer(mAnswerId,mAnswerListEntity.get(pos).getAnswerReplyId());
                    dialog.dismiss();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    
    private void initAdapter(){
        mAdapter = new FindAnswerListAdapter(this);
        mRc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRc.setLoadingMoreProgressStyle(22);
        mRc.setFootViewText("加载中","我是有底线的~");
        // Paging and pull-to-refresh are both off, so the list changes only through getUrlData and
        // removeAnswerSuccess.
        mRc.setLoadingMoreEnabled(false);
        mRc.setPullRefreshEnabled(false);
        mRc.setAdapter(mAdapter);
    }

    @Override
    public void showStringToast(String msg, boolean isUpdate) {
        // When isUpdate is true, msg is never shown; the list is reloaded instead.
        if (isUpdate){
            getUrlData(false);
        }else{
            AeduToastUtil.show(msg);
        }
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
    public void getUrlData(boolean isMore) {
        // isMore is passed straight through; within this class it is always false.
        getPresenter().getAnswerReplyList(mAnswerId,getCurrentUserId(),isMore);
    }

    @Override
    public void initData(List<FindAnswerContentListEntity> entities) {
        // An empty result shows the no-data layout but leaves mAnswerListEntity holding the
        // previous list.
        if (entities.size() > 0){
            setViewState(false);
            mAnswerListEntity = entities;
            mAdapter.initAdapterData(mAnswerListEntity);
        }else{
            setViewState(true);
        }
    }

    @Override
    public void setViewState(final boolean isShowNoData){
        if (isShowNoData){
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRc.setVisibility(View.GONE);
        }else{
            mNoDataLayout.setVisibility(View.GONE);
            mRc.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void removeAnswerSuccess() {
        // Removes by the position saved at tap time, then redraws the whole list.
        mAnswerListEntity.remove(mRemoveIndex);
        mAdapter.notifyDataSetChanged();
    }
}
