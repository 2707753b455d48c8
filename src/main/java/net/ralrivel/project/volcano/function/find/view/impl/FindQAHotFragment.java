/*
 * Lazily loads a paged list of question entries (type 4) into a pull-to-refresh list. Requests go
 * to the presenter, which answers through the view callbacks. The first visible moment loads page
 * 1, refresh starts again at page 1, and load-more steps mPageNo up to the entity's total page
 * count. mEntity holds the latest page data; item clicks, likes and bus events index into it, so
 * they rely on initData having run. Voice playback first asks for permissions through
 * PermissionsActivity and only plays once the result comes back in onActivityResult.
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
import com.jcodecraeer.xrecyclerview.ProgressStyle;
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
import net.ralrivel.project.corelib.utils.voice.VoicePlayUtils;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.question.CommonQAAdapter;
import net.ralrivel.project.volcano.function.find.presenter.IFindQAHotFragmentPresenter;
import net.ralrivel.project.volcano.function.find.presenter.impl.FindQAHotFragmentPresenter;
import net.ralrivel.project.volcano.function.find.view.IFindQAHotFragmentView;

/**
 * 精华列表
 */
public class FindQAHotFragment extends BaseLazyFragment<IFindQAHotFragmentPresenter> implements IFindQAHotFragmentView {
    /**
     * Requested again before every playback, not just the first one.
     */
    private static final String[] mPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    /**
     * Request code sent to PermissionsActivity and matched in onActivityResult.
     */
    public final static int PLAY_VOICE_CODE = 555;//播放语音
    private XRecyclerView mContentList;
    private CommonQAAdapter mAdapter;
    private LinearLayout mNoDataLayout;

    private VoicePlayUtils mVoicePlayUtils;
    private FindQAListAttachEntity mVoiceEntity;//要播放的语音
    private ImageView mVoiceState;//语音播放状态图标

    /**
     * Sent as the isExcellent filter on every load: 0 at start and after bus command 1001, 1 after
     * command 1002.
     */
    private int mIsReward = 0;
    /**
     * Empty until getCategoryId is called; to take effect it has to be set before the first load.
     */
    private String mCategoryId = "";
    private int mPageNo;
    private FindQAListEntity mEntity;//全部数据

    /**
     * Refreshed on each scroll state change; read by the scroll-to-top event.
     */
    private int firstItemPosition;
    /**
     * Position of the item whose like or unlike request is in flight; the success callbacks read
     * it.
     */
    private int mSupportIndex;

    @Override
    protected IFindQAHotFragmentPresenter createPresenter() {
        return new FindQAHotFragmentPresenter(getActivity(), this);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_find_qa_hot, null);
        initView(contentView);
        // Paired with the unregister in onDestroyView, so events reach this fragment only while
        // its view exists.
        EventBusController.register(this);
        return contentView;
    }

    private void initView(View view) {
        mNoDataLayout = (LinearLayout) view.findViewById(R.id.ll_no_data_layout_hot);

        //精华列表
        mContentList = (XRecyclerView) view.findViewById(R.id.rc_fragment_find_hot_list);
        mContentList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mContentList.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mContentList.setLoadingMoreEnabled(true);
        mContentList.setPullRefreshEnabled(true);
        mContentList.setFootViewText("加载中", "我是有底线的~");
        // The adapter must exist before initOnClick, which sets the item listener on mAdapter.
        initAdapter();//初始化适配器

        initOnClick();//初始化监听点击事件
    }

    /**
     * 设置类型
     */
    public void getCategoryId(String categoryId) {
        mCategoryId = categoryId;
    }

    @Override
    public synchronized void onFirstUserVisible() {
        super.onFirstUserVisible();
        getUrlData();
    }

    private void getUrlData() {
        mPageNo = 1;
        // Clearing the no-more state lets load-more work again after an earlier run reached the
        // last page.
        mContentList.setNoMore(false);
        loadData(mIsReward, mPageNo, false);
    }

    private void loadData(int isExcellent, int pageNo, boolean isMore) {
        // 类型 4：精华
        getPresenter().getQAListUrlData(mCategoryId, UserManager.getInstance().getCurrentUserId(), "", 4, isExcellent, 0, pageNo, 10, isMore);
    }

    /**
     * 监听事件
     */
    private void initOnClick() {
        mAdapter.setQAOnItemClick(new CommonQAAdapter.CommonQAListOnItemClick() {
            @Override
            public void onQAItemClick(int pos) {
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_FIND_QUESTION_CONENT);
                // The detail screen receives the question id, the list position and type 1.
                intent.putExtra("askId", mEntity.getPaginateData().get(pos).getAskId());
                intent.putExtra("pos", pos);
                intent.putExtra("type", 1);
                startActivity(intent);
            }

            @Override
            public void onGiveALikeClick(int pos) {
                mSupportIndex = pos;
                // isSupport 1 means already liked, so the tap unlikes; any other value sends a
                // like.
                if (mEntity.getPaginateData().get(pos).getIsSupport() == 1) {
                    getPresenter().cancelSupport(mEntity.getPaginateData().get(pos).getAskId(), UserManager.getInstance().getCurrentUserId());
                } else {
                    getPresenter().giveALike(mEntity.getPaginateData().get(pos).getAskId(), UserManager.getInstance().getCurrentUserId());
                }
            }

            @Override
            public void playVoice(FindQAListAttachEntity entity, ImageView imageView, int pos, int index) {
                // The attachment is read again from mEntity by pos and index rather than taken
                // from the entity argument.
                mVoiceEntity = mEntity.getPaginateData().get(pos).getAskAttachList().get(index);
                mVoiceState = imageView;
                // Playback waits for the permission result; mVoiceEntity and mVoiceState carry the
                // target until then.
                startPermissionsActivity(mPermissions);
            }
        });

        mContentList.setLoadingListener(new XRecyclerView.LoadingListener() {
            //下拉刷新
            @Override
            public void onRefresh() {
                mPageNo = 1;
                mContentList.setNoMore(false);
                loadData(mIsReward, mPageNo, false);
            }

            //上拉加载更多
            @Override
            public void onLoadMore() {
                mPageNo++;
                // With totalPages 3 and mPageNo at 3, the step gives 4 > 3, so mPageNo goes back
                // to 3, no-more is shown and no request is sent.
                if (mPageNo > mEntity.getTotalPages()) {
                    mPageNo = mEntity.getTotalPages();
                    mContentList.setNoMore(true);
                } else {
                    mContentList.setNoMore(false);
                    loadData(mIsReward, mPageNo, true);
                }
            }
        });

        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries the current page, not page 1, and without the
                // isMore flag.
                loadData(mIsReward, mPageNo, false);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusController.unregister(this);
    }

    /**
     * 事件
     */
    @Subscribe
    public void onBusEvent(EventBusController.BusEvent busEvent) {
        // arg2 below 1000 is a list position; 1000 and above are commands. 1001 and 1002 switch
        // the filter and reload from the first page.
        if (15 == busEvent.arg1) {//删除
            if (busEvent.arg2 < 1000) {
                // Removing shifts every later item down one position, so older positions no longer
                // point to the same item.
                mEntity.getPaginateData().remove(busEvent.arg2);
                mAdapter.notifyDataSetChanged();
            } else if (1001 == busEvent.arg2) {
                mIsReward = 0;
                getUrlData();
            } else if (1002 == busEvent.arg2) {
                mIsReward = 1;
                getUrlData();
            }
        } else if (26 == busEvent.arg1) {//点赞
            if (busEvent.arg2 < 1000) {
                // Makes the same change as giveALikeSuccess, but for the position carried by the
                // event.
                mEntity.getPaginateData().get(busEvent.arg2).setIsSupport(1);
                mEntity.getPaginateData().get(busEvent.arg2).setSupportNum(mEntity.getPaginateData().get(busEvent.arg2).getSupportNum() + 1);
                mAdapter.notifyDataSetChanged();
            }
        } else if (27 == busEvent.arg1) {//取消点赞
            if (busEvent.arg2 < 1000) {
                // An unliked item is marked 2, the same value cancelSupportSuccess writes.
                mEntity.getPaginateData().get(busEvent.arg2).setIsSupport(2);
                mEntity.getPaginateData().get(busEvent.arg2).setSupportNum(mEntity.getPaginateData().get(busEvent.arg2).getSupportNum() - 1);
                mAdapter.notifyDataSetChanged();
            }
        } else if (busEvent.arg1 == 44) {//回到顶部
            // If the first visible item is 10, the list scrolls to 8 first; at 2 or less it goes
            // straight to 0.
            if (firstItemPosition > 2) {
                mContentList.smoothScrollToPosition(firstItemPosition - 2);
            } else {
                mContentList.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * 申请语音权限
     */
    private void startPermissionsActivity(String[] permission) {
        PermissionsActivity.startActivityForResult(this, PLAY_VOICE_CODE, permission);
    }


    /**
     * 初始化适配器
     */
    private void initAdapter() {
        mAdapter = new CommonQAAdapter(getActivity());
        mContentList.setAdapter(mAdapter);

        //滚动
        mContentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) manager;
                    // Only a LinearLayoutManager can report this, which is the manager installed
                    // in initView.
                    firstItemPosition = linearManager.findFirstVisibleItemPosition();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PLAY_VOICE_CODE) {
            // A result code of 0 from PermissionsActivity is taken as permission granted; any
            // other code shows the failure toast.
            if (resultCode == 0) {
                mVoicePlayUtils = VoicePlayUtils.getInstance();
                // Plays the attachment and icon stored by playVoice before the permission request.
                mVoicePlayUtils.setData(VolcanoApplication.getInstance(), mVoiceEntity.getFileUrl(), mVoiceEntity.getLength(), mVoiceState);
                mVoicePlayUtils.playVoice();
            } else {
                AeduToastUtil.show("申请播放语音权限失败！");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null until the first playback, so the check is needed; pausing the fragment stops any
        // voice still playing.
        if (mVoicePlayUtils != null) {
            mVoicePlayUtils.stopVoice();
        }
    }


    @Override
    public void showStringToast(String str) {
        AeduToastUtil.show(str);
    }

    @Override
    public void initData(FindQAListEntity entity) {
        // Replaces the whole entity, so load-more pages arrive only as far as the presenter's
        // returned entity includes them.
        mEntity = entity;
        mAdapter.initAdapterData(mEntity.getPaginateData());
        // Ends both the pull-to-refresh and load-more indicators.
        mContentList.refreshComplete();
    }

    @Override
    public void isShowNoData(boolean isShowNoData) {
        if (isShowNoData) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mContentList.setVisibility(View.GONE);
        } else {
            mNoDataLayout.setVisibility(View.GONE);
            mContentList.setVisibility(View.VISIBLE);
            // When the list comes back into view, the notify redraws it with the current data.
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
        // Showing the no-data layout after a failure also gives the user its tap-to-retry
        // listener.
        isShowNoData(true);
        mContentList.refreshComplete();
    }

    @Override
    public void giveALikeSuccess() {
        // The count is changed on the local item right away, without reloading the list from the
        // server.
        mEntity.getPaginateData().get(mSupportIndex).setIsSupport(1);
        mEntity.getPaginateData().get(mSupportIndex).setSupportNum(mEntity.getPaginateData().get(mSupportIndex).getSupportNum() + 1);
        mAdapter.initAdapterData(mEntity.getPaginateData());
    }

    @Override
    public void cancelSupportSuccess() {
        mEntity.getPaginateData().get(mSupportIndex).setIsSupport(2);
        mEntity.getPaginateData().get(mSupportIndex).setSupportNum(mEntity.getPaginateData().get(mSupportIndex).getSupportNum() - 1);
        // initAdapterData is given the same list again so the changed count is drawn.
        mAdapter.initAdapterData(mEntity.getPaginateData());
    }

}
