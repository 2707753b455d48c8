/*
 * Lists the people the current user follows, ten per page, in a lazily loaded tab, and lets each
 * row be followed or unfollowed. Requests go through the presenter. It answers with initData for
 * rows, isNoData for the empty view, and saveFocusOnSucc or cancelFocusOnSucc after a follow
 * change. mFocusIndex carries the row of the pending follow change from the tap to that callback,
 * and mEntity is the list every row position is read from.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.entity.MineSettingFocusOnStudentEntity;
import net.ralrivel.project.corelib.entity.MineSettingFocusOnStudentInfoEntity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;
import net.ralrivel.project.volcano.function.common.student.CommonStudentAdapter;
import net.ralrivel.project.volcano.function.setting.presenter.IMineFocusStudentFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.presenter.impl.MineFocusStudentFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineFocusStudentFragmentView;

/**
 * @方法描述:(我的关注,,人员Fragment)
 * @包名称: net.ralrivel.project.volcano.function.setting.view.impl
 * @类名称: MineFocusStudentFragment
 */

public class MineFocusStudentFragment extends BaseLazyFragment<IMineFocusStudentFragmentPresenter> implements IMineFocusStudentFragmentView {

    private XRecyclerView mRc;

    /**
     * Last page requested; reset to 1 by refresh, the first load and the no-data retry, and capped
     * at the total page count by load-more.
     */
    private int mPageNo;
    private LinearLayout mNoDataLayout;
    private CommonStudentAdapter mAdapter;
    /**
     * Latest result from the presenter; paging reads its total pages, and row callbacks read its
     * rows by position.
     */
    private MineSettingFocusOnStudentEntity mEntity;
    // 正在关注/取消关注的条目位置
    private int mFocusIndex;

    @Override
    @NonNull
    protected IMineFocusStudentFragmentPresenter createPresenter() {
        return new MineFocusStudentFragmentPresenter(getActivity(), this);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater layoutInflater,
                             @Nullable Bundle bundle) {
        View contentView = layoutInflater.inflate(R.layout.fragment_focus_student, null);
        initView(contentView);
        return contentView;
    }

    /**
     * @方法描述: (初始化页面   以及点击事件和适配器)
     * @参数描述:
     * @返回类型 void
     */
    private void initView(View contentView) {
        mRc = (XRecyclerView) contentView.findViewById(R.id.rc_fragment_focus_student);
        mNoDataLayout = (LinearLayout) contentView.findViewById(R.id.ll_no_data_layout_focus_student);

        mRc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRc.setLoadingMoreProgressStyle(22);
        mRc.setLoadingMoreEnabled(true);
        mRc.setPullRefreshEnabled(true);
        mRc.setFootViewText("加载中", "我是有底线的~");

        initAdapter();
        initOnClick();
    }

    /**
     * @方法描述: (点击事件)
     * @参数描述:
     * @返回类型 void
     */
    private void initOnClick() {
        mRc.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 刷新数据时将no more置为false
                mPageNo = 1;
                mRc.setNoMore(false);
                // Passing false asks for a fresh first page; onLoadMore passes true to add a page.
                getUrlData(mPageNo, false);
            }

            @Override
            public void onLoadMore() {
                mPageNo++;
                // For example, with 2 total pages and mPageNo at 2, the increment gives 3, which
                // is set back to 2; no request is sent and the footer shows its end text.
                if (mPageNo > mEntity.getTotalPages()) {
                    mPageNo = mEntity.getTotalPages();
                    mRc.setNoMore(true);
                    return;
                }

                mRc.setNoMore(false);
                getUrlData(mPageNo, true);
            }
        });

        // Tapping the no-data view repeats a full refresh from page 1.
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageNo = 1;
                // 刷新数据时将no more置为false
                mRc.setNoMore(false);
                getUrlData(mPageNo, false);
            }
        });

        mAdapter.setClick(new CommonStudentAdapter.StudentItemClick() {
            @Override
            public void onFocusSave(int pos) {
                // The row is remembered here because the presenter's success callback carries no
                // position; saveFocusOnSucc reads it back.
                mFocusIndex = pos;
                getPresenter().focusOnOtherSave(getCurrentUserId(), mEntity.getPaginateData().get(pos).getUserId());
            }

            @Override
            public void onFocusRemove(int pos) {
                mFocusIndex = pos;
                // Same as onFocusSave, but the request removes the follow, and the answer comes
                // back through cancelFocusOnSucc.
                getPresenter().focusOnOtherRemove(getCurrentUserId(), mEntity.getPaginateData().get(pos).getUserId());
            }

            @Override
            public void goDetail(RelativeLayout parent, int pos) {
                Avatar.attachClick(parent, mEntity.getPaginateData().get(pos).getUserId());
            }
        });
    }

    /**
     * @方法描述: (初始化人员的适配器)
     * @参数描述:
     * @返回类型 void
     */
    private void initAdapter() {
        mAdapter = new CommonStudentAdapter(getActivity());
        mRc.setAdapter(mAdapter);
    }

    @Override
    public synchronized void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The first load waits until the tab first becomes visible.
        mPageNo = 1;
        getUrlData(mPageNo, false);
    }

    private void getUrlData(int pageNo, boolean isMore) {
        // getFocusOnStudent takes the page size, 10, before the page number.
        getPresenter().getFocusOnStudent(getCurrentUserId(), 10, pageNo, isMore);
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

    /**
     * @方法描述: (  判断是否展示页面)
     * @参数描述: [isShowNoData]
     * @返回类型 void
     */
    @Override
    public void isNoData(boolean isShowNoData) {
        // Ends the refresh first so the spinner stops in both branches.
        mRc.refreshComplete();
        if (isShowNoData) {
            mRc.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
        } else {
            mRc.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * @方法描述: (适配器数据)
     * @参数描述:
     * @返回类型 void
     */
    @Override
    public void initData(MineSettingFocusOnStudentEntity entity) {
        mEntity = entity;
        // The presenter's entity, with any load-more page already added to it, replaces the
        // adapter's data, so a refresh shows its first page alone.
        mAdapter.addAdapterData(entity);
    }

    @Override
    public void saveFocusOnSucc() {
        // Sets the state to 1 only on the row recorded in mFocusIndex by the last follow tap, then
        // redraws the list.
        mEntity.getPaginateData().get(mFocusIndex).setFocusState(1);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void cancelFocusOnSucc() {
        // Sets the state to 2 on the row recorded by the last unfollow tap, then redraws the list.
        mEntity.getPaginateData().get(mFocusIndex).setFocusState(2);
        mAdapter.notifyDataSetChanged();
    }
}
