/*
 * A fragment that shows a paged, pull-to-refresh list of questions waiting for answers, loaded
 * through its presenter. The presenter reports results back through the view methods at the end of
 * the class, and mEntity keeps the latest result. Clicks, paging, EventBus events and presenter
 * callbacks all read or change that one list. Likes go through mSupportIndex, set on click and
 * read when the presenter reports success. Voice playback runs only after a permission screen
 * returns through onActivityResult.
 */
package net.ralrivel.project.volcano.function.find.view.impl;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.common.eventbus.Subscribe;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.FindQAListAttachEntity;
import net.ralrivel.project.corelib.entity.FindQAListEntity;
import net.ralrivel.project.corelib.entity.FindQAListInfoEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.utils.voice.VoicePlayUtils;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.question.CommonQAAdapter;
import net.ralrivel.project.volcano.function.find.presenter.IFindQAWaitingFragmentPresenter;
import net.ralrivel.project.volcano.function.find.presenter.impl.FindQAWaitingFragmentPresenter;
import net.ralrivel.project.volcano.function.find.view.IFindQAWaitingFragmentView;

public class FindQAWaitingFragment extends BaseLazyFragment<IFindQAWaitingFragmentPresenter> implements IFindQAWaitingFragmentView {

    private CommonQAAdapter mAdapter;
    private LinearLayout mNoDataLayout;
    private XRecyclerView mContentList;
    /**
     * Page number for the next request, starting at 1; onLoadMore raises it and keeps it no higher
     * than the total page count.
     */
    private int mPageNo;
    /**
     * Stays null until initData runs, so click handlers, load-more and bus events all assume a
     * load has already finished.
     */
    private FindQAListEntity mEntity;
    /**
     * Sent with every list request; bus event 15 sets it to 0 or 1 and reloads.
     */
    private int mIsReward = 0;
    private VoicePlayUtils mVoicePlayUtils;
    private ImageView mVoiceState;
    private FindQAListAttachEntity mVoiceEntity;
    /**
     * Request code that onActivityResult uses to recognise the result of the permission screen.
     */
    public static final int PLAY_VOICE_CODE = 555;
    /**
     * Position of the last like or unlike click, read later by the success callbacks; a second
     * click before the first result comes back overwrites it.
     */
    private int mSupportIndex;
    private static final String[] mPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    /**
     * First visible row, updated when the scroll state changes and used by bus event 44 to scroll
     * back.
     */
    private int firstItemPosition;
    /**
     * Empty until set through getCategoryId, and sent as the first argument of each list request.
     */
    private String mCategoryId = "";

    @Override
    protected IFindQAWaitingFragmentPresenter createPresenter() {
        return new FindQAWaitingFragmentPresenter(getActivity(), this);
    }
    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_qa_waiting, null);

        initView(view);

        //注册EventBus
        EventBusController.register(this);

        return view;
    }

    private void initView(View view) {
        mNoDataLayout = (LinearLayout) view.findViewById(R.id.ll_no_data_layout_waiting);
        mContentList = (XRecyclerView) view.findViewById(R.id.rc_fragment_find_hot_waiting);
        mContentList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mContentList.setLoadingMoreProgressStyle(22);
        mContentList.setLoadingMoreEnabled(true);
        mContentList.setPullRefreshEnabled(true);
        mContentList.setFootViewText("加载中","我是有底线的~");
        initAdapter();
        initOnClick();
    }

    @Override
    public synchronized void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The first load waits until the fragment first becomes visible to the user.
        getUrlData();
    }
    private void getUrlData() {
        mPageNo = 1;
        // Clears the no-more footer state, so a list that ran out of pages can page again after a
        // reload.
        mContentList.setNoMore(false);
        loadData(false);
    }
    private void loadData(boolean isMore) {
        // mPageNo and isMore go in the seventh and last positions; a fresh load passes false.
        getPresenter().getQAListUrlData(mCategoryId,UserManager.getInstance().getCurrentUserId(),"",2,mIsReward,1,mPageNo,10,isMore);
    }

    /**
     * Despite its name this sets the category, and it only affects requests made after the call.
     */
    public void getCategoryId(String categoryId){//设置加载列表所用的分类Id
        this.mCategoryId = categoryId;
    }
    private void initOnClick() {
        mAdapter.setQAOnItemClick(new CommonQAAdapter.CommonQAListOnItemClick() {
            @Override
            public void onQAItemClick(int pos) {
                PiwikUtil.event("waiting_answer_content_click_tag");
                Intent goContent = new Intent(IntentActionContants.INTENT_ACTION_FIND_QUESTION_CONENT);
                // The adapter position is used directly as an index into the entity's paginated
                // list.
                goContent.putExtra("askId",mEntity.getPaginateData().get(pos).getAskId());
                goContent.putExtra("pos",pos);
                goContent.putExtra("type",1);

                startActivity(goContent);
            }

            @Override
            public void onGiveALikeClick(int pos) {
                mSupportIndex = pos;
                // An isSupport of 1 means already liked, so the click cancels it; any other value
                // sends a like.
                if(mEntity.getPaginateData().get(pos).getIsSupport() == 1){
                    getPresenter().cancelSupport(mEntity.getPaginateData().get(pos).getAskId(),UserManager.getInstance().getCurrentUserId());
                }else{
                    getPresenter().giveALike(mEntity.getPaginateData().get(pos).getAskId(),UserManager.getInstance().getCurrentUserId());
                }

            }

            @Override
            public void playVoice(FindQAListAttachEntity entity,ImageView imageView,int pos,int index) {

                // Keeps the attachment and its icon so that onActivityResult can play them once
                // the permissions are granted.
                mVoiceEntity = mEntity.getPaginateData().get(pos).getAskAttachList().get(index);
                mVoiceState = imageView;
                startPermissionsActivity(mPermissions);

            }
        });
        mContentList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                mContentList.setNoMore(false);
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                mPageNo++;
                // With 3 total pages, a load-more while on page 3 makes mPageNo 4, which is set
                // back to 3, shows the no-more footer and sends no request.
                if(mPageNo>mEntity.getTotalPages()){
                    mPageNo = mEntity.getTotalPages();
                    mContentList.setNoMore(true);
                    return;
                }
                mContentList.setNoMore(false);
                loadData(true);
            }
        });

        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries with the current page number as a fresh load.
                loadData(false);
            }
        });


    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //取消事件订阅
        EventBusController.unregister(this);
    }
    @Subscribe
    public void onBusEvent(EventBusController.BusEvent event) {
        // Event 15: an arg2 below 1000 is a row index to remove, for example 4 removes the fifth
        // row. An arg2 of 1001 or 1002 sets the reward filter to 0 or 1 and reloads from page 1.
        if (15 == event.arg1) {
            if(event.arg2<1000){
                mEntity.getPaginateData().remove(event.arg2);
                mAdapter.notifyDataSetChanged();
            }else{
                if(1001 == event.arg2){
                    mIsReward = 0;
                    getUrlData();
                }else if(1002 == event.arg2){
                    mIsReward = 1;
                    getUrlData();
                }
            }

        }
        else if (26 == event.arg1){
            // Event 26 marks the row at arg2 as liked and adds one to its count; event 27 below
            // undoes this with state 2.
            if(event.arg2<1000){
                mEntity.getPaginateData().get(event.arg2).setIsSupport(1);
                mEntity.getPaginateData().get(event.arg2).setSupportNum(mEntity.getPaginateData().get(event.arg2).getSupportNum()+1);
                mAdapter.notifyDataSetChanged();
            }

        }else if (event.arg1 == 27){
            if(event.arg2<1000){
                mEntity.getPaginateData().get(event.arg2).setIsSupport(2);
                mEntity.getPaginateData().get(event.arg2).setSupportNum(mEntity.getPaginateData().get(event.arg2).getSupportNum()-1);
                mAdapter.notifyDataSetChanged();
            }

        }else if (event.arg1 == 44){
            // Event 44 scrolls back two rows from the first visible one, for example from 7 to 5;
            // at 2 or less it scrolls to the top.
            if(firstItemPosition>2){
                mContentList.smoothScrollToPosition(firstItemPosition - 2);
            }else{
                mContentList.smoothScrollToPosition(0);
            }
        }
    }
    private void startPermissionsActivity(String[] permission) {
        // The result comes back to onActivityResult under PLAY_VOICE_CODE.
        PermissionsActivity.startActivityForResult(this, PLAY_VOICE_CODE, permission);
    }
    private void initAdapter() {
        mAdapter = new CommonQAAdapter(getActivity());
        mContentList.setAdapter(mAdapter);
        mContentList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if(layoutManager instanceof LinearLayoutManager){
                    LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                    // This updates only when the scroll state changes, not on every scrolled
                    // pixel.
                    firstItemPosition = llm.findFirstVisibleItemPosition();
                }


            }

        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PLAY_VOICE_CODE) {
            if (resultCode == 0) { // 权限被用户同意
                // Plays the attachment and icon saved by playVoice through the shared player
                // instance; setData gets the application context.
                mVoicePlayUtils = VoicePlayUtils.getInstance();
                mVoicePlayUtils.setData(VolcanoApplication.getInstance(),mVoiceEntity.getFileUrl(),mVoiceEntity.getLength(),mVoiceState);
                mVoicePlayUtils.playVoice();
            } else { // 权限被用户拒绝
                AeduToastUtil.show("申请播放语音权限失败！");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is null until a voice has been played once; stopping here keeps audio from
        // going on after the fragment pauses.
        if(mVoicePlayUtils!=null){
            mVoicePlayUtils.stopVoice();
        }
    }

    @Override
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void initData(FindQAListEntity entity) {
        // Replaces the whole list with the new result and ends any refresh or load-more indicator.
        mEntity = entity;
        mAdapter.initAdapterData(mEntity.getPaginateData());
        mContentList.refreshComplete();
    }

    @Override
    public void isShowNoData(boolean isShowNoData) {
        if(isShowNoData){
            mNoDataLayout.setVisibility(View.VISIBLE);
            mContentList.setVisibility(View.GONE);
        }else{
            mNoDataLayout.setVisibility(View.GONE);
            mContentList.setVisibility(View.VISIBLE);
            // Refreshes the rows when the list is shown again after being hidden.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(getActivity());
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void netWordError() {
        // A network failure shows the empty layout, which retries when tapped, and stops the
        // refresh indicator.
        isShowNoData(true);
        mContentList.refreshComplete();
    }

    @Override
    public void giveALikeSuccess() {
        // Updates the row clicked last, then hands the same list back to the adapter so the new
        // like state and count are drawn.
        mEntity.getPaginateData().get(mSupportIndex).setIsSupport(1);
        mEntity.getPaginateData().get(mSupportIndex).setSupportNum(mEntity.getPaginateData().get(mSupportIndex).getSupportNum()+1);
        mAdapter.initAdapterData(mEntity.getPaginateData());
    }

    @Override
    public void cancelSupportSuccess() {
        // State 2 marks the row as not liked, matching what event 27 sets.
        mEntity.getPaginateData().get(mSupportIndex).setIsSupport(2);
        mEntity.getPaginateData().get(mSupportIndex).setSupportNum(mEntity.getPaginateData().get(mSupportIndex).getSupportNum()-1);
        mAdapter.initAdapterData(mEntity.getPaginateData());
    }


}
