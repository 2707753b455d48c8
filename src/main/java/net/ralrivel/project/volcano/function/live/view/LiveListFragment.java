/*
 * Shows a paged list of live sessions for the current user and the category passed as "index", and
 * opens a session when its row is tapped. Requests go through the presenter's getLiveList, asking
 * for the page after mPageNo. Results come back through udpdate, which merges the rows into
 * mUserLiveList and takes the page number, size and total pages from the response. Becoming
 * visible or pulling to refresh resets paging to -1, so the next response replaces the list. When
 * the host is LiveSearchActivity, its search text is sent with each request.
 */
package net.ralrivel.project.volcano.function.live.view;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.common.xrecyclerview.BaseRecyclerListFragment;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.LiveEntity;
import net.ralrivel.project.corelib.entity.LiveEntity.UserLiveList;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.BaseXRecyclerWrapperView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;
import net.ralrivel.project.volcano.function.common.EmptyView;
import net.ralrivel.project.volcano.function.live.presenter.ILiveListPresenter;
import net.ralrivel.project.volcano.function.live.presenter.LiveListPresenter;

public class LiveListFragment extends BaseRecyclerListFragment<LiveEntity.UserLiveList, ILiveListPresenter> implements ILiveListView {

    /**
     * Category sent with every list request; it is read from the arguments in
     * onRecyclerViewCreated.
     */
    private int index;
    /**页码*/
    private int mPageNo = -1;
    /**每页条数*/
    private int mPageSize = -1;
    /** 总页数 **/
    private int mPageCount = -1;
    /** 数据 **/
    private final List<UserLiveList> mUserLiveList = new ArrayList<>();

    /**
     * True only after a pull-to-refresh, making udpdate empty the list before adding the response.
     */
    private boolean isRefresh = false;

    @Override
    protected BaseRecyclerViewAdapter.ViewHolder<UserLiveList> onCreateViewHolder(RecyclerView parent, int viewType) {
        // Inflated with the list as parent but not attached, so row layout params resolve while
        // RecyclerView adds the view itself.
        return new LiveListViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.live_list_item, mRecyclerView, false));
    }


    @NonNull
    @Override
    protected ILiveListPresenter createPresenter() {
        return new LiveListPresenter(mActivity, this);
    }

    @Override
    protected void onRecyclerViewCreated(BaseXRecyclerWrapperView mRecyclerView) {
        super.onRecyclerViewCreated(mRecyclerView);
        // Expects arguments set by newFragment; if the key is absent the category defaults to 0.
        index = getArguments().getInt("index", 0);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first position gets no gap; every later row gets setting_length_30 of space
                // below it.
                if(parent.getChildViewHolder(view).getLayoutPosition()>0){
                    outRect.bottom = getResources().getDimensionPixelSize(R.dimen.setting_length_30);
                }
            }
        });
        mAdapter.setOnClickListener(new BaseRecyclerViewAdapter.OnItemClickListener(){

            @Override
            public void onClick(int position, View v) {
                // Platform type 0 or 1 opens the bridge screen by intent action, passing the room
                // id as both trainTaskId and actionId. Type 2 hands the room id to the presenter's
                // v2Live, and any other type does nothing.
                int liveType = getCurrentUser().getLivePlatformType();
                if (1 == liveType || 0 == liveType) {
                    LiveEntity.UserLiveList data = mAdapter.getData(position);
                    Intent intent = new Intent(IntentActionContants.INTENT_ACTION_LIVE_SHOW_BRIDGE);
                    intent.putExtra("trainTaskId", mAdapter.getData(position).getLiveRoomId());
                    intent.putExtra("actionId", mAdapter.getData(position).getLiveRoomId());
                    startActivity(intent);
                } else if (2 == liveType) {
                    getPresenter().v2Live(mAdapter.getData(position).getLiveRoomId(), mAdapter.getData(position).getLiveRoomId());
                }

            }

            @Override
            public boolean onLongClick(int position, View v) {
                return false;
            }
        });
        mRecyclerView.setEmptyView(new EmptyView(mActivity, R.mipmap.res_app_empty_no_video, R.string.res_app_live_no_list));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The spinners stop at once, and paging is reset so the request asks for page 0.
                isRefresh = true;
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                clearData();
                loadData();
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // Before any response both values are -1, so load-more sends nothing. After a
                // response with pageNo 3 and totalPages 3 it also stops, and the no-more footer
                // appears only because more than one page was loaded.
                if (mPageNo >= mPageCount) {
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.setNoMore(mPageNo > 1);
                    return;
                }
                loadData();
            }
        });
    }

    @Override
    public void onFirstUserVisible() {
        // Each time the page becomes visible it reloads from the start; the old rows are dropped
        // in udpdate because mPageNo is back at -1.
        isRefresh = false;
        clearData();
        loadData();
    }

    @Override
    public void onUserVisible() {
        isRefresh = false;
        clearData();
        loadData();
    }

    public void clearData() {
        mPageNo = -1;
        mPageSize = -1;
        mPageCount = -1;
    }

    public void loadData() {
        // A fragment that is not the visible page sends no request.
        if (!getUserVisibleHint()) {
            return;
        }
        String liveRoomName = null;
        if (mActivity instanceof LiveSearchActivity) {
            liveRoomName = ((LiveSearchActivity) mActivity).getSearchContent();
        }
        // The requested page is mPageNo + 1, so it is 0 after clearData; the size stays -1 until a
        // response supplies one.
        getPresenter().getLiveList(getCurrentUserId(), index, liveRoomName, mPageNo + 1, mPageSize);
    }


    @Override
    public void udpdate(LiveEntity data) {
        // The dialog and both spinners are stopped whatever the response holds.
        LoadingProgressDialog.cancelLoadingDialog();
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        // A negative page number means this is the first response after a reset, so earlier rows
        // are replaced rather than appended.
        if (mPageNo < 0) {
            mUserLiveList.clear();
        }
        if (isRefresh) {
            mUserLiveList.clear();
        }
        // A null response leaves the rows and the paging state unchanged.
        if (data == null) {
            mRecyclerView.setNoMore(mPageNo > 1);
        } else {
            if (data.getPaginateData() == null || data.getPaginateData().getUserLiveList() == null || data.getPaginateData().getUserLiveList().size() == 0) {
                mRecyclerView.setNoMore(mPageNo > 1);
            } else {
                mUserLiveList.addAll(data.getPaginateData().getUserLiveList());
            }
            // Paging state is taken from the response even when it carried no rows.
            mPageNo = data.getPageNo();
            mPageSize = data.getPageSize();
            mPageCount = data.getTotalPages();
            // For example, pageNo 1 of 1 gives setNoMore(false), so a single page shows no footer,
            // while pageNo 4 of 4 gives setNoMore(true).
            if (mPageNo > 0 && mPageNo >= data.getTotalPages()) {
                mRecyclerView.setNoMore(mPageNo > 1 ? true : false);
            }
        }
        // The adapter always receives the whole accumulated list, not just the new page.
        mAdapter.update(mUserLiveList);
    }

    @Override
    public void onError(String error) {
        // Paging is left as it was, so the next load-more asks for the same page again.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        AeduToastUtil.show(error);
    }

    @Override
    public void onEnterV2() {

    }


    /**
     * Holder for one live row; its fields are filled by ButterKnife.bind in the constructor and
     * written in update.
     */
    class LiveListViewHolder extends BaseRecyclerViewAdapter.ViewHolder<UserLiveList> {

        @BindView(R.id.iv_user_avtar)
        ImageView mIvUserAvtar;
        @BindView(R.id.iv_user_name)
        TextView mTvUserName;
        @BindView(R.id.iv_create_time)
        TextView mTvCreateTime;
        @BindView(R.id.tv_scores)
        TextView mTvScores;
        @BindView(R.id.iv_image)
        ImageView mIvImageCover;
        @BindView(R.id.tv_live_name)
        TextView mTvLiveName;
        @BindView(R.id.tv_live_state)
        TextView mTvLiveState;

        public LiveListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void update(int position, UserLiveList data) {
            // The replay label shows only when replayable equals 1; otherwise the view is removed
            // from layout.
            if (1 == data.getReplayable()) {
                mTvLiveState.setVisibility(View.VISIBLE);
                mTvLiveState.setText("回放");
            } else {
                mTvLiveState.setVisibility(View.GONE);
            }
            // The cover loads with Glide, tied to the host activity, and shows the placeholder
            // until the image arrives.
            Glide.with(getActivity())
                    .load(data.getImageUrl())
                    .placeholder(R.mipmap.res_app_defaualt_all_empty_bg)
                    .into(mIvImageCover);

            ImageUtil.loadQuarter(mIvUserAvtar, R.mipmap.res_app_avatar_default_user_small, data.getCompereImageUrl());
            // Tapping the avatar acts on this row's user id.
            Avatar.attachClick(mIvUserAvtar, data.getUserId());
            mTvUserName.setText(data.getCompereName());
            mTvCreateTime.setText(data.getStartTime());
            // The credit value is shown as its decimal string.
            mTvScores.setText(String.valueOf(data.getCredit()));
            mTvLiveName.setText(data.getEname());
        }
    }

    /**
     * Factory that stores index in the arguments, which onRecyclerViewCreated reads back.
     */
    public static LiveListFragment newFragment(int index) {
        LiveListFragment liveListFragment = new LiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        liveListFragment.setArguments(bundle);
        return liveListFragment;
    }
}
