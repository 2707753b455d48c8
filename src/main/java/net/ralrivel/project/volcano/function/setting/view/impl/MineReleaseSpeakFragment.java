/*
 * Shows the signed-in user's own published speak videos in a two-column grid with pull-to-refresh
 * and paging. Pages of 10 are requested through the presenter, and results come back through
 * initVideoData. mEntity keeps the last non-empty result; load-more bounds, item clicks and
 * event-bus removals all depend on it. Opening an item hands the whole loaded entity to the detail
 * screen through the DataHolder singleton, and the position and page go in the intent.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.common.eventbus.Subscribe;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.dictionary.SpeakJumpTypeEnum;
import net.ralrivel.project.corelib.entity.SpeakVideoEntity;
import net.ralrivel.project.corelib.entity.SpeakVideoInfoEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.speak.CommonSpeakAdapter;
import net.ralrivel.project.volcano.function.setting.presenter.IMineReleaseSpeakFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.presenter.impl.MineReleaseSpeakFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineReleaseSpeakFragmentView;
import net.ralrivel.project.volcano.function.shortvideo.anotherhuadong.DataHolder;
import net.ralrivel.project.volcano.function.shortvideo.anotherhuadong.SpeakDetailMyReleaseAndTopicActivity;

public class MineReleaseSpeakFragment extends BaseLazyFragment<IMineReleaseSpeakFragmentPresenter> implements IMineReleaseSpeakFragmentView {

    /**
     * Current 1-based page, reset to 1 on refresh, retry and first display.
     */
    private int mPageNo = 1;
    private RelativeLayout mNoDataLayout;
    private XRecyclerView mRc;
    private CommonSpeakAdapter mAdapter;
    private SpeakVideoEntity mEntity;

    /**
     * 返回 Presenter
     */
    @NonNull
    @Override
    protected IMineReleaseSpeakFragmentPresenter createPresenter() {
        return new MineReleaseSpeakFragmentPresenter(getActivity(), this);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable Bundle bundle) {
        View contentView = layoutInflater.inflate(R.layout.fragment_release_speak, null);
        initView(contentView);
        // Paired with the unregister in onDestroyView.
        EventBusController.register(this);
        return contentView;
    }

    private void initView(View contentView) {
        mNoDataLayout = (RelativeLayout) contentView.findViewById(R.id.rl_release_speak_no_data);
        mRc = (XRecyclerView) contentView.findViewById(R.id.rc_release_speak_list);
        mRc.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRc.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRc.setLoadingMoreEnabled(true);
        mRc.setPullRefreshEnabled(true);
        mRc.setFootViewText("加载中", "我是有底线的~");
        initAdapter();
        initOnClick();
    }

    private void initOnClick() {
        mRc.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                getSpeakList(mPageNo, false);
            }

            @Override
            public void onLoadMore() {
                mPageNo++;
                // Example: with 2 total pages and mPageNo at 2, the increment gives 3. The counter
                // is set back to 2, the footer switches to no-more, and nothing is fetched.
                if (mPageNo > mEntity.getTotalPages()) {
                    mPageNo = mEntity.getTotalPages();
                    mRc.setNoMore(true);
                    return;
                }
                mRc.setNoMore(false);
                getSpeakList(mPageNo, true);
            }
        });

        mAdapter.setClick(new CommonSpeakAdapter.CommonSpeakAdapterOnClick() {
            @Override
            public void onItemClick(int pos) {
                // Ignores clicks until a non-empty entity has been loaded.
                if(null != mEntity && mEntity.getPaginateData().size() > 0) {
                    Intent intent = new Intent(getActivity(), SpeakDetailMyReleaseAndTopicActivity.class);
                    intent.putExtra("pospos", pos);
                    intent.putExtra("pos", pos);
                    intent.putExtra("pageNo", mPageNo);
                    intent.putExtra("topicId", mEntity.getPaginateData().get(pos).getTopicId());
                    intent.putExtra("fromFlag", SpeakJumpTypeEnum.FromMyRelease.getValue());
                    // The full list goes through DataHolder instead of the intent, and must be set
                    // before the activity starts.
                    DataHolder.getInstance().setData(mEntity);
                    getActivity().startActivity(intent);
                }
            }
        });

        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the question list, a retry tap always restarts from page 1.
                mPageNo = 1;
                getSpeakList(mPageNo, false);
            }
        });
    }

    private void initAdapter() {
        mAdapter = new CommonSpeakAdapter(getActivity());
        mRc.setAdapter(mAdapter);
    }

    @Override
    public synchronized void onFirstUserVisible() {
        super.onFirstUserVisible();
        mPageNo = 1;
        getSpeakList(mPageNo, false);
    }

    private void getSpeakList(int pageNo, boolean isLoadMore) {
        // Only a null user id skips the request; an empty id is still sent.
        if (null != UserManager.getInstance().getCurrentUserId())
            getPresenter().getSpeakList(UserManager.getInstance().getCurrentUserId(), "", pageNo, 10, isLoadMore);
    }

    @Override
    public synchronized void onUserVisible() {
        super.onUserVisible();

    }

    @Override
    public void showStringToast(String content) {
        AeduToastUtil.show(content);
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
    public void initVideoData(SpeakVideoEntity entity, boolean isError) {
        // On error the no-data layout is shown and the method returns before refreshComplete,
        // leaving mEntity unchanged.
        if (isError) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRc.setVisibility(View.GONE);
            return;
        }

        mNoDataLayout.setVisibility(View.GONE);
        mRc.setVisibility(View.VISIBLE);
        // An empty or null page shows the no-data layout and keeps the previous mEntity.
        if(null != entity.getPaginateData() && entity.getPaginateData().size() > 0) {
            mNoDataLayout.setVisibility(View.GONE);
            mRc.setVisibility(View.VISIBLE);
            mEntity = entity;
            mAdapter.initBestAdapterData(mEntity.getPaginateData());
        } else {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRc.setVisibility(View.GONE);
        }
        // Ends the refresh indicator for both the data and the empty-page paths.
        mRc.refreshComplete();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusController.unregister(this);
    }

    @Subscribe
    public void onBusEvent(EventBusController.BusEvent busEvent) {
        // For arg1 18, the item at index arg2 is removed from the stored list and the adapter is
        // refreshed. If the list becomes empty, the no-data layout replaces the grid.
        if(18 == busEvent.arg1) {
            mEntity.getPaginateData().remove(busEvent.arg2);
            mAdapter.notifyDataSetChanged();
            if(mEntity.getPaginateData().size() <= 0) {
                mNoDataLayout.setVisibility(View.VISIBLE);
                mRc.setVisibility(View.GONE);
            }
        }
    }
}
