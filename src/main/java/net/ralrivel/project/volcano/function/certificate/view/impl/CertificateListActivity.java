/*
 * Shows the current user's certificates as a two-column grid inside a NestedScrollView, loading
 * them page by page through the presenter. initView binds the views, configures the list and a
 * pull-refresh header, attaches the scroll listener, creates the adapter and requests page 1. The
 * view has two reply methods. getListDataToView replaces the list and sets mPageNo and mTotlePage,
 * and appendListDataToView adds a later page. Scrolling to the bottom requests mPageNo+1 until
 * mTotlePage is reached, and the same scroll position switches the title bar between a transparent
 * style and a white style. Tapping a certificate opens CertificateDetailActivity with its ids.
 */
package net.ralrivel.project.volcano.function.certificate.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.UserCertificateInfoEntity;
import net.ralrivel.project.corelib.entity.UserCertificateListEntity;
import net.ralrivel.project.corelib.widget.BaseXRecyclerView;
import net.ralrivel.project.corelib.widget.SuperSwipeRefreshLayout;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.certificate.adapter.CertificateListAdapter;
import net.ralrivel.project.volcano.function.certificate.presenter.ICertificateListActivityPrestenter;
import net.ralrivel.project.volcano.function.certificate.presenter.impl.CertificateListActivityPrestenter;
import net.ralrivel.project.volcano.function.certificate.view.ICertificateListActivityView;

public class CertificateListActivity extends MainframeActivity<ICertificateListActivityPrestenter> implements ICertificateListActivityView, View.OnClickListener {

    private View mRootView;

    private RelativeLayout mNoDataRelativeLayout;
    private RelativeLayout rl_mine_integral_finish;

    private ImageView ib_back;

    private NestedScrollView mNestedScrollView;
    private SuperSwipeRefreshLayout swipe_refresh;
    private TextView mHeadText,mTest;

    private BaseXRecyclerView mCertificateListRecyclerView;
    private CertificateListAdapter certificateListAdapter;

    /**
     * Holds the last reply passed to getListDataToView. checkListData reads it.
     */
    private UserCertificateListEntity mUserCertificateListEntity;

    /**
     * mPageNo is the last page shown and mTotlePage is the total reported by a full-list reply.
     * Both start at 1, so a bottom scroll before any reply requests nothing.
     */
    private int mPageNo = 1;
    private int mTotlePage = 1;
    private int mPageSize = 10;

    private RelativeLayout mRlFinish;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        mRootView = View.inflate(this, R.layout.activity_my_certifucate_list, null);
        setContentView(mRootView);

        getLayoutHeaderView().setVisibility(View.GONE);

        initView();
    }

    private void initView(){

        mRlFinish = (RelativeLayout)findViewById(R.id.rl_certificate_list_finish);

        mNestedScrollView = (NestedScrollView) findViewById(R.id.mNestedScrollView);
        mNoDataRelativeLayout = (RelativeLayout)findViewById(R.id.mNoDataRelativeLayout);
        rl_mine_integral_finish = (RelativeLayout)findViewById(R.id.rl_mine_integral_finish);
        ib_back = (ImageView) findViewById(R.id.ib_back);
        swipe_refresh = (SuperSwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        mHeadText = (TextView) findViewById(R.id.tv_mainframe_header_image_text);
        mTest = (TextView) findViewById(R.id.mTest);

        mCertificateListRecyclerView = (BaseXRecyclerView) findViewById(R.id.rc_certificate_list);
        // The grid has two columns and nested scrolling off. The outer NestedScrollView scrolls,
        // and its scroll events drive the paging below.
        mCertificateListRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        mCertificateListRecyclerView.setLoadingMoreProgressStyle(22);
        mCertificateListRecyclerView.setLoadingMoreEnabled(true);
        mCertificateListRecyclerView.setNestedScrollingEnabled(false);
        mCertificateListRecyclerView.setFootViewText("加载中","");
        mCertificateListRecyclerView.setPullRefreshEnabled(false);
        mCertificateListRecyclerView.setVisibility(View.VISIBLE);

        // The swipe layout starts hidden and is disabled further down. isShowNoData(false) makes
        // it visible again.
        swipe_refresh.setVisibility(View.GONE);
        View child = LayoutInflater.from(this).inflate(R.layout.layout_head, null);
        child.findViewById(R.id.pb_view);
        // This header text view is captured as final so the refresh callback can change its label.
        final TextView textView = (TextView) child.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        textView.setVisibility(View.VISIBLE);

        swipe_refresh.setHeaderView(child);
        swipe_refresh.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {

                textView.setText("正在刷新");

                // A refresh resets to page 1 and clears the adapter before requesting data, so the
                // reply fills an empty list.
                mPageNo = 1;
                certificateListAdapter.clearData();
                getListData(mPageNo,mPageSize);
                System.out.println("debug:onRefresh");
                // The spinner stops right after the request is issued, not inside a reply
                // callback.
                swipe_refresh.setRefreshing(false);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });

        swipe_refresh.setLoadMore(false);
        swipe_refresh.setEnabled(false);

        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int ox, int oy) {
                // 滚动到底部时加载下一页
                if(y==(nestedScrollView.getChildAt(0).getMeasuredHeight()-nestedScrollView.getMeasuredHeight())){

                    // The footer's no-more state is cleared first, so it reflects only the check
                    // that follows.
                    mCertificateListRecyclerView.setNoMore(false);

                    Log.i("onScrolled","加载更多");
                    // For example, with mPageNo 3 and mTotlePage 3 the footer shows that there is
                    // no more data and nothing is requested.
                    if(mPageNo >= mTotlePage){

                        mCertificateListRecyclerView.setNoMore(true);
                        return;
                    }
                    // The page counter only advances when the requested page arrives, so a failed
                    // request is retried on the next scroll to the bottom.
                    Log.i("onScrolled","mPageNo  == "+mPageNo);
                    Log.i("onScrolled","mTotlePage  == "+mTotlePage);

                    // Only the request is made here. mPageNo changes when appendListDataToView
                    // receives the page.
                    getListData(mPageNo+1,mPageSize);
                }

                // 根据滚动距离切换标题栏样式
                int mTopMaxHeight = mRootView.findViewById(R.id.mTopLinearLayout).getHeight();
                // slop is the scroll distance over which the title bar changes: the top block
                // height minus the bar height. y is clamped to slop, so ratio never exceeds 1.
                int mHeadHeight = mRootView.findViewById(R.id.rl_mine_integral_finish).getHeight();
                int slop = mTopMaxHeight - mHeadHeight;
                if (y > slop){
                    y = slop;
                }
                // For example, a top block of 600 and a bar of 150 give slop 450. At y 420 the
                // ratio is about 0.93, which selects the white style. At y 300 it is about 0.67,
                // which keeps the transparent style.
                float ratio = (float) (y * 1.0 / slop);
                if (ratio > 0.9){
                    ratio = (float) 1.0;
                }
                // mHeadText is hidden in both branches. Only mTest, the colours and the back icon
                // differ.
                if(ratio>0.9){
                    mHeadText.setVisibility(View.GONE);
                    mTest.setVisibility(View.VISIBLE);
                    mHeadText.setTextColor(getResources().getColor(R.color.gray_333333));
                    rl_mine_integral_finish.setBackgroundColor(getResources().getColor(R.color.white));
                    ib_back.setImageResource(R.mipmap.res_app_find_create_return);
                }else{
                    mHeadText.setVisibility(View.GONE);
                    mTest.setVisibility(View.GONE);
                    mHeadText.setTextColor(getResources().getColor(R.color.transparent));
                    rl_mine_integral_finish.setBackgroundColor(getResources().getColor(R.color.transparent));
                    ib_back.setImageResource(R.mipmap.res_app_find_create_return_white);
                }
            }
        });

        // The finish area and the back icon both close the screen.
        mRlFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter is created before the first request, because the reply methods write into
        // certificateListAdapter.
        initAdapter();

        getListData(mPageNo,mPageSize);
    }

    private void initOnClick(){
        mRlFinish.setOnClickListener(this);
    }

    private void initAdapter(){
        certificateListAdapter = new CertificateListAdapter(this);
        mCertificateListRecyclerView.setAdapter(certificateListAdapter);

        certificateListAdapter.setClick(new CertificateListAdapter.CertificateListClick() {
            @Override
            public void onItemClick(UserCertificateInfoEntity userCertificateInfoEntity) {
                Log.i("onItemClick", "name");
                // Both ids are passed to the detail screen, which sends userCertificateId to its
                // presenter.
                Intent intent = new Intent(CertificateListActivity.this, CertificateDetailActivity.class);
                intent.putExtra("certId",userCertificateInfoEntity.getCertId());
                intent.putExtra("userCertificateId",userCertificateInfoEntity.getUserCertificateId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_certificate_list_finish:
                finish();
                break;
        }
    }

    /**
     * The parameters shadow the fields of the same names, so calling this leaves mPageNo and
     * mPageSize unchanged.
     */
    private void getListData(int mPageNo,int mPageSize){
        getPresenter().getListData(getCurrentUser().getId(),mPageNo,mPageSize);
    }


    @Override
    protected ICertificateListActivityPrestenter createPresenter() {
        return new CertificateListActivityPrestenter(this, this);
    }

    /**
     * 显示吐司
     *
     * @param msg
     */
    @Override
    public void showStringToast(String msg) {

    }

    /**
     * 是否显示无数据
     *
     * @param isShow
     */
    @Override
    public void isShowNoData(boolean isShow) {
        // The no-data view swaps places with both the scroll view and the swipe layout.
        if (isShow){
            mNoDataRelativeLayout.setVisibility(View.VISIBLE);
            mNestedScrollView.setVisibility(View.GONE);
            swipe_refresh.setVisibility(View.GONE);
        }else{
            mNoDataRelativeLayout.setVisibility(View.GONE);
            mNestedScrollView.setVisibility(View.VISIBLE);
            swipe_refresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示加载中
     */
    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    /**
     * 隐藏加载
     */
    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    /**
     * 返回数据集合到view中
     *
     * @param userCertificateListEntity
     */
    @Override
    public void getListDataToView(UserCertificateListEntity userCertificateListEntity) {
        // A full-list reply replaces the adapter content and takes both the page number and the
        // total page count from the reply, so a refresh also refreshes mTotlePage.
        mUserCertificateListEntity = userCertificateListEntity;
        mPageNo = userCertificateListEntity.getPageNo();
        mTotlePage = userCertificateListEntity.getTotalPages();
        certificateListAdapter.initAdapter(userCertificateListEntity.getPaginateData());
    }

    /**
     * 追加数据集合到view中
     *
     * @param entity
     */
    @Override
    public void appendListDataToView(UserCertificateListEntity entity) {
        // Appended pages advance mPageNo but do not update mUserCertificateListEntity or the
        // total page count. checkListData therefore reflects only the first page.
        if (entity.getPageNo() <= mPageNo) {
            // A page at or below the current one is ignored. For example, with mPageNo 2, a second
            // reply for page 2 adds nothing, so repeated bottom scrolls cannot add the same page
            // twice.
            return;
        }
        // Advancing mPageNo here is what allows the next bottom scroll to ask for the following
        // page.
        mPageNo = entity.getPageNo();
        certificateListAdapter.appendAdapter(entity.getPaginateData());
    }

    /**
     * 检查列表数据是否存在
     *
     * @return
     */
    @Override
    public boolean checkListData() {
        // Returns true only when a stored full-list reply has a non-null data list with at least
        // one item. It returns false before any reply arrives.
        return mUserCertificateListEntity!=null&& mUserCertificateListEntity.getPaginateData()!=null&&mUserCertificateListEntity.getPaginateData().size()>0;
    }
}
