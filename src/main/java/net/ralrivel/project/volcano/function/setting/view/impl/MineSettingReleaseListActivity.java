/*
 * Shows the current user's own posts as tabs in a swipeable pager, with one list fragment per tab.
 * After the base activity's create step, the layout is set and analytics records the screen.
 * initView then hands off to initAdapter, which builds the parallel title and fragment lists
 * through initData and only afterwards wraps them in MineFocusAdapter for the ViewPager. The tab
 * set depends on a tenant flag: five tabs when sharing and interaction are enabled, otherwise a
 * single knowledge tab. The toast and loading-dialog calls that the view interface requires go
 * straight to shared utilities.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.dictionary.BlogEtypeEnum;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.interaction.view.FindInteractionListFragment;
import net.ralrivel.project.volcano.function.setting.presenter.IMineSettingAskQuestionListPresenter;
import net.ralrivel.project.volcano.function.setting.presenter.impl.MineSettingAskQuestionListPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineSettingAskQuestionListActivityView;
import net.ralrivel.project.volcano.function.setting.view.adapter.MineFocusAdapter;

public class MineSettingReleaseListActivity extends MainframeActivity<IMineSettingAskQuestionListPresenter> implements IMineSettingAskQuestionListActivityView {
    /*导航栏控件*/
    private PagerSlidingTabStrip mTabLayout;
    private ViewPager mViewPager;
    private MineFocusAdapter mAdapter;
    private List<BaseFragment> mFragmentList;
    private List<String> mTitles;
    private FragmentManager mManager;
    private FragmentTransaction mTransaction;


    @Override
    protected MineSettingAskQuestionListPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The layout must be in place before initView, because every findViewById there looks up
        // views inside it.
        setContentView(R.layout.activity_mine_ask_question_list);
        setHeaderTitle("我的发布");
        initView();
    }

    private void initView(){
        // Records a screen view under a fixed navigation path string through PiwikUtil.
        PiwikUtil.screen("首页/个人中心/我的发布");
        mTabLayout = (PagerSlidingTabStrip)findViewById(R.id.tab_focus_mine_release);
        mViewPager = (ViewPager) findViewById(R.id.vp_focus_mine_release);
        initAdapter();
    }

    private void initAdapter(){
        // initData must run first: the adapter receives mFragmentList and mTitles as they stand,
        // and both are null until initData assigns them.
        initData();
        mManager = getSupportFragmentManager();
        mAdapter = new MineFocusAdapter(mManager, mFragmentList, mTitles,this);
        mTransaction = mManager.beginTransaction();
        mTransaction.commit();
        mViewPager.setAdapter(mAdapter);
        // At most five pages ever exist, so a limit of eight keeps every page's fragment alive
        // while swiping instead of letting off-screen ones be torn down.
        mViewPager.setOffscreenPageLimit(8);
        // The tab strip is attached last, once the pager already holds its adapter.
        mTabLayout.setViewPager(mViewPager);
    }

    private void initData(){
        // 是否放开分享互动（问答、说说）功能，不放开则只显示知识
        boolean openShareAndFind = TenantManager.getInstance().getCurrentTenant().showSpeakAndFind();
        // Titles and fragments are appended in the same order, so position i of mTitles labels
        // position i of mFragmentList; adding a tab means adding to both lists at the same spot.
        if (openShareAndFind) {
            mTitles = new ArrayList<>();
            mTitles.add("问答");
            mTitles.add("知识");
            mTitles.add("动态");
            mTitles.add("说说");
            mTitles.add("观点");
            mFragmentList = new ArrayList<>();
            MineReleaseQAFragment mineReleaseQAFragment = new MineReleaseQAFragment();
            MineReleaseKnowledgeFragment mineReleaseKnowledgeFragment = new MineReleaseKnowledgeFragment();
            // The dynamic and opinion tabs both reuse FindInteractionListFragment; the two
            // instances differ only in the "etype" argument and query the same "service" name.
            FindInteractionListFragment dynamicFragment = new FindInteractionListFragment();
            Bundle knowledgeBundle = new Bundle();
            knowledgeBundle.putInt("etype", 11);
            knowledgeBundle.putString("service", "volcano.volbeacon.user.blog.list");
            dynamicFragment.setArguments(knowledgeBundle);
            MineReleaseSpeakFragment mineSpeakFragment = new MineReleaseSpeakFragment();
            FindInteractionListFragment opinionFragment = new FindInteractionListFragment();
            Bundle opinionFragmentBundle = new Bundle();
            opinionFragmentBundle.putInt("etype", BlogEtypeEnum.ViewPoint.getValue());
            opinionFragmentBundle.putString("service", "volcano.volbeacon.user.blog.list");
            opinionFragment.setArguments(opinionFragmentBundle);
            mFragmentList.add(mineReleaseQAFragment);
            mFragmentList.add(mineReleaseKnowledgeFragment);
            mFragmentList.add(dynamicFragment);
            mFragmentList.add(mineSpeakFragment);
            mFragmentList.add(opinionFragment);
        } else {
            mTitles = new ArrayList<>();
            mTitles.add("知识");
            mFragmentList = new ArrayList<>();
            MineReleaseKnowledgeFragment mineReleaseKnowledgeFragment = new MineReleaseKnowledgeFragment();
            mFragmentList.add(mineReleaseKnowledgeFragment);
        }
    }




    /**
     * Satisfies the view interface by passing the message straight to the shared toast helper.
     */
    @Override
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void showProgressDialog() {
        // Shows the shared loading dialog bound to this activity; dismissProgressDialog below
        // cancels it through the same helper.
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }


}
