/*
 * Hosts three course-list fragments in swipeable tabs under a custom search header, with a sort
 * drop-down whose choice is remembered separately for each tab. The pager adapter serves fragments
 * from mFragments and swaps in the instances the FragmentManager actually uses, so
 * mCurrentFragment keeps pointing at the live one. Switching tabs updates mCurrentFragment, the
 * sort label and whether the category button shows. Picking a sort item stores its index for the
 * current tab and passes a sort code to that fragment through ISortChangeListener. The
 * ICourseCenterView callbacks do nothing here.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.CheckUserStateEntity;
import net.ralrivel.project.corelib.entity.CourseListEntity;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.corelib.widget.toprightmenu.MenuItem;
import net.ralrivel.project.corelib.widget.toprightmenu.TopRightMenu;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.category.view.CategoryGetter;
import net.ralrivel.project.volcano.function.common.ISortChangeListener;
import net.ralrivel.project.volcano.function.course.presenter.CourseCenterPresenter;
import net.ralrivel.project.volcano.function.course.presenter.ICourseCenterPresenter;
import net.ralrivel.project.volcano.function.search.view.SearchActivity;

import org.json.JSONObject;

public class CourseCenterActivity extends MainframeActivity<ICourseCenterPresenter> implements ICourseCenterView {

    @BindView(R.id.psts_pager_tabs)
    PagerSlidingTabStrip mPstsPagerTabs;

    @BindView(R.id.vp_content_pager)
    ViewPager mVpContentPager;

    @BindView(R.id.ib_category)
    ImageButton mIbCategory;

    @BindView(R.id.layout_sort_button)
    LinearLayout mLayoutSortButton;
    @BindView(R.id.tv_course_center_sort_type)
    TextView mTvCourseCenterSortType;

    /**课程中心标题数组*/
    private static final int[] titles = {R.string.fragment_course_center_all_title, R.string.fragment_course_center_special_title,R.string.fragment_course_center_training_title};
    private ContentPagerAdapter mContentPagerAdapter;
    private List<Fragment> mFragments;
    private Fragment mCurrentFragment;

    private CategoryGetter mCategoryGetter = null;
    /**
     * Labels shown for a tab's remembered sort index when switching tabs. The drop-down itself
     * takes its labels from string resources.
     */
    private String[] sort = {"最新", "最热", "好评"};
    private int mLastSelectedPosition= 0;

    //全部课程排序索引记录
    private int allCourseLastSelectedPos= 0;
    //专项课程排序索引记录
    private int studySpecailLastSelectedPos= 0;
    //实践项目排序索引记录
    private int projectLastSelectedPos= 0;

    @Override
    protected boolean useDefaultHeader() {
        return false;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);

        PiwikUtil.screen("课程中心");

        setContentView(R.layout.activity_course_center);

        this.setDefaultSearchHeader();
        mLayoutHeaderRoot.setVisibility(View.GONE);
        ButterKnife.bind(this);

        // Arrays.asList gives a fixed-size list that still supports set, which instantiateItem
        // relies on to replace entries.
        mFragments = Arrays.asList(
                (Fragment) new CourseCenterAllFragment(),
                new CourseCenterSpecialFragment(),
                new CourseCenterProjectFragment()
        );

        // The first tab starts as the current fragment.
        mCurrentFragment = mFragments.get(0);

        mContentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager());

        // A limit of 10 is above the three pages, so every fragment stays attached and keeps its
        // state while tabs switch.
        mVpContentPager.setOffscreenPageLimit(10);
        mVpContentPager.setAdapter(mContentPagerAdapter);

        mPstsPagerTabs.setViewPager(mVpContentPager);
        mPstsPagerTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The category button is visible only on the first tab.
                mIbCategory.setVisibility(0 == position ? View.VISIBLE : View.GONE);

                //每个页面维护一个排序状态的索引
                mCurrentFragment = mFragments.get(position);

                // Any fragment that is neither of the first two types uses projectLastSelectedPos.
                if(mCurrentFragment != null){
                    if(mCurrentFragment instanceof CourseCenterAllFragment){
                        mTvCourseCenterSortType.setText(sort[allCourseLastSelectedPos]);
                    }else if(mCurrentFragment instanceof CourseCenterSpecialFragment){
                        mTvCourseCenterSortType.setText(sort[studySpecailLastSelectedPos]);
                    }else{
                        mTvCourseCenterSortType.setText(sort[projectLastSelectedPos]);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // An "index" extra opens that tab at start. Without it, the first tab shows.
        if (getIntent().hasExtra("index")) {
            int index = getIntent().getIntExtra("index", 0);
            mVpContentPager.setCurrentItem(index);
        }
    }

    @Override
    protected ICourseCenterPresenter createPresenter() {
        return new CourseCenterPresenter(this, this);
    }


    @OnClick(R.id.ib_back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.layout_search)
    public void onSearchClicked() {
        SearchActivity.start(this, 1);
    }

    @OnClick(R.id.ib_category)
    public void onCategoryClicked() {
        if (null == mCategoryGetter) {
            mCategoryGetter = new CategoryGetter(this, 1);
        }
        mCategoryGetter.start();
    }

    @OnClick({R.id.layout_sort_button})
    public void onViewClicked(final View view) {

        // The arrow turns to 180 while the menu is open, and the dismiss listener below turns it
        // back to 0.
        view.findViewById(R.id.arrow).setRotation(180);

        int lastSelectedPos;

        // Picks the remembered index of the tab now showing and hands it to the new menu.
        if(mCurrentFragment instanceof CourseCenterAllFragment){
            lastSelectedPos = this.allCourseLastSelectedPos;
        }else if(mCurrentFragment instanceof CourseCenterSpecialFragment){
            lastSelectedPos = this.studySpecailLastSelectedPos;
        }else{
            lastSelectedPos = this.projectLastSelectedPos;
        }

        TopRightMenu topRightMenu = new TopRightMenu(this, lastSelectedPos);

        final List<String> titles = new ArrayList<>();

        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(getString(R.string.res_app_newest)));
        titles.add(getString(R.string.res_app_newest));

        menuItems.add(new MenuItem(getString(R.string.res_app_most_popular)));
        titles.add(getString(R.string.res_app_most_popular));

        // Only the first tab gets the third item, so other tabs offer two choices. titles mirrors
        // menuItems, so a clicked position maps straight to its label.
        if (mVpContentPager.getCurrentItem() == 0) {
            menuItems.add(new MenuItem(getString(R.string.res_app_favourable_comment)));
            titles.add(getString(R.string.res_app_favourable_comment));
        }

        // The x offset -(width - view.getWidth()) lines the menu's right edge up with the
        // button's. For example, a 300 px menu under a 120 px button shifts 180 px left.
        final int width = getResources().getDimensionPixelSize(R.dimen.setting_length_430);
        // A final reference that the anonymous listener can capture to dismiss the menu.
        final TopRightMenu tempTopRightMenu = topRightMenu;
        topRightMenu
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.divider_color)))     //分割线
                .setWidth(width)
                .showIcon(false)     //不显示菜单图标
                .dimBackground(true)        //背景变暗
                .needAnimationStyle(true)   //显示动画
                .setAnimationStyle(R.style.trm_anim_style)
                .addMenuList(menuItems)     //批量添加菜单项
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        // Stores the clicked position for whichever tab is current, so that tab
                        // reopens with it.
                        if(mCurrentFragment instanceof CourseCenterAllFragment){
                            allCourseLastSelectedPos = position;
                        }else if(mCurrentFragment instanceof CourseCenterSpecialFragment){
                            studySpecailLastSelectedPos = position;
                        }else{
                            projectLastSelectedPos = position;
                        }

                        //根据ITEM 点击的位置，获取title，请求更新界面列表
                        tempTopRightMenu.dismiss();

                        mTvCourseCenterSortType.setText(titles.get(position));

                        // Maps the menu position to a sort code: 0 gives 2, 1 gives 4, anything
                        // else gives 6. The cast requires every page fragment to implement
                        // ISortChangeListener.
                        if(mCurrentFragment != null){
                            ((ISortChangeListener)mCurrentFragment).onSortChanged((0 == position ? 2 : (1 == position ? 4 : 6)));
                        }

                    }
                })
                .showAsDropDown(view, -(width - view.getWidth()), 0);

        // Attached after showAsDropDown, to the same menu instance.
        topRightMenu
                .setOnDismissListener(new PopupWindow.OnDismissListener() { // 设置ondismiss事件
                    @Override
                    public void onDismiss() {
                        view.findViewById(R.id.arrow)
                                .setRotation(0);
                    }
                });
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void getUserState(CheckUserStateEntity checkUserStateEntity, CourseListEntity.PaginateDataBean pItem) {

    }

    @Override
    public void categoryTagRelation(JSONObject obj) {

    }

    private class ContentPagerAdapter extends FragmentPagerAdapter {

        ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * The FragmentManager may return a fragment it restored rather than the one getItem built.
         * That instance is written back into mFragments, and mCurrentFragment moves to it if it
         * pointed at the old entry, so sort changes reach the fragment on screen.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (mFragments.get(position) == mCurrentFragment) {
                mCurrentFragment = fragment;
            }
            mFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the static titles array of resource ids, not the local list in onViewClicked.
            return getString(titles[position]);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

}
