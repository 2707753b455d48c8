/*
 * Hosts the discovery page of the home screen: a custom tab strip whose selection swaps one child
 * fragment into a container, and a search button that opens the search screen that fits the
 * current tab. onActivityCreated installs the tab listener first and then calls initTab, which
 * picks the starting tab from the hosting MainActivity. The listener and the search handler share
 * mCurrentTabIndex and mCurrentFragment. The listener writes them and the search handler reads
 * them to choose where to go. Views are bound with ButterKnife in onCreateView and unbound in
 * onDestroyView.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.lang.reflect.Method;

import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.CustomTabLayout;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.interaction.view.FindInteractionFragment;
import net.ralrivel.project.volcano.function.find.search.view.FindSearchActivity1;
import net.ralrivel.project.volcano.function.find.topics.view.TopicsMainFragment;
import net.ralrivel.project.volcano.function.find.view.FindActiveTabFragment;
import net.ralrivel.project.volcano.function.find.view.FindAnswerAndQuestionFragment;
import net.ralrivel.project.volcano.function.main.presenter.IFindHomePresenter;

/**
 * 首页-发现页面
 */
public class FindHomeFragment extends BaseFragment<IFindHomePresenter> implements IFindHomeFragmentView, IMainFragmentView {
    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to clear the bound views
     * and the search click listener.
     */
    Unbinder unbinder;
    @BindView(R.id.tl_tab_layout)
    CustomTabLayout mTlTabLayout;
    @BindView(R.id.tv_find_ask_top)
    TextView mAskTopTv;
    @BindView(R.id.tv_find_ask_trends)
    TextView mTrendTopTv;
    @BindView(R.id.tv_find_ask_topic)
    TextView mTopicTopTv;
    /**
     * Starts at -1, which matches no tab, so the first tab callback always takes the replace
     * branch, even for tab 0; until then onSearchClick treats it like any tab other than 0, 2 or
     * 3.
     */
    private int mCurrentTabIndex = -1;
    private Fragment mCurrentFragment;
    /**
     * Indexed by tab position, so tabs 0 to 3 map to these classes in this order. Each class needs
     * a public no-arg constructor because the listener builds it with newInstance; an index
     * outside 0..3 throws inside the try and no child is swapped in.
     */
    private static final Class<?>[] fragmentClasses = new Class<?>[]{
            FindActiveTabFragment.class,
            FindAnswerAndQuestionFragment.class,
            FindInteractionFragment.class,
            TopicsMainFragment.class
    };

    @NonNull
    @Override
    protected IFindHomePresenter createPresenter() {
        return null;
    }


    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.fragment_find_home, null);
        unbinder = ButterKnife.bind(this, view);
        PiwikUtil.screen("首页/发现");
        // Only in this tenant environment are the three header labels given the alternate text;
        // otherwise the text from the layout stays.
        if (TenantManager.getInstance().isH3cEnvironment()) {
            mAskTopTv.setText("互助问答");
            mTrendTopTv.setText("话题榜");
            mTopicTopTv.setText("朋友圈");
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTlTabLayout.setOnTabChangeListener(new CustomTabLayout.OnTabChangeListener() {
            @Override
            public void onTabChange(int currentTabIndex) {
                // Reselecting the shown tab asks the child to reload by reflectively calling a
                // public no-arg method named refresh. A child without one, or a null
                // mCurrentFragment, throws, and only the exception message is printed.
                if (mCurrentTabIndex == currentTabIndex) {
                    try {
                        Method refresh = mCurrentFragment.getClass().getMethod("refresh");
                        refresh.setAccessible(true);
                        refresh.invoke(mCurrentFragment);
                    } catch (Exception e) {
                        System.out.println(e.getMessage());
                    }
                } else {
                    // The index is recorded before the instantiation below, so if that fails the
                    // index has still moved while mCurrentFragment keeps the previous child.
                    mCurrentTabIndex = currentTabIndex;
                    try {
                        // A fresh instance on every switch, so a child's earlier state is not
                        // carried over when its tab is selected again.
                        Fragment fragmentInstance = (Fragment) fragmentClasses[mCurrentTabIndex].newInstance();
                        mCurrentFragment = fragmentInstance;
                        FragmentManager fm = getChildFragmentManager();
                        FragmentTransaction transaction = fm.beginTransaction();
                        // replace removes whatever child sits in the container before adding the
                        // new one; commit is applied asynchronously by the child manager.
                        transaction.replace(R.id.layout_find_home_fragment_container, fragmentInstance).commit();

                    } catch (Exception e) {
                    }
                    // One analytics event per newly selected tab index; any other index logs
                    // nothing.
                    switch (currentTabIndex) {
                        case 0:
                            PiwikUtil.event("find_interaction_filter_all");
                            break;
                        case 1:
                            PiwikUtil.event("find_interaction_filter_int");
                            break;
                        case 2:
                            PiwikUtil.event("find_interaction_filter_shuoshuo");
                            break;
                        case 3:
                            PiwikUtil.event("find_interaction_filter_pk");
                            break;

                        default:
                            break;
                    }

                }
            }
        });
        initTab();
    }

    //  主页面切换TAB的时候切换到某个发现的TAB页面
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the page becomes visible again, so a tab requested by MainActivity while this
        // page was hidden is applied on return.
        if (!hidden) initTab();
    }
    // 切换Tab
    private void initTab(){
        // Order of precedence: a pending sub-tab index wins and is consumed by resetting it to -1
        // so it applies once. Otherwise the bundle's "index" is used, defaulting to 0, and with no
        // bundle tab 1 is chosen. Example: a pending index of 2 selects tab 2; on the next show
        // with no bundle, tab 1 is selected. The host activity must be a MainActivity for these
        // casts.
        int subTabIndex = ((MainActivity) mActivity).getSubTabIndex();
        if (subTabIndex >= 0) {
            mTlTabLayout.setCurrentTab(subTabIndex);
            ((MainActivity) mActivity).setSubTabIndex(-1);
        } else {
            Bundle data = ((MainActivity) mActivity).getFoundFragmentBundleData();
            mTlTabLayout.setCurrentTab(data == null ? 1 : data.getInt("index", 0));
        }
    }

    @OnClick(R.id.iv_find_home_search)
    public void onSearchClick(View v) {
        // Tabs 2 and 3 open FindSearchActivity1 with the tab index. Tab 0 uses the QA-and-active
        // search action with the inner page index. Any other value, tab 1 or the initial -1, uses
        // that action without an inner index.
        if (2 == mCurrentTabIndex || 3 == mCurrentTabIndex) {
            PiwikUtil.event("search_find_home_tag");
            Intent intent = new Intent(mActivity, FindSearchActivity1.class);
            intent.putExtra("index", mCurrentTabIndex);
            startActivity(intent);
        } else if (mCurrentTabIndex == 0) {
            //找到两个fragment分别处理
            if (mCurrentFragment instanceof FindActiveTabFragment) {
                // Only inner indices 0 and 1 launch a search; any other value makes the click do
                // nothing.
                int currentFragmentIndex = ((FindActiveTabFragment) mCurrentFragment).getCurrentFragmentIndex();
                Log.i("FindSearchActivity", "currentFragmentIndex" +
                        " == " + currentFragmentIndex);
                if (currentFragmentIndex == 0) {

                    PiwikUtil.event("search_ask_tag");
                    Intent intent = new Intent(IntentActionContants.INTENT_ACTION_FIND_SEARCH_QA_AND_ACTIVE);
                    intent.putExtra("index", mCurrentTabIndex);
                    intent.putExtra("fragmentindex", 0);
                    startActivity(intent);
                } else if (currentFragmentIndex == 1) {
                    PiwikUtil.event("search_ask_tag");
                    Intent intent = new Intent(IntentActionContants.INTENT_ACTION_FIND_SEARCH_QA_AND_ACTIVE);
                    intent.putExtra("index", mCurrentTabIndex);
                    intent.putExtra("fragmentindex", 1);
                    startActivity(intent);
                }
            }

        } else {
            PiwikUtil.event("search_ask_tag");
            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_FIND_SEARCH_QA_AND_ACTIVE);
            intent.putExtra("index", mCurrentTabIndex);
            startActivity(intent);
        }
    }

    @Override
    public void onCurrentTabClick() {

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // The binding throws IllegalStateException if unbind runs twice; the try also covers an
        // unbinder that was never set.
        try {
            unbinder.unbind();
        } catch (Exception e) {
        }
    }
}
