/*
 * Shows one topic's detail screen: a header with the topic's name, counts, cover and follow button
 * above a two-tab pager of video lists labelled newest and hottest. Both tabs are
 * SpeakTopicDetailFragment instances given the intent's topicId and a type of 1 or 2. The header
 * is filled only when the newest tab delivers the topic detail through its callback, which also
 * stores the entity and wires the follow button. Clicking that button asks the presenter to change
 * the follow state, and the success callbacks restyle the button and move the stored follow count
 * by one.
 */
package net.ralrivel.project.volcano.function.shortvideo.topic.view.impl;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.entity.SpeakTopicDetailEntity;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.utils.BitMapBlur;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.shortvideo.topic.adapter.SpeakTopicFragmentAdapter;
import net.ralrivel.project.volcano.function.shortvideo.topic.presenter.ISpeakTopicListDetailActivityPresenter;
import net.ralrivel.project.volcano.function.shortvideo.topic.presenter.impl.SpeakTopicListDetailActivityPresenter;
import net.ralrivel.project.volcano.function.shortvideo.topic.view.ISpeakTopicListDetailActivityView;

public class SpeakTopicDetailActivity extends MainframeActivity<ISpeakTopicListDetailActivityPresenter> implements ISpeakTopicListDetailActivityView {

    private List<BaseFragment> mFragmentList;
    private List<String> mTitles;
    private SpeakTopicFragmentAdapter mAdapter;
    private FragmentManager mManager;
    private FragmentTransaction mTransaction;
    private ViewPager mViewPager;
    private PagerSlidingTabStrip mTabLayout;
    private SpeakTopicDetailFragment newSpeakFragment;
    private SpeakTopicDetailFragment hotSpeakFragment;
    private RelativeLayout mFinish;
    private TextView mFlowState;
    private TextView mTitle;
    private TextView mSpeakNum;
    private TextView mFocusNum;
    private TextView mViewNum;
    private ImageView mIvFlowState;
    private ImageView mBg;
    /**
     * Topic detail last delivered by the newest tab; the follow success callbacks change its
     * follow count in place, so it must be set before they run.
     */
    private SpeakTopicDetailEntity mEntity;
    /**
     * Follow state as currently shown on the button; it decides whether the next click follows or
     * unfollows.
     */
    private boolean mIsFollow;

    @Override
    protected ISpeakTopicListDetailActivityPresenter createPresenter() {
        return new SpeakTopicListDetailActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_speak_topic_detail);
        // The layout carries its own close control (mFinish), so the base activity's header bar is
        // hidden.
        getLayoutHeaderView().setVisibility(View.GONE);
        initView();

    }

    private void initView() {
        PiwikUtil.screen("首页/说说主页/话题详情");

        mViewPager = (ViewPager) findViewById(R.id.vp_speak_topic_detail);
        mTabLayout = (PagerSlidingTabStrip) findViewById(R.id.tab_speak_topic_tab);
        mFinish = (RelativeLayout) findViewById(R.id.rl_speak_topic_finish);
        mFlowState = (TextView) findViewById(R.id.tv_speak_topic_flow_state);
        mTitle = (TextView) findViewById(R.id.tv_speak_topic_title);
        mSpeakNum = (TextView) findViewById(R.id.tv_speak_topic_speak_count);
        mFocusNum = (TextView) findViewById(R.id.tv_speak_topic_focus_count);
        mViewNum = (TextView) findViewById(R.id.tv_speak_topic_flow_count);
        mIvFlowState = (ImageView) findViewById(R.id.tv_speak_topic_official);
        mBg = (ImageView) findViewById(R.id.iv_speak_topic_bg);

        // The pager and tab strip looked up above must exist before initAdapter, which binds them.
        initAdapter();
        initOnClick();
    }

    private void initOnClick() {
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvFlowState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void initAdapter() {
        // initData must run first, because the adapter is built from the mFragmentList and mTitles
        // lists it creates.
        initData();
        //管理器
        mManager = getSupportFragmentManager();
        //适配器
        mAdapter = new SpeakTopicFragmentAdapter(mManager, mFragmentList, mTitles, this);
        //事务
        mTransaction = mManager.beginTransaction();
        mTransaction.commit();
        mViewPager.setAdapter(mAdapter);
        // A limit of 5 exceeds the two pages, so neither tab's fragment is torn down when swiping
        // between them.
        mViewPager.setOffscreenPageLimit(5);
        mTabLayout.setViewPager(mViewPager);
    }

    private void initData() {
        mTitles = new ArrayList<>();
        // Titles are added in the same order as the fragments below: index 0 is the newest tab
        // (type 1), index 1 the hottest (type 2).
        mTitles.add("最新");
        mTitles.add("最热");
        mFragmentList = new ArrayList<>();
        newSpeakFragment = new SpeakTopicDetailFragment();
        Bundle bundle = new Bundle();
        // The fragment reads type to choose the newest (1) or hottest (2) list request, and
        // topicId to scope that request.
        bundle.putInt("type", 1);
        bundle.putString("topicId",getIntent().getStringExtra("topicId"));
        newSpeakFragment.setArguments(bundle);
        hotSpeakFragment = new SpeakTopicDetailFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("topicId",getIntent().getStringExtra("topicId"));
        bundle1.putInt("type", 2);
        hotSpeakFragment.setArguments(bundle1);
        mFragmentList.add(newSpeakFragment);
        mFragmentList.add(hotSpeakFragment);
        // Callbacks are attached here, before the pager creates the fragments' views, because the
        // fragment calls its callback on every load without a null check.
        initViewData();
    }

    private void initViewData() {
        // The hottest tab also delivers the topic detail on each load, but only the newest tab's
        // copy drives the header, so this callback ignores it.
        hotSpeakFragment.setFragmentView(new SpeakTopicDetailFragment.SpeakTopicFragmentView() {
            @Override
            public void sendDataToView(SpeakTopicDetailEntity entity) {
            }
        });
        newSpeakFragment.setFragmentView(new SpeakTopicDetailFragment.SpeakTopicFragmentView() {
            @Override
            public void sendDataToView(SpeakTopicDetailEntity entity) {
                mEntity=entity;
                // Topic type 1 shows the badge image and a fixed background; any other type shows
                // a blurred copy of the topic cover instead.
                if(1==entity.getSpeakTopicType()){
                    mIvFlowState.setVisibility(View.VISIBLE);
                    mBg.setImageResource(R.mipmap.res_app_speak_topic_detail_error);
                }else{
                    mIvFlowState.setVisibility(View.GONE);
                    BitMapBlur.blurBitMap(VolcanoApplication.getInstance().getApplicationContext(),mBg,entity.getTopicCover(),25);
                }
                // An isfollow of 1 means the user already follows the topic; any other value,
                // including 0, shows the button in its unfollowed style.
                boolean isfollow = 1 == entity.getIsfollow();
                if(isfollow){
                    mIsFollow=true;
                    mFlowState.setBackgroundResource(R.drawable.res_app_shape_color_ddd_35_radius);
                    mFlowState.setText("已关注");
                    mFlowState.setTextColor(Color.parseColor("#dddddd"));
                    mFlowState.setVisibility(View.VISIBLE);
                }else{
                    mIsFollow=false;
                    mFlowState.setBackgroundResource(R.drawable.res_app_shape_theme_color_35_radius);
                    mFlowState.setText("关注");
                    mFlowState.setTextColor(Color.parseColor("#ffffff"));
                    mFlowState.setVisibility(View.VISIBLE);
                }
                // The listener is attached only here, after mEntity has been assigned, so a click
                // cannot reach the presenter before mEntity exists.
                mFlowState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the opposite of the current state: false asks to unfollow, true to
                        // follow. The topic id comes from the launching intent, not from the
                        // entity.
                        if(mIsFollow){
                            getPresenter().changeFocusTopicState(getCurrentUserId(),getIntent().getStringExtra("topicId"),false);
                        }else{
                            getPresenter().changeFocusTopicState(getCurrentUserId(),getIntent().getStringExtra("topicId"),true);
                        }

                    }
                });
                // This runs again on every newest-tab load, including refreshes. Each run replaces
                // the counts with the loaded values and resets mIsFollow from them.
                mTitle.setText(entity.getTopicName());
                mSpeakNum.setText(String.valueOf(entity.getSpeakNum()));
                mFocusNum.setText(String.valueOf(entity.getFollowNum()));
                mViewNum.setText(String.valueOf(entity.getViewNum()));
            }
        });
    }


    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    public void showStringToast(String content) {
        AeduToastUtil.show(content);
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    /**
     * The screen updates locally instead of reloading. The button switches to the grey followed
     * style and the follow count goes up by one, e.g. 12 becomes 13. Visibility is left alone,
     * since the button was made visible when the data arrived.
     */
    @Override
    public void focusOnTopicSucc() {
        mIsFollow=true;
        mFlowState.setBackgroundResource(R.drawable.res_app_shape_color_ddd_35_radius);
        mFlowState.setText("已关注");
        mFlowState.setTextColor(Color.parseColor("#dddddd"));
        mEntity.setFollowNum(mEntity.getFollowNum()+1);
        mFocusNum.setText(String.valueOf(mEntity.getFollowNum()));
    }

    /**
     * Mirror of focusOnTopicSucc: restores the theme-coloured follow style and lowers the stored
     * count by one, e.g. 13 back to 12, then displays it.
     */
    @Override
    public void unFocusOnTopicSucc() {
        mIsFollow=false;
        mEntity.setFollowNum(mEntity.getFollowNum()-1);
        mFlowState.setBackgroundResource(R.drawable.res_app_shape_theme_color_35_radius);
        mFlowState.setText("关注");
        mFlowState.setTextColor(Color.parseColor("#ffffff"));
        mFlowState.setVisibility(View.VISIBLE);
        mFocusNum.setText(String.valueOf(mEntity.getFollowNum()));
    }
}
