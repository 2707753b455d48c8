/*
 * Lists the current user's prize records in pages, with load-more and an empty-view retry, and
 * with pull-to-refresh turned off. The first page is requested from initView while the view is
 * created, not on first visibility. getUrlData forwards each request to the presenter, which
 * replies through sendEntityToView. A non-empty page replaces mEntity and the adapter rows, and an
 * empty or null reply shows the empty view. Tapping a row starts an intent with the record's user
 * prize id as the "id" extra.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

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
import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.MineGiftEntity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.setting.presenter.IMineGiftFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.presenter.impl.MineGiftFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineGiftFragmentView;
import net.ralrivel.project.volcano.function.setting.view.adapter.MineGiftListAdapter;

// 我的礼品

public class MineGiftFragment extends BaseLazyFragment<IMineGiftFragmentPresenter> implements IMineGiftFragmentView {


    private XRecyclerView mRc; // 礼品列表
    /**
     * Current 1-based page. Start, refresh and retry reset it to 1, and load-more raises it by
     * one.
     */
    private int mPageNo; // 页码
    private MineGiftListAdapter mAdapter;
    private LinearLayout mNoDataLayout; // 无数据
    /**
     * The last non-empty page. Row clicks read ids from its list and load-more reads its total
     * page count.
     */
    private MineGiftEntity mEntity;

    @NonNull
    @Override
    protected IMineGiftFragmentPresenter createPresenter() {
        return new MineGiftFragmentPresenter(getActivity(), this);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mine_gift_list, null);
        initView(root);
        return root;
    }


    // 初始化
    private void initView(View view) {
        mRc = (XRecyclerView)view.findViewById(R.id.rc_fragment_mine_gift);
        mNoDataLayout = (LinearLayout)view.findViewById(R.id.ll_no_data_layout_fragment_mine_gift);
        mRc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // loadingmore 样式
        mRc.setLoadingMoreProgressStyle(22);
        mRc.setLoadingMoreEnabled(true);
        // Pull-to-refresh is off, but the onRefresh handler below still resets to page 1 if it is
        // ever triggered.
        mRc.setPullRefreshEnabled(false); // 禁止刷新
        mRc.setFootViewText("加载中", "我是有底线的~");

        initAdapter();

        // Loads page 1 with 10 items right away, as a first load and not as load-more.
        mPageNo = 1;
        getUrlData(10, mPageNo, false);
    }


    private void initAdapter() {
        mAdapter = new MineGiftListAdapter(getActivity());
        mRc.setAdapter(mAdapter);

        // The position indexes mEntity's list, so clicks read from the last page delivered to
        // sendEntityToView.
        mAdapter.setClick(new MineGiftListAdapter.MineGiftOnClick() {
            @Override
            public void ItemClick(int pos) {
                // Started by action name, with the prize id under the "id" key.
                Intent it = new Intent(IntentActionContants.SETTING_GIFT_CONTENT);
                it.putExtra("id", mEntity.getPaginateData().get(pos).getUserPrizeId());
                startActivity(it);
            }
        });

        // Rc滚动事件
        mRc.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clears the no-more flag so load-more can run again after a reset.
                mPageNo = 1;
                mRc.setNoMore(false);
                getUrlData(10, mPageNo, false);
            }

            @Override
            public void onLoadMore() {
                // Example: with 2 total pages and page 2 shown, mPageNo becomes 3, which is more
                // than 2. It is set back to 2, the list is marked as having no more, and nothing
                // is requested.
                mPageNo++;

                if (mPageNo > mEntity.getTotalPages()) {
                    mPageNo = mEntity.getTotalPages();
                    mRc.setNoMore(true);
                }else {
                    mRc.setNoMore(false);
                    getUrlData(10, mPageNo, true);
                }
            }
        });

        // Tapping the empty view retries from page 1.
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageNo = 1;
                getUrlData(10, mPageNo, false);
            }
        });
    }


    // 获取礼品记录数据
    private void getUrlData(int pageSize, int pageNo, boolean isMore) {
        // The user id comes from getCurrentUserId, and the arguments go to the presenter as page
        // size, page number, then the load-more flag.
        getPresenter().getGiftList(getCurrentUserId(), pageSize, pageNo, isMore);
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
    public void sendEntityToView(MineGiftEntity entity) {
        // A null or empty reply shows the empty view and keeps the previous mEntity and adapter
        // rows.
        if (entity != null && entity.getPaginateData() != null && entity.getPaginateData().size()>0) {
            isNoData(false);
            mEntity = entity;
            // The adapter receives only the page's list, not the whole entity.
            mAdapter.initAdapterData(mEntity.getPaginateData());
        }else {
            isNoData(true);
        }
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
