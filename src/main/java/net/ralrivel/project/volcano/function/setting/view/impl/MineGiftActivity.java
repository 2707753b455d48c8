/*
 * Hosts the user's gift screen as two swipeable tabs: points exchange and lottery, with a custom
 * back button in place of the shared header. onCreateAfter sets the layout, hides the header and
 * calls initView, which binds views, wires the back click and then builds the pager. initAdapter
 * calls initData first, because the adapter is built from the title and fragment lists. Those two
 * lists run in parallel by index.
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
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.setting.presenter.IMineGiftActivityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineGiftActivityView;
import net.ralrivel.project.volcano.function.setting.view.adapter.MineFocusAdapter;

// 我的礼品Activity, title包括"XX兑换、抽奖"
public class MineGiftActivity extends MainframeActivity<IMineGiftActivityPresenter> implements IMineGiftActivityView {

    private RelativeLayout mReturn; // Title返回
    private PagerSlidingTabStrip mTabLayout; // 标题Tab
    private ViewPager mViewPager;
    private FragmentManager mManager;
    private FragmentTransaction mTransaction;
    private MineFocusAdapter mAdapter;
    /**
     * Tab titles; entry i labels the fragment at index i of mFragmentList.
     */
    private List<String> mTitles;
    private List<BaseFragment> mFragmentList; // fragemnt容器

    @Override
    protected IMineGiftActivityPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_mine_gift);
        // The layout draws its own title bar with a back button, so the base header is hidden.
        getLayoutHeaderView().setVisibility(View.GONE);
        initView();
    }


    // 初始化
    private void initView() {
        // Reports this screen under a path name through PiwikUtil.
        PiwikUtil.screen("首页/个人中心/我的礼品");
        mReturn = (RelativeLayout)findViewById(R.id.rl_gift_list_return);
        mTabLayout = (PagerSlidingTabStrip)findViewById(R.id.tab_activity_gift_list);
        mViewPager = (ViewPager)findViewById(R.id.vp_activity_gift_list);

        initOnClick();
        initAdapter();
    }

    // 初始化Adapter
    private void initAdapter() {
        // Fills mTitles and mFragmentList before the adapter constructor receives them.
        initData();
        mManager = getSupportFragmentManager();
        mAdapter = new MineFocusAdapter(mManager, mFragmentList, mTitles, this);
        mTransaction = mManager.beginTransaction();
        mTransaction.commit();
        mViewPager.setAdapter(mAdapter);
        // Keeps up to five pages on each side alive, which covers both tabs, so neither fragment
        // is recreated when the user swipes.
        mViewPager.setOffscreenPageLimit(5); // 预加载
        // Bound after setAdapter so the strip can read the pager's pages and titles.
        mTabLayout.setViewPager(mViewPager);
    }

    // 初始化数据
    private void initData() {
        mTitles = new ArrayList<>();
        // The first title is the current user's score name plus "兑换", so a current user must exist
        // when this screen opens.
        mTitles.add(UserManager.getInstance().getCurrentUser().getScoreName() + "兑换");
        mTitles.add("抽奖");

        mFragmentList = new ArrayList<>();

        MinePointsForFragment mPoint = new MinePointsForFragment();
        MineGiftFragment mGift = new MineGiftFragment();

        // Index 0 is the points-exchange page and index 1 the lottery page, matching the title
        // order.
        mFragmentList.add(mPoint);
        mFragmentList.add(mGift);
    }


    // 初始化点击事件
    private void initOnClick() {
        // Title返回
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this activity and returns to the previous screen.
                MineGiftActivity.this.finish();
            }
        });
    }
}
