/*
 * Shows the current user's score records as a paged list that loads only when the fragment first
 * becomes visible. onFirstUserVisible asks for page 1 with ten rows. Scrolling to the end advances
 * mPageNo and asks for the next page until the last response's totalPages is reached. Tapping the
 * no-data layout starts again at page 1. sendUrlDataToView keeps each response in mEntity, which
 * paging and item clicks both read, and tapping a record of rule type 527 opens a dialog with its
 * change detail.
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
import net.ralrivel.project.corelib.entity.MineIntegralListEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.RemindDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.setting.presenter.IMineIntegralListFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.presenter.impl.MineIntegralListFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineIntegralListFragmentView;
import net.ralrivel.project.volcano.function.setting.view.adapter.MineIntegralListAdapter;

/**
 * 积分记录界面
 */

public class MineIntegralListFragment extends BaseLazyFragment<IMineIntegralListFragmentPresenter> implements IMineIntegralListFragmentView {


    private XRecyclerView mRc;
    /**
     * 1-based number of the page last requested; onLoadMore clamps it to totalPages.
     */
    private int mPageNo;
    /**
     * Last response delivered; the paging limit and click lookups both read it, so a response must
     * have arrived before either runs.
     */
    private MineIntegralListEntity mEntity;
    private MineIntegralListAdapter mAdapter;
    private LinearLayout mNoDataLayout;


    @NonNull
    @Override
    protected IMineIntegralListFragmentPresenter createPresenter() {
        return new MineIntegralListFragmentPresenter(getActivity(), this);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable Bundle bundle) {
        View contentView = layoutInflater.inflate(R.layout.fragment_intrgral_list,null);
        // Views and listeners are set up here, before any request, so the callbacks find them
        // ready.
        initView(contentView);
        return contentView;
    }

    private void initView(View contentView) {
        mNoDataLayout = (LinearLayout) contentView.findViewById(R.id.ll_no_data_layout_integral_list);
        mRc = (XRecyclerView) contentView.findViewById(R.id.rc_fragment_integral_list);

        mRc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRc.setLoadingMoreProgressStyle(22);
        mRc.setLoadingMoreEnabled(true);
        mRc.setPullRefreshEnabled(false);
        mRc.setFootViewText("加载中", "我是有底线的~");

        initAdapter();
        initOnClick();
    }

    private void initOnClick() {
        mAdapter.setClick(new MineIntegralListAdapter.IntegralAdapterClick() {
            @Override
            public void onItemClick(int pos) {
                // pos indexes straight into the latest entity's paginated data; only rule type 527
                // opens a dialog, and other taps do nothing.
                if(527 == mEntity.getPaginateData().get(pos).getRuleType()){
                    final RemindDialog remindDialog = new RemindDialog(getActivity());
                    remindDialog.setTitle("变更说明");
                    // A null change detail falls back to a message built from the user's score
                    // name.
                    if (mEntity.getPaginateData().get(pos).getChangeDetail() != null) {
                        remindDialog.setContent(mEntity.getPaginateData().get(pos).getChangeDetail());
                    } else {
                        remindDialog.setContent("管理人员未对"+UserManager.getInstance().getCurrentUser().getScoreName()+"变更做说明");
                    }
                    remindDialog.setBtnText("确认");
                    remindDialog.show();
                    // The dialog's single button only closes it.
                    remindDialog.setRemindOnClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            remindDialog.dismiss();
                        }
                    });
                }
            }
        });

        mRc.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Example: with totalPages 3, mPageNo 1 becomes 2 and page 2 is requested with
                // isMore true. From 3 it becomes 4, is set back to 3, the footer shows its end
                // text and no request goes out.
                mPageNo++;
                if (mPageNo > mEntity.getTotalPages()) {
                    mPageNo = mEntity.getTotalPages();
                    mRc.setNoMore(true);
                    return;
                }
                // Clears an earlier no-more state before the next page is requested.
                mRc.setNoMore(false);
                getUrlData(mPageNo, 10, true);
            }
        });

        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts at page 1 with isMore false, the same request as the first load.
                mPageNo =1;
                getUrlData(mPageNo,10,false);
            }
        });
    }

    @Override
    public synchronized void onFirstUserVisible() {
        super.onFirstUserVisible();
        // Reset here so the lazy first load begins at page 1.
        mPageNo = 1;
        getUrlData(mPageNo, 10, false);
    }


    private void getUrlData(int pageNo, int pageSize, boolean isMore) {
        // No request is made when the current user id is empty.
        if (AeduStringUtil.isNotEmpty(UserManager.getInstance().getCurrentUserId())) {
            getPresenter().getIntegralList(UserManager.getInstance().getCurrentUserId(), pageNo, pageSize, isMore);
        }
    }

    private void initAdapter() {
        mAdapter = new MineIntegralListAdapter(getActivity());
        mRc.setAdapter(mAdapter);
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(getActivity());
    }

    @Override
    public void showToast(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void cancelProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void sendUrlDataToView(MineIntegralListEntity entity) {
        mEntity = entity;
        // The adapter gets the whole response, not just its list.
        mAdapter.initAdapter(mEntity);
    }

    @Override
    public void isShowNoData(boolean isShow) {
        // True hides the list and shows the no-data layout, which acts as the retry button.
        if (isShow) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRc.setVisibility(View.GONE);
        } else {
            mNoDataLayout.setVisibility(View.GONE);
            mRc.setVisibility(View.VISIBLE);
        }
    }

}
