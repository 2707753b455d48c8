/*
 * Hosts three tab fragments with their titles in matching order, shown through a ViewPager tied to
 * a sliding tab strip. A badge image starts visible when the isShow argument is 1. An event bus
 * subscription hides the badge on one specific event; the fragment registers in onCreateView and
 * unregisters in onDestroy. A create button opens the challenge creation screen.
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

import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.AskClassifyEntity;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.presenter.IFindAnswerAndQuestionFragmentPresenter;
import net.ralrivel.project.volcano.function.find.presenter.impl.FindAnswerAndQuestionFragmentPresenter;
import net.ralrivel.project.volcano.function.find.view.IFindAnswerAndQuestionFragmentView;
import net.ralrivel.project.volcano.function.find.view.adapter.FindQAFragmentAdapter;

/**
 * @description 个人中心挑战首页
 */
public class MineChallengeHomeFragment extends BaseFragment<IFindAnswerAndQuestionFragmentPresenter> implements IFindAnswerAndQuestionFragmentView {

    private PagerSlidingTabStrip mTabLayout;
    private ViewPager mViewPager;
    private FindQAFragmentAdapter mAdapter;

    /**
     * Titles and fragments are matched by index, so a new tab needs an entry in both lists at the
     * same position.
     */
    private List<String> mTitles;
    private List<BaseFragment> mFragmentList;

    private ImageView mCreateChallenge;
    private ImageView mChallengeState; // 是否显示有新数据

    /**
     * Set only from the arguments; it stays false when no arguments are given.
     */
    private boolean mIsExistWaitChallenge = false; // 是否有等待处理的挑战

    /**
     * A public empty constructor lets the framework recreate the fragment.
     */
    public MineChallengeHomeFragment(){}

    @NonNull
    @Override
    protected IFindAnswerAndQuestionFragmentPresenter createPresenter() {
        return new FindAnswerAndQuestionFragmentPresenter(getActivity(), this);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_mine_challenge, null);

        if (getArguments()!=null){
            // An isShow of 1 turns the badge on. Any other value, or a missing key (which reads as
            // 0), keeps it off.
            if (1 == getArguments().getInt("isShow",0)) {
                mIsExistWaitChallenge = true;
            }else {
                mIsExistWaitChallenge = false;
            }
        }

        initView(contentView);
        // Registration comes after initView, so mChallengeState already exists when an event
        // reaches onBusEvent.
        EventBusController.register(this); // 注册订阅者
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusController.unregister(this); // 注销订阅者
    }

    /**
     * 事件订阅方法
     */
    @Subscribe
    public void onBusEvent(EventBusController.BusEvent event) {
        // Only an event with both arg1 34 and arg2 1001 hides the badge; all other events are
        // ignored, and nothing here shows it again.
        if (34 == event.arg1 && 1001 == event.arg2){
            mChallengeState.setVisibility(View.GONE);
        }
    }

    private void initView(View contentView) {
        mChallengeState = (ImageView) contentView.findViewById(R.id.iv_challenge_fragment_state);
        // 是否显示HOME页面你的消息
        if (mIsExistWaitChallenge){
            mChallengeState.setVisibility(View.VISIBLE);
        } else {
            mChallengeState.setVisibility(View.GONE);
        }
        mTabLayout = (PagerSlidingTabStrip) contentView.findViewById(R.id.tab_mine_challenge);
        mCreateChallenge = (ImageView) contentView.findViewById(R.id.iv_create_challenge);
        mViewPager = (ViewPager) contentView.findViewById(R.id.vp_mine_challenge_content);
        // initData must run before the adapter is built, because the adapter takes both lists.
        initData();
        // The child fragment manager keeps the tab fragments owned by this fragment.
        mAdapter = new FindQAFragmentAdapter(getChildFragmentManager(), mFragmentList, mTitles, getActivity());
        mViewPager.setAdapter(mAdapter);
        // With three pages, a limit of five keeps every tab's fragment alive.
        mViewPager.setOffscreenPageLimit(5);
        mTabLayout.setViewPager(mViewPager);
        /*
         * 跳转到创建挑战页
         * */
        mCreateChallenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goCreate = new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_CREATE_PERSON);
                // Started through the host activity.
                getActivity().startActivity(goCreate);
            }
        });
    }

    @Override
    public void onGetClassifySuc(List<AskClassifyEntity> classifyEntityList) {
    }

    private void initData(){
        // The order here fixes the tab order: title i labels fragment i.
        mTitles = new ArrayList<>();
        mTitles.add("我的挑战");
        mTitles.add("我的押注");
        mTitles.add("挑战邀约");

        mFragmentList = new ArrayList<>();

        // 我的挑战 Fragment
        MineChallengeFragment mineChallengeFragment = new MineChallengeFragment();
        // 我的押注 Fragment
        MineBetChallengeFragment allFragment = new MineBetChallengeFragment();
        // 挑战邀约 Fragment
        MineInvitationChallengeFragment finishFragment = new MineInvitationChallengeFragment();

        mFragmentList.add(mineChallengeFragment);
        mFragmentList.add(allFragment);
        mFragmentList.add(finishFragment);
    }

}
