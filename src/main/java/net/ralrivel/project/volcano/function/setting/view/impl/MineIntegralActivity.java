/*
 * Shows the current user's score summary beside two swipeable tabs, rules and records, and links
 * to the level and mall screens. onCreateAfter hides the shared header. initView then binds views
 * and labels them with the user's score name, builds the tab titles and fragments, asks the
 * presenter for the score detail, wires the pager and tab strip, and registers click handlers.
 * Results return through the view callbacks: sendUrlDataToView fills the number fields and shows
 * or hides the mall entry. Labels and tab titles all read the score name from the current user
 * held by UserManager.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.MineIntegralDetailEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.setting.presenter.IMineIntegralActivityPresenter;
import net.ralrivel.project.volcano.function.setting.presenter.impl.MineIntegralActivityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineIntegralActivityView;
import net.ralrivel.project.volcano.function.setting.view.adapter.MineIntegralAdapter;

/**
 * Acts as its own click listener; onClick picks the action by the clicked view's id.
 */
public class MineIntegralActivity extends MainframeActivity<IMineIntegralActivityPresenter> implements IMineIntegralActivityView, View.OnClickListener {
    private RelativeLayout mFinish;//返回键
    private RelativeLayout mLevel;//等级
    private LinearLayout mMall;//积分商城

    private TextView mNowNum;//积分数
    private TextView mLevelNum;//等级
    private TextView mAllNum;//累计获取
    private TextView mCostNum;//累计消耗
    private TextView mCanUserNum;//可用积分
    private TextView mScoreShopTv;//积分商城文字
    private TextView mMyScoreTv;//我的头文字

    private PagerSlidingTabStrip mTabLayout;
    private ViewPager mViewPager;
    /**
     * Titles and fragments are parallel lists that the adapter pairs by position: index 0 is
     * rules, index 1 is records.
     */
    private List<String> mTitles;
    private List<BaseFragment> mFragmentList;
    private FragmentTransaction mTransaction;
    private FragmentManager mManager;
    private MineIntegralAdapter mAdapter;

    @Override
    protected IMineIntegralActivityPresenter createPresenter() {
        return new MineIntegralActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_mine_integral);
        // This screen's own layout holds the back control and title, so the base header is hidden.
        getLayoutHeaderView().setVisibility(View.GONE);
        initView();
    }

    private void initView() {
        // Reports the screen view to Piwik under a path that ends in the user's score name.
        PiwikUtil.screen("首页/个人中心/我的"+ UserManager.getInstance().getCurrentUser().getScoreName());

        mFinish = (RelativeLayout) findViewById(R.id.rl_mainframe_header_image_text);
        mLevel = (RelativeLayout) findViewById(R.id.ll_integral_mine_level);
        mMall = (LinearLayout) findViewById(R.id.ll_mine_integral_mall);

        mTabLayout = (PagerSlidingTabStrip) findViewById(R.id.tab_mine_integral);
        mViewPager = (ViewPager) findViewById(R.id.vp_mine_integral);

        mNowNum = (TextView) findViewById(R.id.tv_mine_integral_num);
        mLevelNum = (TextView) findViewById(R.id.tv_mine_integral_level);
        mAllNum = (TextView) findViewById(R.id.tv_mine_integral_all);
        mCostNum = (TextView) findViewById(R.id.tv_mine_integral_cost);
        mCanUserNum = (TextView) findViewById(R.id.tv_mine_integral);

        mScoreShopTv = (TextView) findViewById(R.id.tv_score_shop);
        mMyScoreTv = (TextView) findViewById(R.id.tv_mainframe_header_image_tv);

        mCanUserNum.setText("可用"+UserManager.getInstance().getCurrentUser().getScoreName());
        mScoreShopTv.setText(UserManager.getInstance().getCurrentUser().getScoreName()+"商城");
        mMyScoreTv.setText("我的"+UserManager.getInstance().getCurrentUser().getScoreName());
        // Order matters: initData creates mTitles and mFragmentList, and initAdapter hands them to
        // the adapter, so swapping the calls would pass null lists. All views are already bound
        // before initData sends the presenter request.
        initData();
        initAdapter();
        initOnClick();
    }

    private void initAdapter() {
        mManager = getSupportFragmentManager();
        mAdapter = new MineIntegralAdapter(mManager, mFragmentList, mTitles, this);
        mTransaction = mManager.beginTransaction();
        mTransaction.commit();
        mViewPager.setAdapter(mAdapter);
        // A limit of 5 is above the two pages, so both fragments stay alive while the user swipes
        // between them.
        mViewPager.setOffscreenPageLimit(5);
        // The strip takes its tabs from the pager, which already has its adapter at this point.
        mTabLayout.setViewPager(mViewPager);
    }

    private void initData() {
        String scoreName = UserManager.getInstance().getCurrentUser().getScoreName();
        mTitles = new ArrayList<>();
        mTitles.add(scoreName+"规则");
        mTitles.add(scoreName+"记录");

        mFragmentList = new ArrayList<>();
        // Rules is added before records to match the title order; with score name 积分 the tabs read
        // 积分规则, then 积分记录.
        MineIntegralListFragment integralListFragment = new MineIntegralListFragment();
        MineIntegralRulesFragment rulesFragment = new MineIntegralRulesFragment();
        mFragmentList.add(rulesFragment);
        mFragmentList.add(integralListFragment);

        getPresenter().getMineIntegralData(getCurrentUserId());
    }

    private void initOnClick() {
        mFinish.setOnClickListener(this);
        mLevel.setOnClickListener(this);
        mMall.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_mainframe_header_image_text:
                finish();
                break;
            case R.id.ll_integral_mine_level:
                //积分等级
                Intent goLevel = new Intent(IntentActionContants.SETTING_MINE_INTEGRAL_LEVEL);
                startActivity(goLevel);
                break;
            case R.id.ll_mine_integral_mall:
                //去积分商城
                Intent goMall = new Intent(IntentActionContants.INTENT_ACTION_INTEGRAL_MALL);
                startActivity(goMall);
                break;
        }
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(this);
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
    public void sendUrlDataToView(MineIntegralDetailEntity entity) {
        // Example: usable 120, rank 3, total 500 and used 380 show as 120, 3级, 累计获取：500 and
        // 累计消耗：380.
        mNowNum.setText(String.valueOf(entity.getUsableScore()));
        mLevelNum.setText(String.valueOf(entity.getRank())+"级");
        mAllNum.setText("累计获取："+String.valueOf(entity.getScore()));
        mCostNum.setText("累计消耗："+String.valueOf(entity.getUsedScore()));
        // The mall entry is visible only when the current user's scoreShopState is exactly 1; any
        // other value hides it.
        if(1 == getCurrentUser().getScoreShopState()){
            mMall.setVisibility(View.VISIBLE);
        }else {
            mMall.setVisibility(View.GONE);
        }
    }

    @Override
    public void isShowNoData(boolean isShow) {
    }
}
