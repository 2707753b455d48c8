/*
 * Shows a paged list of hot topics that the user can refresh, page through, open and follow or
 * unfollow. Setup loads page 1 through the presenter, then builds the adapter and wires the
 * listeners. Pull-to-refresh, the no-data layout and load-more all change mPageNo and request ten
 * items for that page. The view callbacks store the returned entity and redraw the list. Follow
 * toggles record the tapped row in mFocusIndex, so the success callbacks know which row to update.
 */
package net.ralrivel.project.volcano.function.shortvideo.topic.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.SpeakTopicListEntity;
import net.ralrivel.project.corelib.entity.SpeakTopicListInfoEntity;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.shortvideo.topic.adapter.SpeakTopicListAdapter;
import net.ralrivel.project.volcano.function.shortvideo.topic.presenter.ISpeakTopicActivityPresenter;
import net.ralrivel.project.volcano.function.shortvideo.topic.presenter.impl.SpeakTopicActivityPresenter;
import net.ralrivel.project.volcano.function.shortvideo.topic.view.ISpeakTopicListActivityView;

/**
 * 热门所有话题 列表
 */

public class SpeakTopicListActivity extends MainframeActivity<ISpeakTopicActivityPresenter> implements ISpeakTopicListActivityView{
    private XRecyclerView mRc;                      //列表
    private SpeakTopicListEntity mEntity;           //数据接受
    private SpeakTopicListAdapter mAdapter;         //适配器
    private Context mContext;
    private LinearLayout mNoDataLayout;             //无数据
    private int mPageNo;
    private String mTopicId;
    /**
     * Set by saveFocus and read by focusOnTopicSucc and unFocusOnTopicSucc; a later tap replaces
     * it before an earlier reply arrives.
     */
    private int mFocusIndex;                        //关注列表对应的位置指针

    private int mSort;

    @Override
    protected ISpeakTopicActivityPresenter createPresenter() {
        return new SpeakTopicActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_speak_topic_list);
        setHeaderTitle("热门话题");
        initView();          //初始化控件

    }

    /**
     * Records the screen view, sets up a vertical list with both pull-to-refresh and load-more
     * enabled, then loads data, builds the adapter and attaches the listeners, in that order.
     */
    private void initView() {
        PiwikUtil.screen("首页/说说主页/全部话题");
        mRc = (XRecyclerView) findViewById(R.id.rc_speak_topic_list);
        mNoDataLayout = (LinearLayout) findViewById(R.id.ll_no_data_layout_speak_layout);
        mRc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        mRc.setLoadingMoreProgressStyle(22);
        mRc.setLoadingMoreEnabled(true);
        mRc.setPullRefreshEnabled(true);
        mRc.setFootViewText("加载中","我是有底线的~");
        initData();             //初始化数据
        initAdapter();          //初始化适配器
        initOnClick();          //初始化监听器
    }

    private void initOnClick() {
        mRc.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clears the footer's no-more state so load-more works again after the list is
                // reset to page 1.
                mRc.setNoMore(false);
                mPageNo = 1;
                getUrlData(false);
            }

            @Override
            public void onLoadMore() {

                // Moves to the next page, but only asks for it while it is within mEntity's total.
                // For example, with 3 total pages and mPageNo at 3, it becomes 4, is set back to
                // 3, the footer shows no more, and no request is made.
                mPageNo++;
                if(mPageNo > mEntity.getTotalPages()){
                    mPageNo = mEntity.getTotalPages();
                    mRc.setNoMore(true);
                }else{
                    mRc.setNoMore(false);
                    getUrlData(true);
                }
            }
        });

        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the no-data layout reloads from page 1 as a plain (non-more) request.
                mPageNo = 1;
                getUrlData(false);
            }
        });

        //列表监听器
        mAdapter.setClick(new SpeakTopicListAdapter.SpeakTopicListClick() {
            @Override
            public void topicListClick(int pos) {         //跳转详情
                //通过伪隐式跳转到话题详情activity
                Intent goDetail = new Intent(IntentActionContants.SPEAK_TOPIC_LIST_DETAIL);
                // The detail screen is opened by intent action, with the tapped row's topic id
                // passed as the "topicId" extra.
                goDetail.putExtra("topicId",mEntity.getPaginateData().get(pos).getTopicId());
                startActivity(goDetail);

            }

            @Override
            public void saveFocus(int pos) {              //关注话题

                mFocusIndex = pos;                          //赋值位置指针

                // An isFollow of 1 means the topic is already followed, so the request sends false
                // to unfollow; any other value sends true to follow.
                if(mEntity.getPaginateData().get(pos).getIsFollow() == 1){      //已关注该话题
                    getPresenter().changeFocusTopicState(getCurrentUserId(),mEntity.getPaginateData().get(pos).getTopicId(),false);
                }else{                                                          //未关注
                    getPresenter().changeFocusTopicState(getCurrentUserId(),mEntity.getPaginateData().get(pos).getTopicId(),true);
                }

            }
        });
    }

    private void initData() {
        mPageNo = 1;
        getUrlData(false);
    }

    private void getUrlData(boolean isMore) {
        // Always asks for pages of 10 for the current user; isMore tells the presenter whether
        // this is a load-more request or a first page.
        getPresenter().getTopicListData(getCurrentUserId(),mPageNo,10,isMore);
    }

    private void initAdapter() {
        mAdapter = new SpeakTopicListAdapter(this);

        mRc.setAdapter(mAdapter);
    }

    @Override
    public void showProgressDialog() {     //显示进度条
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void getDataToView(SpeakTopicListEntity entity) {
        // Ends the refresh indicator before the result is checked, so it stops for null results as
        // well.
        mRc.refreshComplete();          //刷新完成
        if(entity != null){
            // Replaces the held entity with the new result and hands it to the adapter; load-more
            // and item taps read pages and rows from this entity.
            mEntity = entity;
            mAdapter.setEntity(mEntity);
        }else{                          //无数据
            // With a null entity, passing false shows the list and hides the no-data layout.
            showNoData(false);
        }
    }

    @Override
    public void showNoData(boolean isShow) {
        //是否显示无数据界面
        if(isShow){
            mRc.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
        }else {
            mRc.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void focusOnTopicSucc() {
        // Marks the recorded row as followed and raises its follow count by one; for example, a
        // count of 7 becomes 8.
        mEntity.getPaginateData().get(mFocusIndex).setIsFollow(1);
        mEntity.getPaginateData().get(mFocusIndex).setFollowNum(mEntity.getPaginateData().get(mFocusIndex).getFollowNum() + 1);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void unFocusOnTopicSucc() {
        // Marks the row as not followed with the value 2, which saveFocus treats as not followed,
        // and lowers its follow count by one.
        mEntity.getPaginateData().get(mFocusIndex).setIsFollow(2);
        mEntity.getPaginateData().get(mFocusIndex).setFollowNum(mEntity.getPaginateData().get(mFocusIndex).getFollowNum() - 1);
        mAdapter.notifyDataSetChanged();
    }
}
