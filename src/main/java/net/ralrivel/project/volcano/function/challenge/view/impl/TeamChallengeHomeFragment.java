/*
 * Hosts three tabs of team-challenge lists in a ViewPager tied to a sliding tab strip, and offers
 * a create-challenge button to some users. initView finds the views and builds the title and
 * fragment lists through initData. It then gives both lists to the adapter and binds the tab strip
 * once the pager has that adapter. The button's visibility and click handler depend on the current
 * user's role type.
 */
package net.ralrivel.project.volcano.function.challenge.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.challenge.presenter.ITeamChallengeFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.presenter.impl.TeamChallengeFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.view.ITeamChallengeFragmentView;
import net.ralrivel.project.volcano.function.find.view.adapter.FindQAFragmentAdapter;

public class TeamChallengeHomeFragment extends BaseLazyFragment<ITeamChallengeFragmentPresenter> implements ITeamChallengeFragmentView {

    private PagerSlidingTabStrip     mTabLayout;

    private ViewPager                mViewPager;

    private FindQAFragmentAdapter    mAdapter;

    /**
     * Child pages in tab order; each index matches its title in mTitles.
     */
    private List<BaseFragment>       mFragmentList;

    /**
     * Tab titles "Mine", "All" and "Finished", in the same order as mFragmentList.
     */
    private List<String>             mTitles;
    
    private ImageView                mCreateChallenge;


    @NonNull
    @Override
    protected ITeamChallengeFragmentPresenter createPresenter() {
        return new TeamChallengeFragmentPresenter(getActivity(), this);
    }


    @NonNull
    @Override
    public View onCreateView(LayoutInflater layoutInflater,
            @Nullable Bundle bundle) {
        View contentView = layoutInflater.inflate(R.layout.fragment_team_challenge_home, null);
        
        initView(contentView);
        
        return contentView;
    }
    
    private void initView(View view) {
        
        mTabLayout = (PagerSlidingTabStrip) view.findViewById(R.id.tab_team_challenge);
        mCreateChallenge = (ImageView) view.findViewById(R.id.iv_create_challenge);
        mViewPager = (ViewPager) view.findViewById(R.id.vp_team_challenge_content);
        
        // Must run before the adapter is built, because the adapter takes both lists.
        initData();
        
        // The child fragment manager nests the pages under this fragment rather than under the
        // activity.
        mAdapter = new FindQAFragmentAdapter(getChildFragmentManager(), mFragmentList, mTitles, getActivity());
        mViewPager.setAdapter(mAdapter);
        //缓存两侧View个数
        mViewPager.setOffscreenPageLimit(5);
        // Bound after setAdapter, because the strip reads its tabs from the pager's adapter.
        mTabLayout.setViewPager(mViewPager);
        
        // Only role type 1 sees the create button; every other role has it hidden and gets no
        // click handler.
        if(getCurrentUser().getRoleType() == 1) {
            mCreateChallenge.setVisibility(View.VISIBLE);
            mCreateChallenge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the create-team-challenge screen through an intent action rather than
                    // a class reference.
                    Intent goCreate = new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_CREATE_TEAM);
                    getActivity().startActivity(goCreate);
                }
            });
        } else {
            mCreateChallenge.setVisibility(View.GONE);
        }
    }
    
    private void initData() {
        
        // The order of the adds here sets the tab order. Adding or reordering a page means
        // changing this list and mFragmentList together.
        mTitles = new ArrayList<String>();
        mTitles.add("我的");
        mTitles.add("全部");
        mTitles.add("已完成");
        
        mFragmentList = new ArrayList<BaseFragment>();
        final MineTeamChallengeFragment mineTeamChallengeFragment   = new MineTeamChallengeFragment();
        final TeamChallengeAllFragment  teamChallengeAllFragment    = new TeamChallengeAllFragment();
        final TeamChallengeFinishFragment  teamChallengeFinishFragment    = new TeamChallengeFinishFragment();
        mFragmentList.add(mineTeamChallengeFragment);
        mFragmentList.add(teamChallengeAllFragment);
        mFragmentList.add(teamChallengeFinishFragment);
    }
}
