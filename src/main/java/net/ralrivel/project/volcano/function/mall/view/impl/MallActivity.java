/*
 * Shows a paged two-column grid of points-shop products with a header holding the user's score and
 * a notice. Each time the screen resumes it asks the presenter for page 1 with a page size of 10.
 * The presenter answers through the view callbacks: the progress and toast methods, getScoreNum,
 * getDataToView and showNoData. The latest response is kept in mEntity, and the click handlers and
 * paging listener read it. mPageNo tracks which page was requested last.
 */
package net.ralrivel.project.volcano.function.mall.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.MallHomeEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.mall.presenter.IMallActivityPresenter;
import net.ralrivel.project.volcano.function.mall.presenter.impl.MallActivityPresenter;
import net.ralrivel.project.volcano.function.mall.view.IMallActivityView;
import net.ralrivel.project.volcano.function.mall.view.adapter.MallAdapter;

/**
 * 积分商城
 */
public class MallActivity extends MainframeActivity<IMallActivityPresenter> implements IMallActivityView{

    private RelativeLayout mFinishLayout;
    private LinearLayout mSpeakLayout;
    private LinearLayout mNoDataLayout;
    private TextView mTvNoDataUserScore;
    private TextView mTvUserScore;
    private XRecyclerView mRc;
    private MallAdapter mAdapter;
    /**
     * One-based page index of the last request, reset to 1 on resume and on refresh.
     */
    private int mPageNo;
    private TextView mTvNotice;
    private RelativeLayout mRlNotice;
    /**
     * Latest response from the presenter; null until the first getDataToView call, and the speak
     * and item click handlers check for that.
     */
    private MallHomeEntity mEntity;
    /**
     * Starts at 0 and changes only through getScoreNum, so showNoData prints 0 if it runs before
     * any score arrives.
     */
    private int mUserScore=0;
    private TextView mScoreTopTipTv;
    private TextView mScoreNameTv;
    private TextView mScoreTipTv;

    @Override
    protected IMallActivityPresenter createPresenter() {
        return new MallActivityPresenter(this, this);
    }


    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The layout must be set before initView so that findViewById can resolve the views.
        setContentView(R.layout.activity_mall);

        getLayoutHeaderView().setVisibility(View.GONE);

        initView();
    }

    private void initView() {
        mFinishLayout= (RelativeLayout) findViewById(R.id.rl_mall_finish_layout);
        mSpeakLayout= (LinearLayout) findViewById(R.id.ll_mall_activity_speak_layout);
        mNoDataLayout= (LinearLayout) findViewById(R.id.ll_mall_no_data_layout);
        mTvNoDataUserScore= (TextView) findViewById(R.id.tv_mall_integral_num);
        mRc= (XRecyclerView) findViewById(R.id.rc_mall_list);

        mScoreNameTv = (TextView) findViewById(R.id.tv_mainframe_header_image_tv);
        mScoreTipTv = (TextView) findViewById(R.id.tv_mall_score_tip);

        mScoreNameTv.setText(UserManager.getInstance().getCurrentUser().getScoreName()+"商城");
        mScoreTipTv.setText("书山有路"+UserManager.getInstance().getCurrentUser().getScoreName()+"伴");

        // initAdapter has to run before initOnClick, because initOnClick registers the item
        // listener on mAdapter and mAdapter would still be null otherwise.
        initAdapter();
        initOnClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 1 on every resume reloads the first page whenever the user comes back,
        // for example from a product page.
        mPageNo=1;
        getUrlData(mPageNo,false);
    }

    /**
     * The flag is false for first-page loads (resume, refresh) and true for load-more requests;
     * the page size is fixed at 10.
     */
    private void getUrlData(int pagno,boolean type) {
        getPresenter().getShopHomeMessage(getCurrentUserId(),pagno,10,type);
    }

    private void initAdapter() {
        mAdapter= new MallAdapter(this);
        initHeaderView();
        // Two columns, so products are laid out in pairs below the header.
        mRc.setLayoutManager(new GridLayoutManager(this,2));
        mRc.setLoadingMoreProgressStyle(22);
        mRc.setLoadingMoreEnabled(true);
        // Pull-to-refresh is off, so onRefresh below is not triggered by a pull gesture; only
        // load-more paging runs from the list.
        mRc.setPullRefreshEnabled(false);
        mRc.setFootViewText("加载中","我是有底线的~");
        mRc.setAdapter(mAdapter);
    }

    private void initHeaderView(){
        // Inflated with no parent and added as an XRecyclerView header, so the score and notice
        // scroll together with the products.
        View view=LayoutInflater.from(this).inflate(R.layout.header_item_mall_view,null);
        mTvUserScore= (TextView) view.findViewById(R.id.tv_mall_header_score);
        mScoreTopTipTv = (TextView)view.findViewById(R.id.tv_mall_view_top_tip);
        mScoreTopTipTv.setText("书山有路"+UserManager.getInstance().getCurrentUser().getScoreName()+"伴");
        mRlNotice= (RelativeLayout) view.findViewById(R.id.rl_notice_head_layout);
        mTvNotice= (TextView) view.findViewById(R.id.tv_mall_notice);
        // The header is added here, before initAdapter calls setAdapter.
        mRc.addHeaderView(view);
    }

    /**
     * 点击事件
     */
    private void initOnClick() {
        mFinishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSpeakLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goSpeak=new Intent(IntentActionContants.INTENT_ACTION_INTEGRAL_MALL_INTERPRETATION);
                // Before the first response the interpretation screen is opened without the
                // summary extra.
                if(mEntity!=null){
                    goSpeak.putExtra("speak",mEntity.getPaginateData().getShopSummary());
                }

                startActivity(goSpeak);
            }
        });
        mAdapter.setClick(new MallAdapter.MallItemClick() {
            @Override
            public void onItemClick(int pos) {
                // Taps are ignored until a response with paginated data has arrived.
                if(mEntity==null){
                    return;
                }
                if(mEntity.getPaginateData()==null){
                    return;
                }
               // Shop time state 1 opens the product page. State 4 stops with a limit-reached
               // toast. States 2 and 3 get a not-started or ended message in the else branch.
               if(1==mEntity.getPaginateData().getShopTimeState()
                       || 4==mEntity.getPaginateData().getShopTimeState()){
                   if(4==mEntity.getPaginateData().getShopTimeState()){
                       AeduToastUtil.show("抱歉！您已达到本次商城兑换上限");
                       return;
                   }
                   Intent goContent=new Intent(IntentActionContants.INTENT_ACTION_INTEGRAL_MALL_CONTENT);
                   if(mEntity!=null){
                       //传入id
                       if(mEntity.getPaginateData()!=null){
                           if(mEntity.getPaginateData().getScoreProductList()!=null){
                               // pos indexes the score product list directly, and the product's id
                               // and etype travel as the "id" and "etype" extras.
                               goContent.putExtra("id",mEntity.getPaginateData().getScoreProductList().get(pos).getId());
                               goContent.putExtra("etype",mEntity.getPaginateData().getScoreProductList().get(pos).getEtype());

                           }
                       }
                   }
                   startActivity(goContent);
               }else{
                   String msg="";
                   if(2==mEntity.getPaginateData().getShopTimeState()){
                       msg="兑换未开始！";
                   }else if(3==mEntity.getPaginateData().getShopTimeState()){
                       msg="兑换已结束！";
                   }
                   AeduToastUtil.show(msg);
               }
            }
        });
        mRc.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                mRc.setNoMore(false);
                getUrlData(mPageNo, false);
            }

            @Override
            public void onLoadMore() {
                // Example: with 3 total pages and page 3 already loaded, the counter becomes 4,
                // which exceeds 3. It is clamped back to 3 and the footer switches to the no-more
                // state without a request.
                mPageNo++;
                if (mPageNo > mEntity.getTotalPages()) {
                    mPageNo = mEntity.getTotalPages();
                    mRc.setNoMore(true);
                    return;
                }
                // Clears a no-more state that may have been set earlier, before asking for the
                // next page.
                mRc.setNoMore(false);
                getUrlData(mPageNo,true);
            }
        });
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    public void cancelProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void getDataToView(MallHomeEntity entity) {
        // Ends the list's loading state so the footer stops showing progress.
        mRc.refreshComplete();
        mEntity=entity;
        // The whole response is handed to the adapter, which builds the product items from it.
        mAdapter.initData(mEntity);
        mTvNotice.setSelected(true);
        // A null shop message hides the notice row; any other value shows it with that text.
        if(entity.getPaginateData().getShopMessage()==null){
            mRlNotice.setVisibility(View.GONE);
        }else{
            mRlNotice.setVisibility(View.VISIBLE);
            mTvNotice.setText(entity.getPaginateData().getShopMessage());
        }
    }

    @Override
    public void showNoData(boolean isShow) {
        String  scoreName=UserManager.getInstance().getCurrentUser().getScoreName();
        // The score label moves between the list header and the empty-state layout. Which one is
        // visible depends on whether the list is shown.
        if(isShow){
            mTvUserScore.setVisibility(View.GONE);
            mTvNoDataUserScore.setVisibility(View.VISIBLE);
            mTvNoDataUserScore.setText("可用"+scoreName+":"+String.valueOf(mUserScore));
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRc.setVisibility(View.GONE);
        }else{
            mTvUserScore.setVisibility(View.VISIBLE);
            mTvNoDataUserScore.setVisibility(View.GONE);
            mTvUserScore.setText("可用"+scoreName+":"+String.valueOf(mUserScore));
            mNoDataLayout.setVisibility(View.GONE);
            mRc.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void getScoreNum(int num) {
        // Only stores the value; it appears on screen the next time showNoData runs.
        this.mUserScore=num;
    }

}
