/*
 * Shows the current user's followed topics in a paged list with pull-to-refresh and load-more, and
 * loads the first page only when the fragment first becomes visible. Each request goes through
 * getTopicData to the presenter, which answers through sendEntityToView: a non-empty page replaces
 * mEntity and the adapter data, and an empty or null one shows the tappable empty view instead.
 * mPageNo and mEntity are shared by the loading listener, the unfollow click and removeTopicData.
 * removeTopicData deletes the entry at the index that the unfollow click stored in
 * mRemoveTopicIndex.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.entity.MineFocusTopicEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.topic.CommonTopicAdapter;
import net.ralrivel.project.volcano.function.setting.presenter.IMineFocusTopicFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.presenter.impl.MineFocusTopicFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineFocusTopicFragmentView;

// 我关注的话题列表
public class MineFocusTopicFragment extends BaseLazyFragment<IMineFocusTopicFragmentPresenter> implements IMineFocusTopicFragmentView {
    private XRecyclerView mRc; // 话题Rc
    /**
     * Current 1-based page. It is set to 1 on first visibility, refresh and empty-view retry, and
     * goes up by one on each load-more.
     */
    private int mPageNo; // 页码
    private CommonTopicAdapter mAdapter; // Adapter对象
    /**
     * The last non-empty page from sendEntityToView. Its total page count ends load-more, and its
     * list is what unfollow and removal index into.
     */
    private MineFocusTopicEntity mEntity;
    /**
     * Position stored by unFocusOn and used later by removeTopicData to drop that row.
     */
    private int mRemoveTopicIndex; // 移除的话题下标
    private LinearLayout mNoDataLayout; // 无数据提示


    @NonNull
    @Override
    protected IMineFocusTopicFragmentPresenter createPresenter() {
        // The presenter gets the host activity and this fragment as its view callback.
        return new MineFocusTopicFragmentPresenter(getActivity(), this);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, and the returned root becomes the fragment's view.
        View root = inflater.inflate(R.layout.fragment_focus_topic, null);
        initView(root);
        return root;
    }


    // 初始化
    private void initView(View root) {
        mRc = (XRecyclerView)root.findViewById(R.id.rc_fragment_focus_topic);
        mNoDataLayout = (LinearLayout)root.findViewById(R.id.ll_no_data_layout_focus_topic);
        // Vertical, not reversed.
        mRc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // loadingmore 样式
        mRc.setLoadingMoreProgressStyle(22);
        mRc.setLoadingMoreEnabled(true);
        mRc.setPullRefreshEnabled(true);
        // The first text shows while a page is loading, the second once setNoMore(true) marks the
        // end.
        mRc.setFootViewText("加载中", "我是有底线的~");

        // The adapter must exist before initOnClick, because initOnClick registers the topic click
        // handlers on mAdapter.
        initAdapter();
        initOnClick();
    }


    // 初始化点击事件
    private void initOnClick() {
        // 加载更多和刷新
        mRc.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts again at page 1 and clears the no-more flag, so
                // load-more works again after the end was reached.
                mPageNo = 1;
                mRc.setNoMore(false);
                getTopicData(false, mPageNo, 10);
            }

            @Override
            public void onLoadMore() {
                // Example: with 3 total pages and page 3 shown, mPageNo becomes 4, which is more
                // than 3. It is set back to 3, the list is marked as having no more, and no
                // request is sent.
                mPageNo++;
                if (mPageNo > mEntity.getTotalPages()) {
                    mPageNo = mEntity.getTotalPages();
                    mRc.setNoMore(true);
                }else {
                    mRc.setNoMore(false);
                    getTopicData(true, mPageNo, 10);
                }


            }
        });

        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty view starts again at page 1.
                mPageNo = 1;
                // Passes 1 directly and also resets mPageNo, so a later load-more continues from
                // page 2.
                getTopicData(false, 1, 10);
            }
        });

        // 话题的点击事件
        mAdapter.setClick(new CommonTopicAdapter.TopicAdapterOnClick() {
            @Override
            public void unFocusOn(int pos) {
                // Unfollowing needs a non-empty user id. The topic id is read from mEntity's list
                // at the clicked position.
                if(AeduStringUtil.isNotEmpty(UserManager.getInstance().getCurrentUserId())) {
                    getPresenter().removeTopic(UserManager.getInstance().getCurrentUserId(), mEntity.getPaginateData().get(pos).getTopicId());
                    mRemoveTopicIndex = pos;
                }
            }

            @Override
            public void itemOnClick(int pos) {
                if(AeduStringUtil.isNotEmpty(UserManager.getInstance().getCurrentUserId())) {
                    // A tap only shows a toast with the position, and only for a signed-in user.
                    showStringToast("详情" + String.valueOf(pos));
                }
            }
        });
    }

    // Rc链接Adapter实例
    private void initAdapter() {
        mAdapter = new CommonTopicAdapter(getActivity());
        mRc.setAdapter(mAdapter);
    }


    @Override
    public synchronized void onFirstUserVisible() {
        super.onFirstUserVisible();
        // First lazy load: page 1, 10 items, not marked as load-more.
        mPageNo = 1;
        getTopicData(false, mPageNo, 10);
    }

    // 获取我关注的话题数据, bool为是否为加载更多
    @Override
    public void getTopicData(boolean isLoadMore, int pageNo, int pageSize) {
        // With no current user id, no request is made and the list stays as it is.
        if(AeduStringUtil.isNotEmpty(UserManager.getInstance().getCurrentUserId()))
            getPresenter().getTopicData(UserManager.getInstance().getCurrentUserId(), "", pageNo, pageSize, isLoadMore);
    }

    // 移除一个话题
    @Override
    public void removeTopicData() {
        // Removes the row recorded by the last unFocusOn click, then redraws the whole list.
        mEntity.getPaginateData().remove(mRemoveTopicIndex);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public synchronized void onUserVisible() {
        super.onUserVisible();
    }

    @Override
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(getActivity());
    }

    @Override
    public void cancelProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void sendEntityToView(MineFocusTopicEntity entity) {
        // A null or empty page shows the empty view and keeps the previous mEntity, so page bounds
        // still come from the last good page.
        if (entity != null && entity.getPaginateData() != null && entity.getPaginateData().size()>0) {
            isNoData(false);
            mEntity = entity;
            mAdapter.setAdapterData(mEntity);
        }else {
            isNoData(true);
        }
        // Runs in both branches, so the refresh indicator stops even when the page is empty.
        mRc.refreshComplete();
    }

    @Override
    public void isNoData(boolean isShow) {
        // Exactly one of the empty view and the list is visible at a time.
        if(isShow) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRc.setVisibility(View.GONE);
        }else {
            mNoDataLayout.setVisibility(View.GONE);
            mRc.setVisibility(View.VISIBLE);
        }
    }
}
