/*
 * Hosts the challenge home screen: a two-tab layout whose tabs swap fragments in a container, plus
 * a badge icon for waiting challenges and a link to the rules screen. Each tab change builds a new
 * fragment from the class array, indexed by tab position. Reselecting the current tab instead
 * calls the fragment's public refresh method through reflection. The presenter's result on every
 * onStart sets the badge and a flag. That flag is passed to the personal tab when it is created,
 * and a bus event can hide the badge.
 */
package net.ralrivel.project.volcano.function.challenge.view.impl.newimpl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.eventbus.Subscribe;

import java.lang.reflect.Method;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.widget.CustomTabLayout;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.challenge.presenter.IChallengeHomeActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.presenter.impl.ChallengeHomeActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IChallengeHomeActivityView;

/**
 * 学习挑战
 */
public class ChallengeHomeActivity extends MainframeActivity<IChallengeHomeActivityPresenter> implements IChallengeHomeActivityView {

    @Override
    protected IChallengeHomeActivityPresenter createPresenter() {
        return new ChallengeHomeActivityPresenter(this, this);
    }

    private CustomTabLayout mTlTabLayout;
    private RelativeLayout mFinish;
    /**
     * The fragment currently shown in the container. Reselecting its tab refreshes it.
     */
    private Fragment mCurrentFragment;
    private ImageView mChallengeState;
    private TextView mRules;
    // tab 当前索引
    private int mCurrentTabIndex = -1;
    /**
     * The order must match the tab order: index 0 is the all-challenges tab and index 1 is the
     * personal tab.
     */
    private static final Class<?>[] fragmentClasses = new Class<?>[]{
            //全部PK
            AllHomeChallengeFragment.class,
            //个人PK
            MineChallengeHomeFragment.class};
    /**
     * Last answer from the presenter. It is read when the personal tab fragment is created.
     */
    private boolean mIsExistWaitChallenge = false;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_home_challenge);
        // Registering is what lets the onBusEvent method below receive events.
        EventBusController.register(this);
        getLayoutHeaderView().setVisibility(View.GONE);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 显示徽章
        getPresenter().getIsExistWait(getCurrentUserId());
    }

    @Subscribe
    @Override
    public void onBusEvent(EventBusController.BusEvent busEvent) {
        // Only the event with arg1 34 and arg2 1001 hides the badge. Every other event is ignored.
        if (34 == busEvent.arg1) {
            if (1001 == busEvent.arg2) {
                // 隐藏徽章
                mChallengeState.setVisibility(View.GONE);
            }
        }
    }

    private void initView() {
        mTlTabLayout = (CustomTabLayout) findViewById(R.id.tl_tab_layout_challenge);
        mFinish = (RelativeLayout) findViewById(R.id.rl_main_challenge_finish);
        mChallengeState = (ImageView) findViewById(R.id.iv_challenge_state);
        mRules = (TextView) findViewById(R.id.tv_challenge_rules);
        initOnClick();
    }

    private void initOnClick() {
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTlTabLayout.setOnTabChangeListener(new CustomTabLayout.OnTabChangeListener() {
            @Override
            public void onTabChange(int currentTabIndex) {
                if (mCurrentTabIndex == currentTabIndex) {
                    try {
                        // getMethod finds only public methods, including inherited ones. If the
                        // fragment has no public no-argument refresh, the exception is printed and
                        // nothing else happens.
                        Method onShowTabPage
                                = mCurrentFragment.getClass().getMethod("refresh");
                        onShowTabPage.setAccessible(true);
                        onShowTabPage.invoke(mCurrentFragment);
                    } catch (Exception e) {
                        System.out.println(e.getMessage());
                    }
                    // A reselected tab only refreshes its page. It never replaces the fragment.
                    return;
                } else {
                    mCurrentTabIndex = currentTabIndex;
                }

                try {
                    // newInstance needs a public no-argument constructor. An index outside the
                    // array, or a failed construction, throws and is logged below without changing
                    // the container.
                    mCurrentFragment = (Fragment) fragmentClasses[currentTabIndex].newInstance();
                    // The flag is read only while the fragment is being created. If the
                    // presenter's answer arrives later, a personal tab that is already shown does
                    // not get the argument.
                    if( mIsExistWaitChallenge && mCurrentFragment instanceof MineChallengeHomeFragment){
                        //徽章存在 只针对个人挑战页面
                        Bundle bundle = new Bundle();
                        bundle.putInt("isShow", 1);//徽章存在
                        mCurrentFragment.setArguments(bundle);
                    }
                    // replace drops whatever fragment is in the container, so switching tabs never
                    // keeps the previous tab's fragment state.
                    getSupportFragmentManager().beginTransaction().replace(R.id.layout_challenge_home_fragment_container,
                            mCurrentFragment).commit();
                } catch (Exception e) {
                    Log.e("ChallengeHomeActivity", "show tab fragment failed, index " + currentTabIndex, e);
                }
            }
        });
        // The "type" extra is one-based. For example, type 2 selects tab index 1, the personal
        // tab. A missing extra defaults to 0 and passes -1 to setCurrentTab.
        int showFragmentIndex = getIntent().getIntExtra("type", 0);
        mTlTabLayout.setCurrentTab(showFragmentIndex - 1);
        mRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goRules = new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_RULES);
                startActivity(goRules);
            }
        });
    }

    @Override
    public void showStringToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void isExistWaitChallenge(boolean isExist) {
        // The flag is stored before the badge is updated, so a personal tab created afterwards
        // gets the same state.
        mIsExistWaitChallenge = isExist;
        if (mIsExistWaitChallenge) {
//            存在未抢接挑战 显示徽章
            mChallengeState.setVisibility(View.VISIBLE);
        } else {
//            不存在未抢接 隐藏徽章
            mChallengeState.setVisibility(View.GONE);
        }
    }
}
