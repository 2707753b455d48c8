/*
 * Shows the current user's points-exchange records in a paged list and opens a detail screen for a
 * tapped record. initView sets up the XRecyclerView and requests page 1 with ten rows. The
 * presenter answers through sendEntityToView, which either stores the latest page in mEntity and
 * hands its rows to the adapter, or switches to the no-data layout. mEntity and mPageNo are shared
 * by the click, load-more and retry handlers. Load-more compares mPageNo with mEntity's total page
 * count, and a click reads the row at its position from mEntity's page data.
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

import java.io.Serializable;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.MinePointsForEntity;
import net.ralrivel.project.corelib.entity.MinePointsForInfoEntity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.setting.presenter.IMinePointsForFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.presenter.impl.MinePointsForFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMinePointsForFragmentView;
import net.ralrivel.project.volcano.function.setting.view.adapter.MinePointsForListAdapter;

public class MinePointsForFragment extends BaseLazyFragment<IMinePointsForFragmentPresenter>
        implements IMinePointsForFragmentView {

    private XRecyclerView mRc;
    private LinearLayout mNoDataLayout ;
    private MinePointsForListAdapter mAdapter;
    /**
     * One-based number of the page last requested; refresh and retry reset it to 1.
     */
    private int mPageNo;
    private MinePointsForEntity mEntity;

    @Override
    @NonNull
    protected IMinePointsForFragmentPresenter createPresenter() {
        return new MinePointsForFragmentPresenter(getActivity(),this);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_gift_list, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mRc = (XRecyclerView) view.findViewById(R.id.rc_fragment_mine_gift);
        mNoDataLayout = (LinearLayout) view.findViewById(R.id.ll_no_data_layout_fragment_mine_gift);
        mRc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRc.setLoadingMoreProgressStyle(22);
        mRc.setLoadingMoreEnabled(true);
        mRc.setPullRefreshEnabled(false);//不要顶部下拉刷新
        mRc.setFootViewText("加载中","我是有底线的~");

        initAdapter();
        mPageNo = 1;
        // The first request passes isMore as false; only the load-more handler passes true.
        getUrlData(10,mPageNo,false);
    }

    private void initAdapter() {
        mAdapter = new MinePointsForListAdapter(getActivity());
        mRc.setAdapter(mAdapter);
        mAdapter.setClick(new MinePointsForListAdapter.MinePointsForOnClick() {
            @Override
            public void ItemClick(int pos) {
                Intent intent =null;
                // A product etype equal to BooleanEnum.True's value opens the
                // SETTING_EXCHANGE_CONTENT screen, and every other value opens the
                // SETTING_EXCHANGE_CONTENT_FITITIOUOS one. Both intents carry the same
                // "exchangeNum" and "data" extras.
                if(BooleanEnum.True.getValue()==mEntity.getPaginateData().get(pos).getProductEtype()){
                    intent = new Intent(IntentActionContants.SETTING_EXCHANGE_CONTENT);
                }else intent = new Intent(IntentActionContants.SETTING_EXCHANGE_CONTENT_FITITIOUOS);
                intent.putExtra("exchangeNum",mEntity.getPaginateData().get(pos).getExchangeNum());
                if(mEntity!=null)intent.putExtra("data", (Serializable) mEntity.getPaginateData().get(pos));
                startActivity(intent);
            }
        });
        mRc.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                mRc.setNoMore(false);
                getUrlData(10,mPageNo,false);
            }

            @Override
            public void onLoadMore() {
                // Example: with 3 total pages and mPageNo at 3, the increment gives 4, which
                // exceeds 3, so mPageNo is clamped back to 3, the footer switches to no-more and
                // no request is sent. At page 2 the handler would instead request page 3 with
                // isMore true.
                mPageNo++;
                if(mPageNo > mEntity.getTotalPages()){
                    mPageNo = mEntity.getTotalPages();
                    mRc.setNoMore(true);
                }else {
                    mRc.setNoMore(false);
                    getUrlData(10,mPageNo,true);
                }
            }
        });

        // Tapping the no-data layout retries from page 1, the same request as the first load.
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageNo = 1;
                getUrlData(10,mPageNo,false);
            }
        });
    }

    private void getUrlData(int pageSize, int pageNo,boolean isMore) {
        // Forwards the current user id with the page size, the page number and the isMore flag to
        // the presenter.
        getPresenter().getPointForList(getCurrentUserId(),pageSize,pageNo,isMore);
    }

    /********************************************* 以下基类实现  ************************************************************************************/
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
    public void sendEntityToView(MinePointsForEntity entity) {
        // A null response, a null row list or an empty one all show the no-data layout and leave
        // mEntity unchanged. This applies to later pages too, so an empty load-more result hides
        // the list.
        if(entity == null||entity.getPaginateData()==null||entity.getPaginateData().size()<=0){
            isNoData(true);
        }else{
            isNoData(false);
            mEntity = entity;
            mAdapter.initAdapterData(mEntity.getPaginateData());
        }
    }

    @Override
    public void isNoData(boolean isShowNoData) {
        // Exactly one of the two views is visible at any time.
        if (isShowNoData) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRc.setVisibility(View.GONE);
        } else {
            mNoDataLayout.setVisibility(View.GONE);
            mRc.setVisibility(View.VISIBLE);
        }
    }

}
