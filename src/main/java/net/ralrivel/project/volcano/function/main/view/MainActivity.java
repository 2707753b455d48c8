/*
 * Hosts five bottom tabs in one container and keeps each tab's fragment alive. Switching hides the
 * other fragments and shows or creates the target. Each fragment is looked up with its class name
 * as tag, so an existing one is reused rather than added twice. onCreateAfter sets the layout,
 * shows the home tab, asks the presenter for system config and home pop data, and then starts
 * MainTopLayerActivity on top. Tab pages call turnToFragment and the sub-tab and bundle accessors
 * to jump between tabs and hand data to the page being shown.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.main.presenter.IMainHomePresenter;
import net.ralrivel.project.volcano.function.main.presenter.MainHomePresenter;

/**
 * 主界面：底部五个标签（首页、学习、广场、发现、我的），标签页以显示/隐藏切换。
 * 打开时加载系统配置和首页弹窗数据，并打开其上的 MainTopLayerActivity（版本检查、任务、每日弹框等）。
 */
public class MainActivity extends MainframeActivity<IMainHomePresenter> implements IMainView {

    /**
     * These indices also index TAB_FRAGMENTS and the rows in updateTabState, so all three must
     * keep the same order.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_STUDY = 1;
    private static final int TAB_SQUARE = 2;
    private static final int TAB_FIND = 3;
    private static final int TAB_MINE = 4;

    /** 各标签的页面，下标与 TAB_* 一致 */
    private static final Class<?>[] TAB_FRAGMENTS = new Class<?>[]{
            HomeFragment.class, HomeStudyFragment.class, SpeakHomeFragment.class, FindHomeFragment.class, SettingHomeFragment.class
    };

    FrameLayout mLayoutMainTabContent;
    ImageView mIvMainTabHome;
    TextView mTvMainTabHome;
    LinearLayout mLayoutMainTabHome;
    ImageView mIvMainTabStudy;
    TextView mTvMainTabStudy;
    LinearLayout mLayoutMainTabStudy;
    ImageView mIvMainTabSquare;
    TextView mTvMainTabSquare;
    LinearLayout mLayoutMainTabSquare;
    ImageView mIvMainTabFind;
    TextView mTvMainTabFind;
    LinearLayout mLayoutMainTabFind;
    ImageView mIvMainTabSetting;
    TextView mTvMainTabSetting;
    LinearLayout mLayoutMainTabSetting;
    LinearLayout mLayoutMainTabMenuParent;

    /**
     * -1 means no tab is shown yet, so the first switchTab(TAB_HOME) is never treated as a repeat
     * tap.
     */
    private int mCurrentTab = -1;
    /** 切到某个标签页时要打开的子标签，页面用过后置为 -1 */
    private int mSubTabIndex = -1;
    /** 切到发现页时带给它的数据 */
    private Bundle mFoundFragmentBundleData;

    @Override
    protected IMainHomePresenter createPresenter() {
        return new MainHomePresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The layout must be set before binding and before switchTab, which adds fragments to the
        // tab content container.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setHeaderPanelVisibility(View.GONE);

        switchTab(TAB_HOME);

        getPresenter().getSystemConfig(TenantManager.getInstance().getCurrentTenant().getEnterpriseId());
        getPresenter().getHomePop(getCurrentUserId());

        // Passing 0, 0 right after startActivity removes the opening animation, so the top layer
        // appears over the main screen without a transition.
        startActivity(new Intent(this, MainTopLayerActivity.class));
        overridePendingTransition(0, 0);

        // When opened with isNotification true, the message settings screen is started as well,
        // after the top layer.
        if (getIntent().getBooleanExtra("isNotification", false)) {
            startActivity(new Intent(IntentActionContants.INTENT_ACTION_SETTING_MESSAGE));
        }
    }

    /**
     * Every tab handler goes through switchTab, so a second tap on the active tab reaches that
     * fragment's onCurrentTabClick.
     */
    void onHomeTabClicked(View view) {
        switchTab(TAB_HOME);
    }

    void onStudyTabClicked(View view) {
        switchTab(TAB_STUDY);
    }

    void onSquareTabClicked(View view) {
        switchTab(TAB_SQUARE);
    }

    void onFindTabClicked(View view) {
        switchTab(TAB_FIND);
    }

    void onMineTabClicked(View view) {
        switchTab(TAB_MINE);
    }

    /**
     * 从一个标签页转到另一个标签页
     *
     * @param from 当前页面
     * @param to   目标页面（MainActivity 的某个标签页）
     * @param data 带给目标页面的数据（目前发现页读取）
     */
    public void turnToFragment(Class<?> from, Class<?> to, Bundle data) {
        // The bundle is stored before switching so FindHomeFragment can read it through
        // getFoundFragmentBundleData once shown. It is not cleared here, so later reads see the
        // same bundle until it is replaced.
        if (to == FindHomeFragment.class) {
            mFoundFragmentBundleData = data;
        }
        // Finds the tab whose fragment class equals to. If to is none of the five, nothing
        // switches.
        for (int i = 0; i < TAB_FRAGMENTS.length; i++) {
            if (TAB_FRAGMENTS[i] == to) {
                switchTab(i);
                return;
            }
        }
    }

    public int getSubTabIndex() {
        return mSubTabIndex;
    }

    public void setSubTabIndex(int subTabIndex) {
        mSubTabIndex = subTabIndex;
    }

    public Bundle getFoundFragmentBundleData() {
        return mFoundFragmentBundleData;
    }

    /**
     * 切换标签：再点当前标签时通知该页面；否则隐藏当前页，显示（必要时创建）目标页
     */
    private void switchTab(int tab) {
        FragmentManager fm = getSupportFragmentManager();
        // A repeat tap commits no transaction; only the fragment is told, and only if it
        // implements IMainFragmentView.
        if (tab == mCurrentTab) {
            Fragment current = fm.findFragmentByTag(TAB_FRAGMENTS[tab].getName());
            if (current instanceof IMainFragmentView) {
                ((IMainFragmentView) current).onCurrentTabClick();
            }
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAB_FRAGMENTS.length; i++) {
            // Hides every other tab's fragment that exists. Tabs never opened have no fragment and
            // are skipped.
            Fragment current = i == tab ? null : fm.findFragmentByTag(TAB_FRAGMENTS[i].getName());
            if (current != null) {
                ft.hide(current);
            }
        }
        String tag = TAB_FRAGMENTS[tab].getName();
        Fragment target = fm.findFragmentByTag(tag);
        if (target == null) {
            // The first visit to a tab creates the fragment from its class name and adds it under
            // that same name as tag, which later lookups rely on.
            target = Fragment.instantiate(this, tag);
            ft.add(R.id.layout_main_tab_content, target, tag);
        } else {
            ft.show(target);
        }
        // commitAllowingStateLoss does not throw when called after the activity's state was saved,
        // but the change may then be lost on restore.
        ft.commitAllowingStateLoss();
        // mCurrentTab is updated before updateTabState so that the new tab is the one highlighted.
        mCurrentTab = tab;
        updateTabState();
    }

    private void updateTabState() {
        // Each row holds one tab's container, icon and label; row i must belong to tab i.
        View[][] tabViews = new View[][]{
                {mLayoutMainTabHome, mIvMainTabHome, mTvMainTabHome},
                {mLayoutMainTabStudy, mIvMainTabStudy, mTvMainTabStudy},
                {mLayoutMainTabSquare, mIvMainTabSquare, mTvMainTabSquare},
                {mLayoutMainTabFind, mIvMainTabFind, mTvMainTabFind},
                {mLayoutMainTabSetting, mIvMainTabSetting, mTvMainTabSetting},
        };
        for (int i = 0; i < tabViews.length; i++) {
            for (View view : tabViews[i]) {
                // Marks all three views of the current tab as selected and clears the selection on
                // every other tab.
                view.setSelected(i == mCurrentTab);
            }
        }
    }

    @Override
    public void initView(Object noticeInfoList) {
    }

    @Override
    public void getHomePopSuccse() {
    }

    @Override
    public void getHomePopFail() {
    }
}
