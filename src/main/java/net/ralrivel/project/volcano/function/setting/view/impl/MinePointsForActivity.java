/*
 * Hosts a two-tab page with a lottery tab and an exchange tab titled with the user's score name.
 * The activity hides the standard header and uses its own return button. It builds the title and
 * fragment lists and hands both to a pager adapter, and the tab strip is bound to that adapter.
 * The activity itself requests no data.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.setting.presenter.IMineGiftActivityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineGiftActivityView;
import net.ralrivel.project.volcano.function.setting.view.adapter.MineFocusAdapter;

/**
 * 积分兑换
 */

public class MinePointsForActivity extends MainframeActivity<IMineGiftActivityPresenter> implements IMineGiftActivityView {


    private MineFocusAdapter mAdapter;
    private List<BaseFragment> mFragmentList;
    private List<String> mTitles;
    private PagerSlidingTabStrip mTabLayout;
    private ViewPager mViewPager;
    private FragmentManager mManager;
    private FragmentTransaction mTransaction;
    private RelativeLayout mReturn;

    /**
     * Returns no presenter; nothing in this activity calls getPresenter.
     */
    @Override
    protected IMineGiftActivityPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_mine_gift);
        // Hidden because the layout's own return button, wired in initOnClick, closes the page.
        getLayoutHeaderView().setVisibility(View.GONE);
        initView();
    }

    private void initView() {
        mReturn = (RelativeLayout) findViewById(R.id.rl_gift_list_return);
        mTabLayout = (PagerSlidingTabStrip) findViewById(R.id.tab_activity_gift_list);
        mViewPager = (ViewPager) findViewById(R.id.vp_activity_gift_list);
        initOnClick();
        initAdapter();
    }

    private void initAdapter() {
        // Must run first, because the adapter takes the lists built here. Titles and fragments are
        // paired by index, so "抽奖" labels the gift fragment.
        initData();
        mManager = getSupportFragmentManager();
        mAdapter = new MineFocusAdapter(mManager, mFragmentList, mTitles, this);
        mTransaction = mManager.beginTransaction();
        mTransaction.commit();
        mViewPager.setAdapter(mAdapter);
        // With only two pages, a limit of 5 keeps both pages retained when switching tabs.
        mViewPager.setOffscreenPageLimit(5);
        // Bound after the pager has its adapter, so the strip can read the tab titles from it.
        mTabLayout.setViewPager(mViewPager);
    }

    private void initData() {
        mTitles = new ArrayList<>();
        mTitles.add("抽奖");
        mTitles.add(UserManager.getInstance().getCurrentUser().getScoreName()+"兑换");

        mFragmentList = new ArrayList<>();
        MineGiftFragment giftFragment = new MineGiftFragment();
        MinePointsForFragment pointsForFragment = new MinePointsForFragment();
        mFragmentList.add(giftFragment);
        mFragmentList.add(pointsForFragment);
    }

    private void initOnClick() {
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
