/*
 * Hosts the tab screen that holds the betting, ongoing and finished challenge lists, with a button
 * that opens the create-challenge screen. initData fills the title list and the fragment list in
 * matching order. The pager adapter pairs the two lists by index, and the tab strip is bound to
 * the pager after the adapter is set. The create button starts an activity through an implicit
 * intent action rather than a named class.
 */
package net.ralrivel.project.volcano.function.challenge.view.impl.newimpl;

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

/**
 * <pre>
 *  所有挑战：下注中 / 比赛中 / 已结束
 * </pre>
 */
public class AllHomeChallengeFragment extends BaseLazyFragment<ITeamChallengeFragmentPresenter> implements ITeamChallengeFragmentView {

    private PagerSlidingTabStrip mTabLayout;
    private ViewPager mViewPager;
    private List<String> mTitles;
    private List<BaseFragment> mFragmentList;
    private FindQAFragmentAdapter mAdapter;
    private ImageView mCreateChallenge;

    @NonNull
    @Override
    protected ITeamChallengeFragmentPresenter createPresenter() {
        // The presenter is typed for the team-challenge view, and this fragment implements that
        // view interface.
        return new TeamChallengeFragmentPresenter(getActivity(), this);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable Bundle bundle) {
        View content = layoutInflater.inflate(R.layout.fragment_team_challenge_home, null);
        initView(content);
        return content;
    }

    private void initView(View view) {
        mTabLayout = (PagerSlidingTabStrip) view.findViewById(R.id.tab_team_challenge);
        mCreateChallenge = (ImageView) view.findViewById(R.id.iv_create_challenge);
        mViewPager = (ViewPager) view.findViewById(R.id.vp_team_challenge_content);
        // Must run before the adapter is built, because the adapter constructor takes the title
        // and fragment lists it fills.
        initData();
        // Child fragment manager, because the pages are nested inside this fragment.
        mAdapter = new FindQAFragmentAdapter(getChildFragmentManager(), mFragmentList, mTitles, getActivity());
        mViewPager.setAdapter(mAdapter);
        // The limit of 5 is above the 3 pages, so every page stays alive once created.
        mViewPager.setOffscreenPageLimit(5);
        mTabLayout.setViewPager(mViewPager);


        mCreateChallenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target activity is resolved by the system from the intent action constant.
                Intent goCreate = new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_CREATE_PERSON);
                getActivity().startActivity(goCreate);
            }
        });
    }

    private void initData() {
        mTitles = new ArrayList<>();
        // Tab titles follow the same order as the fragments added below: betting, ongoing,
        // finished.
        mTitles.add("下注中");
        mTitles.add("比赛中");
        mTitles.add("已结束");

        mFragmentList = new ArrayList<>();
        AllBetChallengeFragment mineTeamChallengeFragment = new AllBetChallengeFragment();
        AllOngoingChallengeFragment allFragment = new AllOngoingChallengeFragment();
        AllFinishingChallengeFragment finishFragment = new AllFinishingChallengeFragment();
        mFragmentList.add(mineTeamChallengeFragment);
        mFragmentList.add(allFragment);
        mFragmentList.add(finishFragment);
    }
}
