/*
 * Shows the current user's lottery activities as a paged, pull-to-refresh list. The list is
 * fetched through FindActiveFragmentPresenter, which reports back through sendEntityToView,
 * isNoData and the progress and toast callbacks. mPageNo tracks the page: refresh and a tap on the
 * empty-state layout reset it to 1, while load-more increments it and stops at the total page
 * count of the last response. Tapping an item opens the common questionnaire screen with that
 * item's lottery id and title.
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
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.FindActiveListEntity;
import net.ralrivel.project.corelib.entity.FindActiveListInfoEntity;
import net.ralrivel.project.corelib.entity.FindCompetitionActiveListEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.presenter.IFindActiveFragmentPresenter;
import net.ralrivel.project.volcano.function.find.presenter.impl.FindActiveFragmentPresenter;
import net.ralrivel.project.volcano.function.find.view.adapter.FindActiveListAdapter;

public class FindActiveFragment extends BaseFragment<IFindActiveFragmentPresenter> implements IFindActiveFragmentView {

    private FindActiveListAdapter mAdapter;
    private XRecyclerView mRc;
    private LinearLayout mNoDataLayout;
    /**
     * Latest response from the presenter, null until the first page arrives. Item clicks and
     * load-more both read it.
     */
    private FindActiveListEntity mEntity;
    /**
     * 1-based page number of the next or current request.
     */
    private int mPageNo;

    @NonNull
    @Override
    protected IFindActiveFragmentPresenter createPresenter() {
        return new FindActiveFragmentPresenter(getActivity(), this);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable Bundle bundle) {
        PiwikUtil.screen("发现/抽奖活动");
        View rootView = layoutInflater.inflate(R.layout.fragment_active_find, null);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        mNoDataLayout = (LinearLayout) rootView.findViewById(R.id.ll_no_data_layout_active);
        mRc = (XRecyclerView) rootView.findViewById(R.id.rc_fragment_active_list);
        mAdapter = new FindActiveListAdapter(getActivity());
        mRc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRc.setLoadingMoreProgressStyle(22);
        mRc.setLoadingMoreEnabled(true);
        mRc.setPullRefreshEnabled(true);
        mRc.setFootViewText("加载中", "");
        mRc.setAdapter(mAdapter);
        initOnClick();
        // 开始请求数据
        mPageNo = 1;
        getUrlData(mPageNo, false);
    }

    private void getUrlData(int page, boolean flag) {
        // Without a current user id no request is sent, so no callback arrives and the list stays
        // as it is.
        if (UserManager.getInstance().getCurrentUserId() != null) {
            // Page size is 10. The flag is false for the first page and refreshes, and true only
            // for load-more.
            getPresenter().getFindActiveList("", UserManager.getInstance().getCurrentUserId(), page, 10, flag);
        }

    }

    private void initOnClick() {
        mAdapter.setClick(new FindActiveListAdapter.ActiveItemClick() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COMMON_QUESTIONNAIRE);    // 通用问卷页面跳转
                // The position indexes mEntity's paginate data, the same list last handed to the
                // adapter in sendEntityToView.
                intent.putExtra("lotteryId", mEntity.getPaginateData().get(position).getLotteryId());
                intent.putExtra("title", mEntity.getPaginateData().get(position).getTitle()); // 标题
                intent.putExtra("type", ModuleTypeEnum.MODULE_LOTTERY.getValue()); // 模块类型
                startActivity(intent);
            }
        });
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageNo = 1;
                getUrlData(mPageNo, false);
            }
        });
        mRc.setLoadingListener(new XRecyclerView.LoadingListener() {
            // 刷新
            @Override
            public void onRefresh() {
                mPageNo = 1;
                getUrlData(mPageNo, false);
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPages 3 and mPageNo 3, incrementing gives 4 > 3. The page is
                // set back to 3 and no-more is shown, with no request sent.
                mPageNo++;
                // 当前页面大于总页面
                if (mPageNo > mEntity.getTotalPages()) {
                    mPageNo = mEntity.getTotalPages();  // 当前页面等于总页面
                    mRc.setNoMore(true); // 没有更多数据
                } else {
                    // The no-more state is cleared before requesting, so the footer can show
                    // loading again.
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
    public void showStringToast(String string) {
        AeduToastUtil.show(string);
    }

    @Override
    public void sendEntityToView(FindActiveListEntity entity) {
        // Each response replaces both mEntity and the adapter's data with this entity's list.
        // refreshComplete then ends the refresh or loading indicator.
        mEntity = entity;
        mAdapter.initAdapterData(entity.getPaginateData());
        mRc.refreshComplete();
    }

    @Override
    public void isNoData(boolean isNoData) {
        // The empty-state layout and the list are shown one at a time. The empty layout doubles as
        // a retry button.
        if (isNoData) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRc.setVisibility(View.GONE);
        } else {
            mNoDataLayout.setVisibility(View.GONE);
            mRc.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showDataEntityToView(FindCompetitionActiveListEntity entity) {

    }
}
