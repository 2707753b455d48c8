/*
 * Displays the current user's PK releases in a pull-to-refresh list that pages ten items at a
 * time, with a no-data layout that replaces the list when there is nothing to show. Fetching is
 * delegated to the presenter, which reports back through sendEntityToView with the paging entity
 * and through setNoDataView with the empty state. The first page is requested on first visibility,
 * and again on refresh or on a tap on the no-data layout. Later pages come through load-more,
 * which stops at the total page count.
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
import net.ralrivel.project.corelib.entity.MineReleasePKEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.student.CommonStudentAdapter;
import net.ralrivel.project.volcano.function.setting.presenter.IMineReleasePKFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.presenter.impl.MineReleasePKFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineReleasePKFragmentView;

public class MineReleasePKFragment extends BaseLazyFragment<IMineReleasePKFragmentPresenter> implements IMineReleasePKFragmentView{

    private XRecyclerView mRc;
    /**
     * The last page requested. Refresh resets it to 1 and load-more advances it.
     */
    private int mPageNo = 1;
    private CommonStudentAdapter mAdapter;
    private LinearLayout mNoDataLayout;
    /**
     * The latest response entity. Load-more reads its total page count to know when to stop.
     */
    private MineReleasePKEntity mEntity;

    @Override
    @NonNull
    protected IMineReleasePKFragmentPresenter createPresenter() {
        return new MineReleasePKFragmentPresenter(getActivity(), this);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout is not attached to any container here.
        View contentView = inflater.inflate(R.layout.fragment_mine_release_pk, null);
        initView(contentView);
        return contentView;
    }

    private void initView(View view) {
        mRc = (XRecyclerView) view.findViewById(R.id.rc_fragment_release_pk);
        mNoDataLayout = (LinearLayout) view.findViewById(R.id.ll_no_data_layout_pk);
        mRc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRc.setLoadingMoreProgressStyle(22);
        mRc.setLoadingMoreEnabled(true);
        mRc.setPullRefreshEnabled(true);
        mRc.setFootViewText("加载中", "我是有底线的~");
        initAdapter();
        initOnClick();
    }

    private void initOnClick() {
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty placeholder retries the first page as a fresh load.
                getPKDataList(false,1,10);
            }
        });

        mRc.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over at page 1 and re-enables load-more, which an earlier end of
                // list may have turned off.
                mPageNo = 1;
                mRc.setNoMore(false);
                getPKDataList(false,1,10);
            }

            @Override
            public void onLoadMore() {
                mPageNo += 1;
                // Past the last page, the counter is clamped back and the footer switches to its
                // no-more text. For example, with 3 total pages and mPageNo at 3, load-more makes
                // it 4, sees that 4 > 3, sets it back to 3 and requests nothing.
                if (mPageNo > mEntity.getTotalPages()){
                    mPageNo = mEntity.getTotalPages();
                    mRc.setNoMore(true);
                    return;
                }
                mRc.setNoMore(false);
                // true marks this request as an append of the next page rather than a first load.
                getPKDataList(true,mPageNo,10);
            }
        });
    }

    private void initAdapter() {
        mAdapter = new CommonStudentAdapter(getActivity());
        mRc.setAdapter(mAdapter);
    }

    @Override
    public synchronized void onFirstUserVisible() {
        super.onFirstUserVisible();
        //我的发布---PK---获取列表数据
        getPKDataList(false,1,10);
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
    public void getPKDataList(boolean isLoadMore,int pageNo, int pageSize) {
        // Nothing is requested when there is no current user id.
        if (AeduStringUtil.isNotEmpty(UserManager.getInstance().getCurrentUserId())) {
            //我的发布---获取PK列表数据
            getPresenter().getPKDataList(UserManager.getInstance().getCurrentUserId(),8,pageNo,pageSize,isLoadMore);
        }
    }

    @Override
    public void sendEntityToView(MineReleasePKEntity entity) {
        mEntity = entity;
        // Ends the refresh or load-more indicator once the data has arrived.
        mRc.refreshComplete();
    }

    @Override
    public void setNoDataView(boolean isShowNodata) {
        // Stops the indicator here as well, so it ends whichever of the two callbacks the
        // presenter sends.
        mRc.refreshComplete();
        // Exactly one of the placeholder and the list is visible at any time.
        if (isShowNodata){
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRc.setVisibility(View.GONE);
        }else {
            mNoDataLayout.setVisibility(View.GONE);
            mRc.setVisibility(View.VISIBLE);
        }
    }
}
