/*
 * Shows a paged list of the newest questions and lets the user like them, play their voice
 * attachments and open their details. Each load goes through the presenter's getQAListUrlData, and
 * the answer comes back through the view callbacks (initData, isShowNoData, giveALikeSuccess,
 * cancelSupportSuccess, netWordError). Those callbacks replace mEntity, and click and bus handlers
 * index into it by position. The filters mCategoryId, mGetName and mIsReward are stored here, so
 * every later reload reuses them. Voice playback is a two-step round trip: the clicked attachment
 * and icon are saved in fields, a permission screen is started, and onActivityResult plays the
 * saved attachment.
 */
package net.ralrivel.project.volcano.function.find.view.impl;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import net.ralrivel.project.volcano.function.category.entity.CategoryEntity;
import net.ralrivel.project.volcano.function.common.ISortChangeListener;
import net.ralrivel.project.volcano.function.common.question.CommonQAAdapter;
import net.ralrivel.project.volcano.function.find.presenter.IFindQALatestFragmentPresenter;
import net.ralrivel.project.volcano.function.find.presenter.impl.FindQALatestFragmentPresenter;
import net.ralrivel.project.volcano.function.find.view.IFindQALatestFragmentView;
import net.ralrivel.project.volcano.function.search.view.ISearchFragment;

/**
 * 发现_广场_最新提问列表
 */
public class FindQALatestFragment extends BaseLazyFragment<IFindQALatestFragmentPresenter> implements IFindQALatestFragmentView, ISortChangeListener, ISearchFragment {
    /**
     * One-based page number: reset to 1 by every fresh load, raised by onLoadMore and clamped to
     * the total page count.
     */
    private int                  mPageNo;
    private boolean              isFirstLoad   = true;
    /**
     * Set only through getCategoryId and sent with every load; it stays null until that is called.
     */
    private String               mCategoryId;
    private XRecyclerView        mContentList;
    private LinearLayout         mNoDataLayout;
    private CommonQAAdapter mAdapter;
    /**
     * Latest result from initData; the item, like, voice and bus handlers all read its paginate
     * list, so they assume a load has completed first.
     */
    private FindQAListEntity     mEntity;

    private int                  mSupportIndex; // 记录点赞或取消点赞的数据索引
    /**
     * Request code passed to PermissionsActivity and matched in onActivityResult to know the
     * result belongs to a voice request.
     */
    public static final int      PLAY_VOICE_CODE                           = 555;
    /**
     * Saved before the permission screen opens, because the attachment and icon must still be
     * known when onActivityResult fires.
     */
    private FindQAListAttachEntity mVoiceEntity;
    private ImageView            mVoiceState;
    private VoicePlayUtils mVoicePlayUtils;
    /**
     * Both permissions are requested before any voice attachment plays.
     */
    private static final String[] mPermissions = new String[]{
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO};
    /**
     * Search keyword set by doSearch and sent on every load; when it is non-empty, initData also
     * reports the search to analytics.
     */
    private String               mGetName;
    /**
     * Reward filter passed to each load, switched between 0 and 1 only by bus events 1001 and
     * 1002.
     */
    private int                  mIsReward    = 0;

    /**
     * First visible row, used by bus event 44 to scroll back two rows.
     */
    private int                  firstItemPosition;

    @Override
    protected IFindQALatestFragmentPresenter createPresenter() {
        return new FindQALatestFragmentPresenter(getActivity(), this);
    }

    /**
     * Acts as a setter; the id takes effect on the next load, such as the one in onResume.
     */
    public void getCategoryId(String categoryId) {
        mCategoryId = categoryId;
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        PiwikUtil.screen("问答");
        getArguments();
        View view = inflater.inflate(R.layout.fragment_find_qa_latest, null);
        initView(view);
        // Paired with the unregister in onDestroyView, so bus events reach this fragment only
        // while its view exists.
        EventBusController.register(this);
        return view;
    }

    private void initView(View view) {

        mNoDataLayout = (LinearLayout) view.findViewById(R.id.ll_no_data_layout_question);
        mContentList = (XRecyclerView) view.findViewById(R.id.rc_fragment_find_square_list);
        mContentList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mContentList.setLoadingMoreProgressStyle(22);
        mContentList.setLoadingMoreEnabled(true);
        mContentList.setPullRefreshEnabled(true);
        mContentList.setFootViewText("加载中", "我是有底线的~");
        initAdapter();
        initOnClick();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads page 1 on every resume, so returning from the detail or permission screen
        // refreshes the list.
        getUrlData();

    }

    /**
     * Resets paging and the no-more footer before fetching, otherwise a finished list would stay
     * locked at its last page.
     */
    private void getUrlData() {
        mPageNo = 1;
        mContentList.setNoMore(false);
        loadData(mIsReward, false);
    }

    private void loadData(int isReward, boolean isMore) {
        // Sends category, current user, keyword and reward flag with the page number; isMore is
        // false for first-page loads and true only from onLoadMore.
        getPresenter().getQAListUrlData(mCategoryId, UserManager.getInstance().getCurrentUserId(), mGetName, 2, isReward, 0, mPageNo, 10, isMore);
    }

    /**
     * @方法描述 <设置点击事件>
     */
    private void initOnClick() {
        mAdapter.setQAOnItemClick(new CommonQAAdapter.CommonQAListOnItemClick() {
            @Override
            public void onQAItemClick(int pos) {
                Intent goContent = new Intent(IntentActionContants.INTENT_ACTION_FIND_QUESTION_CONENT);
                // pos indexes mEntity's list directly, so adapter positions must match that list;
                // pos is also forwarded so the detail screen can name this row in later bus
                // events.
                goContent.putExtra("askId", mEntity.getPaginateData().get(pos).getAskId());
                goContent.putExtra("pos", pos);
                goContent.putExtra("type", 1);
                startActivity(goContent);
            }

            @Override
            public void onGiveALikeClick(int pos) {
                mSupportIndex = pos;
                // isSupport 1 means liked here; any other value, including 2 after a cancel, sends
                // a like.
                if (mEntity.getPaginateData().get(pos).getIsSupport() == 1) {
                    getPresenter().cancelSupport(mEntity.getPaginateData().get(pos).getAskId(), UserManager.getInstance().getCurrentUserId());
                } else {
                    getPresenter().giveALike(mEntity.getPaginateData().get(pos).getAskId(), UserManager.getInstance().getCurrentUserId());
                }
            }

            @Override
            public void playVoice(FindQAListAttachEntity entity, ImageView imageView, int pos, int index) {
                // The attachment is re-read from mEntity by pos and index; the entity parameter is
                // not used.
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
                loadData(mIsReward, false);
            }

            @Override
            public void onLoadMore() {
                // Example: with 3 total pages and page 3 shown, the count becomes 4, which is
                // clamped back to 3 and the footer marks the end without a request.
                mPageNo++;
                if (mPageNo > mEntity.getTotalPages()) {
                    mPageNo = mEntity.getTotalPages();
                    mContentList.setNoMore(true);
                } else {
                    mContentList.setNoMore(false);
                    loadData(mIsReward, true);
                }
            }
        });
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current page number rather than resetting it to 1.
                loadData(mIsReward, false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusController.unregister(this);
    }

    @Subscribe
    public void onBusEvent(EventBusController.BusEvent event) {
        // arg2 below 1000 is treated as a list position (the same value sent as "pos" to the
        // detail screen); 1001 and 1002 switch the reward filter and reload from page 1.
        if (15 == event.arg1) {
            if (event.arg2 < 1000) {
                mEntity.getPaginateData().remove(event.arg2);
                mAdapter.notifyDataSetChanged();
            } else if (1001 == event.arg2) {
                mIsReward = 0;
                getUrlData();
            } else if (1002 == event.arg2) {
                mIsReward = 1;
                getUrlData();
            }
        } else if (26 == event.arg1) {
            // Mirrors giveALikeSuccess for a like made elsewhere, using the event's position
            // instead of mSupportIndex.
            if (event.arg2 < 1000) {
                mEntity.getPaginateData().get(event.arg2).setIsSupport(1);
                mEntity.getPaginateData().get(event.arg2).setSupportNum(mEntity.getPaginateData().get(event.arg2).getSupportNum() + 1);
                mAdapter.notifyDataSetChanged();
            }
        } else if (27 == event.arg1) {
            // Mirrors cancelSupportSuccess: state 2 and one fewer like.
            if (event.arg2 < 1000) {
                mEntity.getPaginateData().get(event.arg2).setIsSupport(2);
                mEntity.getPaginateData().get(event.arg2).setSupportNum(mEntity.getPaginateData().get(event.arg2).getSupportNum() - 1);
                mAdapter.notifyDataSetChanged();
            }
        } else if (event.arg1 == 44) {
            // Example: with row 5 first visible it scrolls to row 3; rows 0 to 2 scroll to the
            // top.
            if (firstItemPosition > 2) {
                mContentList.smoothScrollToPosition(firstItemPosition - 2);
            } else {
                mContentList.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * @方法功能说明 :申请播放语音所需的存储卡和录音权限
     */
    private void startPermissionsActivity(String[] permission) {
        // The result returns to this fragment's onActivityResult with PLAY_VOICE_CODE.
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
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    // Updated only when the scroll state changes, so it reflects the position
                    // where scrolling last settled or started.
                    firstItemPosition = linearManager.findFirstVisibleItemPosition();
                }
            }
        });
    }

    private void initHeaderView() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PLAY_VOICE_CODE) {
            // Result code 0 is taken as permission granted; anything else shows a failure toast.
            if (resultCode == 0) {
                mVoicePlayUtils = VoicePlayUtils.getInstance();
                // Plays the attachment saved in playVoice with the application context and
                // animates the saved icon.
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
        // Null until the first playback, so pausing before any voice played does nothing.
        if (mVoicePlayUtils != null) {
            mVoicePlayUtils.stopVoice();
        }
    }

    @Override
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void initData(FindQAListEntity entity) {
        mEntity = entity;
        // The adapter gets the page list; refreshComplete then ends the pull-refresh or load-more
        // indicator.
        mAdapter.initAdapterData(mEntity.getPaginateData());
        if (!TextUtils.isEmpty(mGetName)) {
            PiwikUtil.search(mGetName, "搜索结果 - 有", entity.getTotalCount());
        }
        mContentList.refreshComplete();
    }

    @Override
    public void giveALikeSuccess() {
        // Applied locally only after the server accepts, at the row remembered in mSupportIndex by
        // the latest like tap.
        mEntity.getPaginateData().get(mSupportIndex).setIsSupport(1);
        mEntity.getPaginateData().get(mSupportIndex).setSupportNum(mEntity.getPaginateData().get(mSupportIndex).getSupportNum() + 1);
        mAdapter.initAdapterData(mEntity.getPaginateData());
    }

    @Override
    public void cancelSupportSuccess() {
        mEntity.getPaginateData().get(mSupportIndex).setIsSupport(2);
        mEntity.getPaginateData().get(mSupportIndex).setSupportNum(mEntity.getPaginateData().get(mSupportIndex).getSupportNum() - 1);
        mAdapter.initAdapterData(mEntity.getPaginateData());
    }

    @Override
    public void isShowNoData(boolean isShowNoData) {
        // Shows either the empty layout or the list, never both; the empty layout doubles as a
        // retry button.
        if (isShowNoData) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mContentList.setVisibility(View.GONE);
        } else {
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
        // A failed request shows the empty layout, which retries on click, and stops the loading
        // indicator.
        isShowNoData(true);
        mContentList.refreshComplete();
    }

    @Override
    public void onSortChanged(int sort) {
    }

    @Override
    public void onSortAndMarktypeChange(int sort, int markType, String tag) {
    }

    @Override
    public void onClickCategory(String courseCategoryCode, String tag) {
    }

    @Override
    public void setIsShowHeadLayout(boolean isShowHeadLayout) {

    }

    @Override
    public void onClickNextCategory(String courseCategoryCode) {
    }

    /**
     * Stores the keyword and loads page 1 with reward 0, but mIsReward is left as is, so later
     * refreshes use the stored filter again.
     */
    @Override
    public void doSearch(CategoryEntity entity, String content) {
        mGetName = content;
        // Before the view exists only the keyword is kept; the load in onResume then picks it up.
        if (mContentList != null) {
            mContentList.setNoMore(false);
            mPageNo = 1;
            loadData(0, false);
        }
    }
}
