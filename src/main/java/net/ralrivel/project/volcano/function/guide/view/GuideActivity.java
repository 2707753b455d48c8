/*
 * Shows a swipeable guide of four GuideFragment pages, with a row of indicator views beneath them.
 * It also saves a value in preferences when it is created. A page-change listener keeps exactly
 * one indicator marked as selected. The indicators are matched to pages by index, so the number of
 * inflated indicators must equal the number of fragments. The indicator row is hidden on the last
 * page.
 */
package net.ralrivel.project.volcano.function.guide.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Arrays;
import java.util.List;

import net.ralrivel.project.corelib.base.mvp.BaseActivity;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.guide.presenter.GuideActivityPresenter;
import net.ralrivel.project.volcano.function.guide.presenter.IGuideActivityPresenter;

public class GuideActivity extends BaseActivity<IGuideActivityPresenter> implements IGuideActivityView {
    public static final String KEY_LAST_VERSION = "GuideActivity.lastVersionCode";

    @Override
    protected IGuideActivityPresenter createPresenter() {
        return new GuideActivityPresenter(this, this);
    }

    @BindView(R.id.vp_activity_guide)
    ViewPager mViewPager;

    @BindView(R.id.ll_activity_index_layout)
    LinearLayout mIndicatorsLayout;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the @BindView lookups find no views.
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        // The fixed value 15 is written under KEY_LAST_VERSION every time this screen is created.
        mPreference.save(KEY_LAST_VERSION, 15);
        List<Fragment> fragments = Arrays.asList(
                GuideFragment.newInstance(0),
                GuideFragment.newInstance(1),
                GuideFragment.newInstance(2),
                GuideFragment.newInstance(3)
        );
        // One indicator is inflated per fragment, so child i of the layout stands for page i;
        // onPageSelected indexes children by page position and relies on this.
        for (int i = 0; i < fragments.size(); i++) {
            View indicatorView = View.inflate(this, R.layout.guide_indicator, null);
            mIndicatorsLayout.addView(indicatorView);
        }
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        // The limit of 10 is more than the four pages, so every fragment stays alive while the
        // user swipes.
        mViewPager.setOffscreenPageLimit(10);
        // 设置数据资源
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments));
        // Setting an adapter does not fire onPageSelected for the first page, so it is called by
        // hand to mark indicator 0. With lastPosition at 0 this first clears and then reselects
        // the same child.
        mOnPageChangeListener.onPageSelected(0);
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        // Starts at 0 to match the manual onPageSelected(0) call in onCreateAfter.
        private int lastPosition = 0;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The old indicator is reset before lastPosition moves. For example, going from page 1
            // to page 2 restores child 1 to its normal view and then shows child 2 as selected.
            mIndicatorsLayout.getChildAt(lastPosition).findViewById(R.id.view_selected).setVisibility(View.GONE);
            mIndicatorsLayout.getChildAt(lastPosition).findViewById(R.id.view_normal).setVisibility(View.VISIBLE);
            lastPosition = position;
            mIndicatorsLayout.getChildAt(lastPosition).findViewById(R.id.view_selected).setVisibility(View.VISIBLE);
            mIndicatorsLayout.getChildAt(lastPosition).findViewById(R.id.view_normal).setVisibility(View.GONE);
            // Position 3 is the last of the four pages, so the whole indicator row is hidden
            // there.
            mIndicatorsLayout.setVisibility(3 != position ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Serves the fragments built in onCreateAfter; getItem returns those same instances instead of
     * creating new ones.
     */
    class PagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList;

        public PagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragmentList = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // 获得Item页显示的Fragment
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Fragment的数量
            return mFragmentList.size();
        }
    }
}
