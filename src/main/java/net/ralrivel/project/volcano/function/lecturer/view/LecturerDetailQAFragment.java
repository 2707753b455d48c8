/*
 * Shows the question-and-answer list on a lecturer's detail page. onCreateView inflates the layout
 * once, reads the arguments and registers for bus events. The first visit triggers a page-1
 * request through the presenter, which reports back through initData, isShowNoData and
 * netWordError. mEntity holds the latest result, and row clicks, voice playback, paging and bus
 * events all read it. Voice playback is split across two calls: a tap stores the attachment and
 * its icon and asks for permissions, and onActivityResult plays it once they are granted.
 */
package net.ralrivel.project.volcano.function.lecturer.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.eventbus.Subscribe;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.FindQAListAttachEntity;
import net.ralrivel.project.corelib.entity.FindQAListEntity;
import net.ralrivel.project.corelib.entity.FindQAListInfoEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.utils.voice.VoicePlayUtils;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.question.CommonQAAdapter;
import net.ralrivel.project.volcano.function.lecturer.presenter.ILecturerDetailQAPresenter;
import net.ralrivel.project.volcano.function.lecturer.presenter.LecturerDetailQAPresenter;

/**
 * 讲师详情页-问答列表Fragment
 */

public class LecturerDetailQAFragment extends BaseLazyFragment<ILecturerDetailQAPresenter> implements ILecturerDetailQAView {

    private int mIsReward=0;//是否悬赏,0:全部;1是悬赏;2不是悬赏
    private String mTitle=null;
    String mCategoryId = ""; //课程id，默认用户没有选择课程
    private View mRootView=null;
    /**
     * Request code for the permission screen; onActivityResult acts only on results carrying this
     * code.
     */
    public static final int PLAY_VOICE_CODE = 555;
    /**
     * Both permissions are requested before any voice attachment is played.
     */
    private static final String[] mPermissions = new String[]{
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO};
    private String mServiceName;
    private String mServiceVersion;
    private XRecyclerView mContentList;//内容列表
    private LinearLayout mNoDataLayout;
    private TextView mEmptyTip;
    /**
     * Current page, 1-based. It is reset to 1 by getUrlData and by refresh, raised by load-more,
     * and held at the total page count.
     */
    private int mPageNo;
    /**
     * Latest list result from the presenter, replaced on each initData. It is null until the first
     * result arrives, and the click, paging and bus handlers all read rows from it.
     */
    private FindQAListEntity mEntity;
    private CommonQAAdapter mAdapter;
    /**
     * Attachment and icon waiting to be played; they are kept while the permission screen is open
     * and used in onActivityResult.
     */
    private FindQAListAttachEntity mVoiceEntity;
    private ImageView mVoiceState;
    private VoicePlayUtils mVoicePlayUtils;
    private String mTeacherUserId;
    private String mStudentUserId;

    @NonNull
    @Override
    protected ILecturerDetailQAPresenter createPresenter() {
        return new LecturerDetailQAPresenter(getActivity(), this);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // The layout and its listeners are built only once. The arguments below are read again
        // each time the view is created.
        if (mRootView==null){
            mRootView = inflater.inflate(R.layout.fragment_lecturer_detail_qa, null);
            initView(mRootView);
        }
        if (getArguments() != null) {
            mServiceName = getArguments().getString("serviceName");
            mServiceVersion = getArguments().getString("serviceVersion", Configs.VERSION_1);
            mTeacherUserId = getArguments().getString("teacherUserId");
            mStudentUserId = getArguments().getString("studentUserId");
            if (getArguments().containsKey("empty_tip_res_id")) {
                mEmptyTip.setText(getArguments().getInt("empty_tip_res_id"));
            }
        }
        // Registration here is paired with unregistering in onDestroyView, so each view lifetime
        // registers once.
        EventBusController.register(this);//注册事件监听
        return mRootView;
    }

    private void loadData(boolean isMore){

        //如果有serviceName和用户id
        if (mServiceName != null && (mTeacherUserId != null || mStudentUserId != null)) {
            // When a service name and either a teacher or a student id were given, the
            // service-specific request with page size 50 is used. Otherwise the category request
            // with page size 10 is used, where mCategoryId is empty by default.
            getPresenter().getQAListUrlData(mServiceName, mServiceVersion, mTeacherUserId, mStudentUserId, UserManager.getInstance().getCurrentUserId(), mTitle, 2, mIsReward, 0, mPageNo, 50, isMore);
        } else {
            getPresenter().getQAListUrlData(mCategoryId, UserManager.getInstance().getCurrentUserId(), mTitle, 2, mIsReward, 0, mPageNo, 10, isMore);
        }
    }


    private void initView(View view){
        mEmptyTip = (TextView) view.findViewById(R.id.tv_empty_tip_res_id);
        mNoDataLayout = (LinearLayout) view.findViewById(R.id.ll_no_data_layout_question);
        mContentList = (XRecyclerView) view.findViewById(R.id.rc_fragment_find_square_list);
        mContentList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mContentList.setLoadingMoreProgressStyle(22);
        mContentList.setLoadingMoreEnabled(true);
        mContentList.setPullRefreshEnabled(true);
        mContentList.setFootViewText("加载中","我是有底线的~");
        if(getArguments()!=null){
            // The title is read once, when the view is built, and is passed as a filter in every
            // later request.
            mTitle=getArguments().getString("title");
        }
        initAdapter();
        //添加点击监听
        initOnClick();
    }


    @Override
    public synchronized void onFirstUserVisible() {
        // The first load waits until the fragment first becomes visible.
        getUrlData();
    }

    private void getUrlData(){
        // Clears the paging state and makes a non-append first-page request. First visibility, the
        // retry tap and reward-filter changes all use it.
        mPageNo = 1;
        mContentList.setNoMore(false);
        loadData(false);
    }


    private void initOnClick(){
        mAdapter.setQAOnItemClick(new CommonQAAdapter.CommonQAListOnItemClick() {
            @Override
            public void onQAItemClick(int pos) {
                //问答item点击
                Intent goContent = new Intent(IntentActionContants.INTENT_ACTION_FIND_QUESTION_CONENT);
                // pos indexes the rows of the latest mEntity.
                goContent.putExtra("askId",mEntity.getPaginateData().get(pos).getAskId());
                goContent.putExtra("pos", pos);
                goContent.putExtra("type",1);
                startActivity(goContent);
            }

            @Override
            public void onGiveALikeClick(int pos) {
                //点赞,不开放点赞功能
            }

            @Override
            public void playVoice(FindQAListAttachEntity entity, ImageView img, int positon, int index) {
                // The attachment is looked up again in mEntity by row and index; the entity
                // argument is not used.
                mVoiceEntity = mEntity.getPaginateData().get(positon).getAskAttachList().get(index);
                mVoiceState = img;
                // Nothing plays yet; playback starts in onActivityResult after the permission
                // screen returns.
                startPermissionsActivity(mPermissions);
            }
        });
        mContentList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //刷新
                mPageNo = 1;
                mContentList.setNoMore(false);
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                //加载更多
                mPageNo++;
                // Example: with 3 total pages and mPageNo at 3, load-more makes it 4, which is
                // more than 3. It drops back to 3 and no-more is set, and no request is sent. Only
                // pages within range are fetched with append set to true.
                if (mPageNo>mEntity.getTotalPages()){
                    mPageNo = mEntity.getTotalPages();
                    mContentList.setNoMore(true);
                }else {
                    mContentList.setNoMore(false);
                    loadData(true);
                }
            }
        });

        // Retry reloads the list from the first page.
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击重新加载
                getUrlData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusController.unregister(this);//注销事件监听
    }

    //接受到更新信息
    @Subscribe
    public void onBusEvent(EventBusController.BusEvent busEvent) {

        //删除了问答
        if (15 == busEvent.arg1) {
            // For code 15, an arg2 below 1000 is a row index to remove from the loaded list. 1001
            // switches the reward filter to all and 1002 to rewarded only, and each reloads from
            // page 1.
            if (busEvent.arg2 < 1000) {

                mEntity.getPaginateData().remove(busEvent.arg2);
                mAdapter.notifyDataSetChanged();

            } else if (1001 == busEvent.arg2) {

                //全部
                mIsReward = 0;
                getUrlData();

            } else if (1002 == busEvent.arg2) {

                //悬赏
                mIsReward = 1;
                getUrlData();

            }
        }

        //赞状态改变
        if (26 == busEvent.arg1) {

            // Code 26 marks the row as supported and adds one to its count. Code 27 sets isSupport
            // to 2 and subtracts one. Both apply only to arg2 values below 1000.
            if (busEvent.arg2 < 1000) {
                mEntity.getPaginateData().get(busEvent.arg2).setIsSupport(1);//设置为赞
                mEntity.getPaginateData().get(busEvent.arg2).setSupportNum(mEntity.getPaginateData().get(busEvent.arg2).getSupportNum()+1);//点赞数+1
                mAdapter.notifyDataSetChanged();
            }

        }
        if (27 == busEvent.arg1) {
            if (busEvent.arg2 < 1000) {
                mEntity.getPaginateData().get(busEvent.arg2).setIsSupport(2);//取消赞
                mEntity.getPaginateData().get(busEvent.arg2).setSupportNum(mEntity.getPaginateData().get(busEvent.arg2).getSupportNum()-1);//点赞数-1
                mAdapter.notifyDataSetChanged();
            }
        }

    }
    /**
     * 检查用户授权播放语音权限
     */
    private void startPermissionsActivity(String[] permissions) {
        PermissionsActivity.startActivityForResult(this, PLAY_VOICE_CODE, permissions);
    }

    private void initAdapter() {
        mAdapter = new CommonQAAdapter(getActivity());
        mContentList.setAdapter(mAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PLAY_VOICE_CODE) {
            // When permission is granted, the shared player is given the stored attachment's URL
            // and length and the stored icon, and then plays.
            if (resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
                mVoicePlayUtils = VoicePlayUtils.getInstance();
                mVoicePlayUtils.setData(VolcanoApplication.getInstance(),mVoiceEntity.getFileUrl(),mVoiceEntity.getLength(),mVoiceState);
                mVoicePlayUtils.playVoice();
            } else {
                AeduToastUtil.show("申请播放语音权限失败！");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player exists only after a first playback, so pausing before that does nothing.
        if (mVoicePlayUtils != null) {
            mVoicePlayUtils.stopVoice();//页面暂停，停止语音播放
        }
    }
    //下面就是显示toast
    @Override
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
    }

    //请求到了数据
    @Override
    public void initData(FindQAListEntity entity) {
        mEntity = entity;
        // The adapter gets the paginated rows of the new result, and refreshComplete ends the
        // refresh indicator.
        mAdapter.initAdapterData(mEntity.getPaginateData());
        mContentList.refreshComplete();
    }

    @Override
    public void isShowNoData(boolean isShow) {
        // Only one of the empty layout and the list is shown at a time. Showing the list also
        // redraws it with the current adapter data.
        if (isShow){
            mNoDataLayout.setVisibility(View.VISIBLE);
            mContentList.setVisibility(View.GONE);
        }else {
            mNoDataLayout.setVisibility(View.GONE);
            mContentList.setVisibility(View.VISIBLE);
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
        // On a network error the empty layout is shown, and tapping it retries through getUrlData.
        // The refresh indicator is also stopped.
        isShowNoData(true);
        mContentList.refreshComplete();
    }

}
