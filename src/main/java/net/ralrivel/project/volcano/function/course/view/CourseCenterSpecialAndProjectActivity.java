/*
 * Hosts either the project list or the special-topic list in a one-page ViewPager, chosen by the
 * boolean "isProject" extra, which also sets the title. onCreateAfter creates the single list
 * fragment once, and ContentPagerAdapter hands it to the pager by position. An optional "index"
 * extra picks the starting page. Back finishes the activity, and the search button opens
 * SearchActivity with 1. CourseCenterPresenter is the presenter, and this activity leaves its view
 * callbacks empty.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Arrays;
import java.util.List;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.CheckUserStateEntity;
import net.ralrivel.project.corelib.entity.CourseListEntity;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.category.view.CategoryGetter;
import net.ralrivel.project.volcano.function.course.presenter.CourseCenterPresenter;
import net.ralrivel.project.volcano.function.course.presenter.ICourseCenterPresenter;
import net.ralrivel.project.volcano.function.search.view.SearchActivity;

import org.json.JSONObject;

/**
 * 课程中心Activity
 */
public class CourseCenterSpecialAndProjectActivity extends MainframeActivity<ICourseCenterPresenter>
        implements ICourseCenterView {
    private ContentPagerAdapter mContentPagerAdapter;
    private CategoryGetter mCategoryGetter = null;
    /**
     * Read from the "isProject" extra with a default of false, so a missing extra opens the
     * special-topic list.
     */
    private boolean isFromProject=false;

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.vp_content_pager)
    ViewPager mVpContentPager;

    private static final int[] titles = {R.string.fragment_course_center_all_title,
            R.string.fragment_course_center_special_title, R.string.fragment_course_center_training_title};

    private List<Fragment> mFragments;

    @Override
    protected boolean useDefaultHeader() {
        return false;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        PiwikUtil.screen("课程中心");
        setContentView(R.layout.activity_course_center_special_and_project);
        // ButterKnife.bind must follow setContentView, because it looks the views up in the layout
        // that was just set.
        ButterKnife.bind(this);
        // The base header root is hidden; the title and the back and search buttons come from this
        // layout's own views.
        mLayoutHeaderRoot.setVisibility(View.GONE);
        isFromProject = getIntent().getBooleanExtra("isProject",false);
        if (isFromProject) {
            mTitleTv.setText("培训项目");
        }else{
            mTitleTv.setText("精选专题");
        }
        if (isFromProject) {
            // 初始化课程列表
            mFragments = Arrays.<Fragment>asList(
                    new CourseCenterProjectFragment()
            );
        }else{
            // 初始化课程列表
            mFragments = Arrays.<Fragment>asList(
                    new CourseCenterSpecialFragment()
            );
        }
        mContentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        mVpContentPager.setOffscreenPageLimit(10);
        mVpContentPager.setAdapter(mContentPagerAdapter);
        if (getIntent().hasExtra("index")) {
            int index = getIntent().getIntExtra("index", 0);
            // ViewPager clamps the requested index to its page range, so with a single page any
            // index lands on page 0.
            mVpContentPager.setCurrentItem(index);
        }
    }

    @Override
    protected ICourseCenterPresenter createPresenter() {
        return new CourseCenterPresenter(this, this);
    }

    @OnClick(R.id.iv_header_left)
    public void onBackClicked() {
        finish();
    }


    @OnClick(R.id.navigation_header_search_btn)
    public void onSearchClicked() {
        SearchActivity.start(this, 1);
    }


    @Override
    public void showToast(String tip) {

    }

    @Override
    public void getUserState(CheckUserStateEntity userStateEntity, CourseListEntity.PaginateDataBean data) {

    }


    private class ContentPagerAdapter extends FragmentPagerAdapter {

        ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance created in onCreateAfter; the same object serves position 0
            // every time it is asked for.
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title comes from the three-entry titles array by position, whichever fragment is
            // shown at that position.
            return getString(titles[position]);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    @Override
    public void categoryTagRelation(JSONObject result) {

    }


}
