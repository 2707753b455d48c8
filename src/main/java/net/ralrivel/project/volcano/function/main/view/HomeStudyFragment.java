/*
 * Runs the study home screen: a five-tab pager of study lists with red-dot badges, a horizontal
 * strip of study goals with an overall-progress display, and shortcut entries for collection,
 * cache, footprint, goals and report. onCreateView binds the views, registers for bus events and
 * wires the pager, tabs and click handlers; onDestroyView unregisters. The presenter supplies the
 * data: onResume asks it for goals and red dots, and it answers through setStudyGoalGetView,
 * getNullData and onLoadStudyRedDotSucc. A tab position indexes mFragments, titles and dotTypes
 * alike, so all three must keep the same order and length.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.eventbus.Subscribe;

import java.util.Arrays;
import java.util.List;

import me.itangqi.waveloadingview.WaveLoadingView;

import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.StudyGoalList;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.course.huancun.CacheListActivity;
import net.ralrivel.project.volcano.function.main.presenter.HomeStudyPresenter;
import net.ralrivel.project.volcano.function.main.presenter.IHomeStudyPresenter;
import net.ralrivel.project.volcano.function.search.view.SearchActivity;
import net.ralrivel.project.volcano.function.study.view.StudyHomeGoalAdapter;

import org.json.JSONObject;

public class HomeStudyFragment extends BaseFragment<IHomeStudyPresenter> implements IHomeStudyView, IMainFragmentView, View.OnClickListener {


    /**
     * Title string ids in tab order; ContentPager reads them by position, so the length must match
     * mFragments.
     */
    private static final int[] titles = new int[]{
            R.string.res_app_study_title1,
            R.string.res_app_study_title2,
            R.string.res_app_study_title3,
            R.string.res_app_study_title4,
            R.string.res_app_study_title5
    };

    /**
     * Static, so shared by every instance, and filled once in the static block below. get on an
     * absent key returns 0, which the code treats as no red dot.
     */
    private static final SparseIntArray dotTypes = new SparseIntArray();

    @BindView(R.id.vp_content_pager)
    ViewPager mVpContentPager;
    @BindView(R.id.psts_pager_tabs)
    PagerSlidingTabStrip mPagerTabs;

    @BindView(R.id.tv_study_target_tip)
    TextView mTvStudyTargetTip;
    @BindView(R.id.rv_study_target)
    RecyclerView rvStudyTarget;
    @BindView(R.id.mSearchImg)
    ImageView mSearchImg;
    @BindView(R.id.mLearningObjectivesImg)
    ImageView mLearningObjectivesImg;
    @BindView(R.id.mFootprintLinearLayout)
    LinearLayout mFootprintLinearLayout;
    @BindView(R.id.mCollectionLinearLayout)
    LinearLayout mCollectionLinearLayout;
    @BindView(R.id.mDownloadLinearLayout)
    LinearLayout mDownloadLinearLayout;
    @BindView(R.id.mReportLinearLayout)
    LinearLayout mReportLinearLayout;
    @BindView(R.id.mProgressWaveLoadingViewFrameLayout)
    FrameLayout mProgressWaveLoadingViewFrameLayout;
    @BindView(R.id.waveLoadingView)
    WaveLoadingView mWaveLoadingView;
    @BindView(R.id.mLearningObjectivesLinearLayout)
    LinearLayout mLearningObjectivesLinearLayout;

    LinearLayout mLayoutMultiProgress;

    /**
     * Set in onCreateView once views are bound; onHiddenChanged checks it so it never touches
     * views before then.
     */
    private boolean isInited;
    private View mRootView;
    private ContentPager mContentPager;
    private LinearLayout mSearchLl;
    /**
     * Last non-empty overall percentage received, kept as the raw string.
     */
    private String mOverallPercentage = "";
    private boolean isFistLearn = true;

    /**
     * Created with the host fragment and reused for its whole life; the list index is the tab
     * position.
     */
    private List<Fragment> mFragments = Arrays.asList(
            new HomeStudyListCourseFragment(),
            new HomeStudyListProjectFragment(),
            new HomeStudyListSpecialFragment(),
            new HomeStudyListMapFragment(),
            new HomeStudyListExamFragment()
    );

    private int lastPosition = -1;


    // 标签页位置 -> 红点类型，非正数表示无红点
    static {
        dotTypes.put(0, 3);
        dotTypes.put(1, 1);
        dotTypes.put(2, -1);
        dotTypes.put(3, 2);
        dotTypes.put(4, 4);
    }

    @Override
    protected IHomeStudyPresenter createPresenter() {
        return new HomeStudyPresenter(mActivity, this);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isInited) {
            return;
        }
        // The host must be MainActivity, or the cast throws. A non-negative sub-tab index requests
        // a jump to that tab, done without animation. The index is then reset to -1 so the request
        // is handled only once.
        MainActivity activity = (MainActivity) mActivity;
        if (activity.getSubTabIndex() >= 0) {
            mVpContentPager.setCurrentItem(activity.getSubTabIndex(), false);
            activity.setSubTabIndex(-1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so goals and red dots refresh each time the screen returns.
        getPresenter().loadStudyGoalGet();
        // The red-dot request uses the type stored for tab 0, which is 3 and so passes this check.
        if (dotTypes.get(0) > 0) {
            getPresenter().loadStudyRedDot(dotTypes.get(0), getCurrentUserId());
        }
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable Bundle bundle) {
        mRootView = layoutInflater.inflate(R.layout.study_fragment_layout, null);
        // ButterKnife fills the annotated fields; the pager and tab strip are then looked up again
        // by id into the same fields.
        ButterKnife.bind(this, mRootView);
        PiwikUtil.screen("首页/学习中心");
        // Paired with unregister in onDestroyView, so onBusEvent stops once the view is gone.
        EventBusController.register(this);
        mContentPager = new ContentPager(getChildFragmentManager());
        mVpContentPager = (ViewPager) mRootView.findViewById(R.id.vp_content_pager);
        mVpContentPager.setAdapter(mContentPager);
        mPagerTabs = (PagerSlidingTabStrip) mRootView.findViewById(R.id.psts_pager_tabs);
        // ContentPager implements ViewTabProvider, so the strip can ask it for each tab's view
        // through getView.
        mPagerTabs.setViewPager(mVpContentPager);
        mSearchLl = (LinearLayout) mRootView.findViewById(R.id.layout_search);


        mVpContentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a tab with a positive dot type asks the presenter to remove that
                // type's dot, passing true; tab 2 has -1 and is skipped.
                if (dotTypes.get(position) > 0) {
                    getPresenter().removeStudyRedDot(dotTypes.get(position), true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A second listener, on the tab strip, only sends an analytics event naming the chosen
        // tab; positions outside 0 to 4 send nothing.
        mPagerTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        PiwikUtil.event("study_center_tab_course_click");
                        break;
                    case 1:
                        PiwikUtil.event("study_center_tab_project_click");
                        break;
                    case 2:
                        PiwikUtil.event("study_center_tab_special_click");
                        break;
                    case 3:
                        PiwikUtil.event("study_center_tab_map_click");
                        break;
                    case 4:
                        PiwikUtil.event("study_center_tab_exam_click");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        View studyTargetLL = mRootView.findViewById(R.id.layout_study_target);
        // The search bar and the search icon both open the same search screen with argument 2.
        mSearchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(mActivity, 2);
            }
        });
        mSearchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(mActivity, 2);
            }
        });

        // Set before the sub-tab check below, so later onHiddenChanged calls may also act.
        isInited = true;
        MainActivity activity = (MainActivity) mActivity;
        // The same one-shot sub-tab jump as in onHiddenChanged, covering an index that was set
        // before the view existed.
        if (activity.getSubTabIndex() >= 0) {
            mVpContentPager.setCurrentItem(activity.getSubTabIndex(), false);
            activity.setSubTabIndex(-1);
        }
        mWaveLoadingView.setShapeType(WaveLoadingView.ShapeType.SQUARE);
        // All five shortcut entries share the fragment's onClick, which dispatches on view id.
        mFootprintLinearLayout.setOnClickListener(this);
        mCollectionLinearLayout.setOnClickListener(this);
        mDownloadLinearLayout.setOnClickListener(this);
        mReportLinearLayout.setOnClickListener(this);
        mLearningObjectivesLinearLayout.setOnClickListener(this);

        return mRootView;
    }

    Animation animation;

    /*
     * 晃动动画：绕自身中心在 0 到 5 度之间循环摆动，无限重复
     * counts == 每个周期内的摆动次数
     */
    public static Animation shakeAnimation(int counts) {
        Animation rotateAnimation =
                new RotateAnimation(0, 5, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
        // CycleInterpolator outputs a sine of the elapsed fraction, running from -1 to 1, so the
        // angle swings between -5 and 5 degrees. With counts 6 and the 3000 ms duration, each
        // swing cycle lasts 500 ms.
        rotateAnimation.setInterpolator(new CycleInterpolator(counts));
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(3000);
        return rotateAnimation;
    }


    /**
     * @param result 控制进度条或者空图的显示或者隐藏
     * @param list   给adapter的数据
     */
    @Override
    public void setStudyGoalGetView(final StudyGoalList.PaginateDataBean result, List<StudyGoalList.PaginateDataBean> list) {
        // Builds a new adapter on each load and replaces the previous scroll listener, so the
        // scroll event fires once per scroll.
        StudyHomeGoalAdapter adapter = new StudyHomeGoalAdapter(mActivity, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvStudyTarget.setLayoutManager(linearLayoutManager);
        rvStudyTarget.setAdapter(adapter);
        rvStudyTarget.clearOnScrollListeners();
        rvStudyTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //埋点
                    PiwikUtil.event("study_home_goals_scroll");
                }
            }
        });
        /*
         * 进度条部分
         *
         * 1.学习目标总进度为0，显示空的图标动画
         * 2.学习目标进度为100，显示完成图标
         * 3.其余进度显示进度条；总进度为空时显示空的图片
         * */
        if (result != null && !TextUtils.isEmpty(result.getOverallPercentage())) {
            //记录学习目标总进度
            mOverallPercentage = result.getOverallPercentage();
            // The percentage must be a whole-number string; a value such as "45.5" makes parseInt
            // throw NumberFormatException. "0" shows the shaking empty image and "100" shows the
            // completed image. Anything else, for example "45", shows the wave view at 45 with the
            // title "45%".
            if (Integer.parseInt(result.getOverallPercentage()) == 0) {
                mLearningObjectivesImg.setVisibility(View.VISIBLE);
                mLearningObjectivesImg.setImageResource(R.mipmap.learning_objectives_animation);
                animation = shakeAnimation(6);
                mLearningObjectivesImg.startAnimation(animation);
                mProgressWaveLoadingViewFrameLayout.setVisibility(View.GONE);
            } else if (Integer.parseInt(result.getOverallPercentage()) == 100) {
                mLearningObjectivesImg.setVisibility(View.VISIBLE);
                // Stops a shake started by an earlier 0% load, since the same image view is
                // reused.
                mLearningObjectivesImg.clearAnimation();
                mLearningObjectivesImg.setImageResource(R.mipmap.learning_objectives_com);
                mProgressWaveLoadingViewFrameLayout.setVisibility(View.GONE);
            } else {
                mLearningObjectivesImg.setImageResource(R.mipmap.learning_objectives);
                mLearningObjectivesImg.setVisibility(View.GONE);
                mProgressWaveLoadingViewFrameLayout.setVisibility(View.VISIBLE);
                mWaveLoadingView.setProgressValue(Integer.parseInt(result.getOverallPercentage()));
                mWaveLoadingView.setAnimDuration(5000);
                mWaveLoadingView.setCenterTitle(Integer.parseInt(result.getOverallPercentage()) + "%");
                mWaveLoadingView.startAnimation();
            }
        } else {
            // With no result or an empty percentage, the image stays visible with whatever
            // resource it last had, and mOverallPercentage keeps its old value.
            mLearningObjectivesImg.setVisibility(View.VISIBLE);
            mProgressWaveLoadingViewFrameLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 是否显示空图
     *
     * @param isNull {true：显示，false：隐藏}
     */
    @Override
    public void getNullData(boolean isNull) {
        // True shows the tip and the empty image and hides the list and the progress view. False
        // shows only the list, hiding both the image and the progress view.
        if (isNull) {
            mTvStudyTargetTip.setVisibility(View.VISIBLE);
            rvStudyTarget.setVisibility(View.GONE);
            mLearningObjectivesImg.setVisibility(View.VISIBLE);
            mProgressWaveLoadingViewFrameLayout.setVisibility(View.GONE);

        } else {
            mTvStudyTargetTip.setVisibility(View.GONE);
            rvStudyTarget.setVisibility(View.VISIBLE);
            mLearningObjectivesImg.setVisibility(View.GONE);
            mProgressWaveLoadingViewFrameLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onRemoveStudyRedDotFailed(String msg) {

    }

    @Override
    public void onLoadStudyRedDotFailed(String msg) {

    }

    @Override
    public void onLoadStudyRedDotSucc(JSONObject data) {
        if (data == null) {
            return;
        }
        // optInt returns 0 for a missing or non-numeric key, so such a key hides its dot.
        int hasProject = data.optInt("hasProject");
        int hasStudyMap = data.optInt("hasStudyMap");
        int hasCourse = data.optInt("hasCourse");
        int hasExam = data.optInt("hasExam");
        // Each flag maps to its tab: project 1, map 3, course 0, exam 4. Tab 2 gets no flag and
        // keeps its current dot state.
        judgeVisibility(hasProject, 1);
        judgeVisibility(hasStudyMap, 3);
        judgeVisibility(hasCourse, 0);
        judgeVisibility(hasExam, 4);


    }

    /**
     * Only a value of exactly 1 shows the dot; anything else makes it INVISIBLE. A missing tab
     * view or dot view leaves nothing changed.
     */
    private void judgeVisibility(int value, int position) {
        View tabItemView = mPagerTabs.getTabView(position);
        View redDotView = tabItemView == null ? null : tabItemView.findViewById(R.id.iv_red_dot);
        if (redDotView != null) {
            redDotView.setVisibility(1 == value ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Subscribe
    public void onBusEvent(EventBusController.BusEvent e) {
        if (35 == e.arg1) {//清除并重新加载红点
            // The loop index is used as the key, which works because the keys run 0 to 4 without
            // gaps. Each positive type is removed with false, then dots are reloaded with the tab
            // 0 type.
            for (int i = 0; i < dotTypes.size(); i++) {
                if (dotTypes.get(i) > 0) {
                    getPresenter().removeStudyRedDot(dotTypes.get(i), false);
                }
            }
            getPresenter().loadStudyRedDot(dotTypes.get(0), getCurrentUserId());
        }
    }

    /**
     * Rounds half up by adding 0.5 before truncating, and caps the result at 100. For example, 1
     * of 3 gives 33.83, truncated to "33%", and 2 of 3 gives "67%". With max 0, a positive number
     * gives infinity, which the cast turns into Integer.MAX_VALUE and the cap turns into "100%". 0
     * of 0 is NaN and becomes "0%".
     */
    private static String getPercent(float number, float max) {
        int percentNumber = (int) (100 * number / max + 0.5);
        if (percentNumber > 100) percentNumber = 100;
        return percentNumber + "%";
    }


    private class ContentPager extends FragmentPagerAdapter implements PagerSlidingTabStrip.ViewTabProvider {

        ContentPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instance on every call for a position. Arguments are attached only
            // on the first call, with the tab index under the key "postion".
            Fragment fragment = mFragments.get(position);
            if (fragment.getArguments() == null) {
                Bundle bundle = new Bundle();
                bundle.putInt("postion", position);
                fragment.setArguments(bundle);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes titles directly, so a position past its length throws
            // ArrayIndexOutOfBoundsException.
            return getString(titles[position]);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public View getView(int position) {
            // Inflates a fresh tab view showing the page title; judgeVisibility later looks for
            // the red-dot child inside this view.
            View view = getLayoutInflater().inflate(R.layout.layout_study_tab_item, null);
            TextView textView = (TextView) view.findViewById(R.id.iv_tab_item_text);
            textView.setText(getPageTitle(position));
            return view;
        }
    }

    @Override
    public void onCurrentTabClick() {


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusController.unregister(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        Log.e("homeStudy", "onStop");

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen removes the dot for every positive type with false, as onBusEvent
        // does but without reloading; onResume loads them again.
        for (int i = 0; i < dotTypes.size(); i++) {
            if (dotTypes.get(i) > 0) {
                getPresenter().removeStudyRedDot(dotTypes.get(i), false);
            }
        }

    }


    @Override
    public void onClick(View v) {
        // Ids other than the five listed do nothing.
        switch (v.getId()) {
            case R.id.mCollectionLinearLayout://收藏点击
                Intent collectionIntent = new Intent(getActivity(), CollectionListActivity.class);
                startActivity(collectionIntent);
                break;
            case R.id.mDownloadLinearLayout://缓存点击
                Intent cacheIntent = new Intent(getActivity(), CacheListActivity.class);
                // The cache screen receives pageCurrentPosition 1.
                cacheIntent.putExtra("pageCurrentPosition", 1);
                startActivity(cacheIntent);
                break;
            case R.id.mFootprintLinearLayout://足迹
                // Footprint, goals and report are opened by intent action rather than by class, so
                // some screen must be declared for each action or startActivity throws
                // ActivityNotFoundException.
                Intent goFootprint = new Intent(IntentActionContants.INTENT_ACTION_SETTING_FOOTPRINT);
                getActivity().startActivity(goFootprint);
                break;
            case R.id.mLearningObjectivesLinearLayout://学习目标
                PiwikUtil.event("study_home_goals_view_detail");
                Intent it = new Intent(IntentActionContants.INTENT_ACTION_STUDY_TARGET);
                startActivity(it);
                break;
            case R.id.mReportLinearLayout:
                Intent reportIntent = new Intent(IntentActionContants.LEARNING_DATA_CONTENT);
                startActivity(reportIntent);
                break;
        }
    }
}
