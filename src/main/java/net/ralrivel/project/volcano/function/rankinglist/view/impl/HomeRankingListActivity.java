/*
 * Screen that hosts two ranking tabs, a personal fragment and a team fragment, in a ViewPager
 * driven by a PagerSlidingTabStrip. onCreateAfter sets the layout, hides the base header and calls
 * initView. initView looks up the views, wires the close and challenge buttons, builds the pager
 * adapter and may show a guide dialog. The guide dialog is shown only while a per-user preference
 * flag is not yet 1.
 */
package net.ralrivel.project.volcano.function.rankinglist.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.view.adapter.FindQAFragmentAdapter;
import net.ralrivel.project.volcano.function.rankinglist.presenter.IHomeRankingListPresenter;
import net.ralrivel.project.volcano.function.rankinglist.utils.TransparentRankingListDialog;

/**
 * 积极排行榜
 */

public class HomeRankingListActivity extends MainframeActivity<IHomeRankingListPresenter> {
    private RelativeLayout   mFinish;
    private List<BaseFragment> mFragmentList;
    private List<String> mTitles;
    /**
     * Prefix of the preference key; the current user id is appended, so each user on the device
     * has a separate flag.
     */
    public  static final String  HOME_RANKING_LIST_FIRST_SHOW = "home_ranking_list_first_show";
    private           PagerSlidingTabStrip mTabLayout;
    private           ViewPager            mViewPager;
    private           FindQAFragmentAdapter mAdapter;
    private           LinearLayout         mGoChallenge;

    @Override
    protected IHomeRankingListPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_main_ranking_list);
        // The base header is hidden, and the layout's own rl_main_ranking_finish view closes the
        // screen through initOnClick.
        getLayoutHeaderView().setVisibility(View.GONE);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * Views must be looked up first, because initOnClick and initAdapter dereference the fields
     * set here.
     */
    private void initView() {
        mFinish = (RelativeLayout) findViewById(R.id.rl_main_ranking_finish);
        mTabLayout = (PagerSlidingTabStrip) findViewById(R.id.tab_home_ranking_list_tab);
        mViewPager = (ViewPager) findViewById(R.id.vp_person_ranking_list);
        mGoChallenge = (LinearLayout) findViewById(R.id.ll_ranking_go_challenge);
        initOnClick();
        initAdapter();
        initGuideView();
    }

    /**
     * Reads the int stored under the prefix plus user id, defaulting to 0. Any value other than 1,
     * such as 0 for a user with nothing saved, saves 1 and shows TransparentRankingListDialog, so
     * the same user's later visits skip it. The flag is written before the dialog is shown.
     */
    private void initGuideView() {
        int isFirstTime = mPreference.getInt(HOME_RANKING_LIST_FIRST_SHOW + getCurrentUserId(), 0);
        if (1 != isFirstTime) {
            mPreference.save(HOME_RANKING_LIST_FIRST_SHOW + getCurrentUserId(), 1);
            TransparentRankingListDialog dialog = new TransparentRankingListDialog(this);
            dialog.show();
        }
    }

    private void initOnClick() {
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mGoChallenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The challenge screen is started through an implicit intent action rather than a
                // named class.
                Intent goChallenge = new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_HOME);
                startActivity(goChallenge);
            }
        });
    }

    private void initAdapter() {
        // initData must run before the adapter is built, since the adapter is constructed from
        // mFragmentList and mTitles.
        initData();
        mAdapter = new FindQAFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitles, this);
        mViewPager.setAdapter(mAdapter);
        // With only two pages, a limit of 5 keeps both fragments retained, so switching tabs does
        // not tear down the other page.
        mViewPager.setOffscreenPageLimit(5);
        // The tab strip is bound after setAdapter, so it is attached to a pager that already has
        // its pages.
        mTabLayout.setViewPager(mViewPager);
    }

    /**
     * Titles and fragments are paired by index: 0 is the personal fragment and 1 is the team
     * fragment. Any new tab must be added to both lists in the same position.
     */
    private void initData() {
        mTitles = new ArrayList<>();
        mTitles.add("个人榜");
        mTitles.add("团队榜");
        mFragmentList = new ArrayList<BaseFragment>();
        PersonRankingListFragment personRankingListFragment = new PersonRankingListFragment();
        TeamRankingListFragment teamRankingListFragment = new TeamRankingListFragment();
        mFragmentList.add(personRankingListFragment);
        mFragmentList.add(teamRankingListFragment);
    }
}
