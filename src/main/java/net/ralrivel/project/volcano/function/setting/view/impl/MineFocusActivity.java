/*
 * Shows the user's followed items as swipeable tabs. onCreateAfter sets the layout and header
 * title, initView finds the tab strip and pager, and initAdapter builds the page lists through
 * initData before binding the adapter, the pager and the strip in that order. Titles and fragments
 * are two parallel lists filled together, so position i of mTitles labels position i of
 * mFragmentList. The current tenant's showSpeakAndFind flag chooses between three tabs (questions,
 * topics, people) and a single people tab.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.topics.view.TopicListFragment;
import net.ralrivel.project.volcano.function.setting.presenter.IMineFocusActivityPresenter;
import net.ralrivel.project.volcano.function.setting.view.adapter.MineFocusAdapter;

/**
 * @方法描述:(我的关注Activity)
 * @类名称: MineFocusActivity
 */
public class MineFocusActivity extends MainframeActivity<IMineFocusActivityPresenter> {

    private PagerSlidingTabStrip mTabLayout;

    private ViewPager mViewPager;

    private List<String> mTitles;

    private MineFocusAdapter mAdapter;

    private FragmentManager mManager;

    private FragmentTransaction mTransaction;

    private List<BaseFragment> mFragmentList;

    @Override
    protected IMineFocusActivityPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_mine_focus_on);
        setHeaderTitle("我的关注");
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * @方法描述: (初始化页面)
     * @参数描述:
     * @返回类型 void
     */
    private void initView() {
        // Reports the screen view before any view lookup, so it is recorded even if setting up the
        // tabs fails afterwards.
        PiwikUtil.screen("首页/个人中心/我的关注");

        mTabLayout = (PagerSlidingTabStrip) findViewById(R.id.tab_focus_mine_focus);

        mViewPager = (ViewPager) findViewById(R.id.vp_focus_mine_focus);
        initAdapter();
    }

    /**
     * @方法描述: (初始化适配器)
     * @参数描述:
     * @返回类型 void
     */
    private void initAdapter() {
        // initData must run first because the adapter constructor below receives mFragmentList and
        // mTitles, which stay null until initData assigns them.
        initData();
        mManager = getSupportFragmentManager();
        mAdapter = new MineFocusAdapter(mManager, mFragmentList, mTitles, this);
        mTransaction = mManager.beginTransaction();
        mTransaction.commit();
        mViewPager.setAdapter(mAdapter);
        // Keeps up to five pages on each side of the current one, which covers every tab here (at
        // most three), so switching tabs does not tear down the other fragments.
        mViewPager.setOffscreenPageLimit(5);
        // The strip is linked only after setAdapter so that it can read the tab titles from the
        // adapter.
        mTabLayout.setViewPager(mViewPager);
    }

    /**
     * @方法描述: (初始化数据)
     * @参数描述:
     * @返回类型 void
     */
    private void initData() {
        // Both branches build new title and fragment lists of equal length, three entries when the
        // flag is set and one otherwise.
        if (TenantManager.getInstance().getCurrentTenant().showSpeakAndFind()) {
            mTitles = new ArrayList<>();
            mTitles.add("问答");
            mTitles.add("话题");
            mTitles.add("人员");

            mFragmentList = new ArrayList<>();
            MineFocusQAFragment qaFragment = new MineFocusQAFragment();
            mFragmentList.add(qaFragment);

            mFragmentList.add(TopicListFragment.newInstance(2));

            MineFocusStudentFragment studentFragment = new MineFocusStudentFragment();
            mFragmentList.add(studentFragment);

        } else {
            mTitles = new ArrayList<>();
            mTitles.add("人员");

            mFragmentList = new ArrayList<>();
            MineFocusStudentFragment studentFragment = new MineFocusStudentFragment();
            mFragmentList.add(studentFragment);
        }
    }
}
