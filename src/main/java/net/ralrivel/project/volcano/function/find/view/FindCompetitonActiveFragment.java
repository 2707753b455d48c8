/*
 * Shows a paged list of competition activities fetched through a presenter and lets the user open
 * one in a web page. onCreateView inflates the layout and initView wires the XRecyclerView and its
 * listeners, then requests page 1. The presenter answers through the view callbacks:
 * showDataEntityToView hands the rows to the adapter, and isNoData switches between the list and
 * the empty-state layout. mPageNo and mEntity are shared by the refresh, load-more and empty-state
 * handlers, so a load-more check only works once a first response has been stored.
 */
package net.ralrivel.project.volcano.function.find.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.entity.FindActiveListEntity;
import net.ralrivel.project.corelib.entity.FindCompetitionActiveListEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.presenter.IFindActiveFragmentPresenter;
import net.ralrivel.project.volcano.function.find.presenter.impl.FindCompetitionActiveFragmentPresenter;
import net.ralrivel.project.volcano.function.find.view.adapter.FindComPetitionActiveListAdapter;
import net.ralrivel.project.volcano.function.h5.WebActivity;

public class FindCompetitonActiveFragment extends BaseFragment<IFindActiveFragmentPresenter> implements IFindActiveFragmentView {

    /*私有view*/
    private XRecyclerView mRc;
    private LinearLayout mNoDataLayout;
    /*私有变量*/
    private int mPageNo;
    /**
     * Latest response from the presenter; onLoadMore reads its total page count to decide whether
     * another page exists.
     */
    private FindCompetitionActiveListEntity mEntity;
    private FindComPetitionActiveListAdapter mAdapter;

    @Override
    @NonNull
    protected IFindActiveFragmentPresenter createPresenter() {
        // The presenter receives this fragment as its view, so its results come back through the
        // callbacks below.
        return new FindCompetitionActiveFragmentPresenter(getActivity(),this);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // Screen tracking is recorded each time the view is created, not only on first display.
        PiwikUtil.screen("发现/赛事活动");
        View view = inflater.inflate(R.layout.fragment_active_find, null);//加载赛事列表fragment的xml
        initView(view);
        return view;
    }

    /**
     * [initView 初始化各种控件]
     */
    private void initView(View view) {
        mNoDataLayout = (LinearLayout) view.findViewById(R.id.ll_no_data_layout_active);
        mRc = (XRecyclerView) view.findViewById(R.id.rc_fragment_active_list);
        mAdapter = new FindComPetitionActiveListAdapter(getActivity());
        mRc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRc.setLoadingMoreProgressStyle(22); //初始化上拉加载样式
        // Both gestures are enabled: pulling down triggers onRefresh and scrolling to the end
        // triggers onLoadMore.
        mRc.setLoadingMoreEnabled(true);
        mRc.setPullRefreshEnabled(true);
        mRc.setFootViewText("加载中", "");
        mRc.setAdapter(mAdapter);
        initOnClick();
        // The page counter starts at 1, and the first request is issued before any response has
        // set mEntity.
        mPageNo = 1;
        getUrlData(mPageNo, false);
    }

    /**
     * Asks for the given page with a page size of 10; when no current user id is set, nothing is
     * requested and the list stays as it is.
     */
    private void getUrlData(int page, boolean isLoadFinish) {
        if (UserManager.getInstance().getCurrentUserId() != null)
            getPresenter().getFindActiveList("", UserManager.getInstance().getCurrentUserId(), page, 10, isLoadFinish);
    }

    /**
     * [initOnClick 初始化Onclick事件]
     */
    private void initOnClick() {
        // Placeholder handler that does nothing; showDataEntityToView replaces it once data has
        // arrived.
        mAdapter.setClick(new FindComPetitionActiveListAdapter.ActiveItemClick() {
            @Override
            public void onItemClick(int number) {

            }
        });

        // Tapping the empty-state layout reloads from the first page.
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageNo = 1;
                getUrlData(mPageNo, false);
            }
        });

        mRc.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always goes back to the first page.
                mPageNo = 1;
                getUrlData(mPageNo, false);
            }

            @Override
            public void onLoadMore() {
                mPageNo++;
                // For example, with 3 total pages and mPageNo at 3, it becomes 4, is set back to 3
                // and the footer shows no more; with mPageNo at 2 it becomes 3 and page 3 is
                // requested.
                if (mPageNo > mEntity.getTotalPages()) {
                    mPageNo = mEntity.getTotalPages();
                    mRc.setNoMore(true);
                } else {
                    mRc.setNoMore(false);
                    getUrlData(mPageNo, true);
                }
            }
        });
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
    public void showStringToast(String content) {
        AeduToastUtil.show(content);
    }

    /**
     * [sendEntityToView presenter往view层传递JavaBean]
     */
    @Override
    public void sendEntityToView(FindActiveListEntity entity1) {

    }

    @Override
    public void showDataEntityToView(final FindCompetitionActiveListEntity entity) {
        // The click handler is rebuilt on every response so that item positions resolve against
        // the rows of this entity.
        mEntity = entity;
        mAdapter.initAdapterData(entity.getPaginateData());
        mAdapter.setClick(new FindComPetitionActiveListAdapter.ActiveItemClick() {
            @Override
            public void onItemClick(int number) {
                // Each level is checked in turn so that a missing entity, row list, row or id
                // leaves the tap without effect instead of opening the page.
                if (entity == null) return;
                if (entity.getPaginateData() == null) return;
                if (entity.getPaginateData().get(number) == null) return;
                if (entity.getPaginateData().get(number).getId() == null) return;
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("competitionId", entity.getPaginateData().get(number).getId());
                startActivity(intent);
            }
        });
        // Ends the pull-refresh indicator once the adapter has its data.
        mRc.refreshComplete();
    }

    /**
     * [isNoData 判断页面是否需要加载无数据提示]
     */
    @Override
    public void isNoData(boolean isNoData){
        // Only one of the two views is shown at a time.
        if(isNoData){
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRc.setVisibility(View.GONE);
        }else {
            mNoDataLayout.setVisibility(View.GONE);
            mRc.setVisibility(View.VISIBLE);
        }
    }
}
