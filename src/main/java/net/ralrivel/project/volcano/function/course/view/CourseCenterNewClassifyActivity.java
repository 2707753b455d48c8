/*
 * Shows the course center as three swipeable pages, each a fragment with a tab title, plus a
 * sort-and-filter popup that re-queries the visible page. onCreateAfter binds the views, builds
 * the fragment list and hands it to ContentPagerAdapter. Both the page listener and the adapter
 * keep mCurrentFragment pointing at the visible page's live fragment. onClassifyClick builds a
 * CourseCenterTopRightMenu whose callbacks save a sort position per page and a shared mark type,
 * then call ISortChangeListener on the current fragment. Course-item bus events run a user-state
 * check, and getUserState then opens the course detail screen.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.content.Intent;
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

import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.CheckUserStateEntity;
import net.ralrivel.project.corelib.entity.CourseListEntity;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.corelib.widget.toprightmenu.CourseCenterTopRightMenu;
import net.ralrivel.project.corelib.widget.toprightmenu.MenuItem;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.category.view.CategoryGetter;
import net.ralrivel.project.volcano.function.common.ISortChangeListener;
import net.ralrivel.project.volcano.function.course.CommonCheckStateUtil;
import net.ralrivel.project.volcano.function.course.presenter.CourseCenterPresenter;
import net.ralrivel.project.volcano.function.course.presenter.ICourseCenterPresenter;
import net.ralrivel.project.volcano.function.login.view.impl.PerfectAccountInfoActivity;
import net.ralrivel.project.volcano.function.search.view.SearchActivity;

import org.json.JSONObject;

public class CourseCenterNewClassifyActivity extends MainframeActivity<ICourseCenterPresenter> implements ICourseCenterView {

    /**
     * Tab titles indexed by page position; their order must match mFragments, and getPageTitle
     * throws for any page beyond the third.
     */
    private static final int[] titles = {
            R.string.fragment_course_center_all_title,
            R.string.fragment_course_center_special_title,
            R.string.fragment_course_center_training_title};

    private ContentPagerAdapter mContentPagerAdapter;
    /**
     * Mark-type filter sent on confirm. It starts at 0 and is shared across pages, since only the
     * All page's study-state callback changes it.
     */
    private int mMarkType = 0;
    /**
     * Position carried in arg2 of the last handled course bus event; it is sent as the position
     * extra when the detail screen opens.
     */
    private int mClickPos;

    @BindView(R.id.ib_category)
    ImageButton mIbCategory;
    @BindView(R.id.psts_pager_tabs)
    PagerSlidingTabStrip mPstsPagerTabs;
    @BindView(R.id.vp_content_pager)
    ViewPager mVpContentPager;
    @BindView(R.id.tv_course_center_sort_type)
    TextView mTvCourseCenterSortType;
    @BindView(R.id.layout_sort_button)
    LinearLayout mLayoutSortButton;


    private CategoryGetter mCategoryGetter = null;

    /**
     * Indexed by a page's saved sort position when that page is selected, so its three entries
     * must stay in the sort menu's item order.
     */
    private String[] sort = new String[]{"最新", "最热", "好评"};
    private String[] courseMarkType = new String[]{"全部", "已加入", "未加入", "已完成", "未通过"};

    @Override
    protected boolean useDefaultHeader() {
        return false;
    }

    private List<Fragment> mFragments;
    /**
     * Fragment of the visible page; both the page listener and the adapter's instantiateItem
     * rewrite it.
     */
    private Fragment mCurrentFragment;

    private int mLastSelectedPosition = 0;
    /**
     * Saved sort-menu positions, one per page (this one, studySpecailLastSelectedPos and
     * projectLastSelectedPos). They are reloaded when the popup opens and when a page is selected,
     * and each starts at 0.
     */
    private int allCourseLastSelectedPos = 0;
    /**
     * Study-state position for the All page only; the other pages open the popup with 0.
     */
    private int allCourseStudyStateLastSelectedPos = 0;
    private int studySpecailLastSelectedPos = 0;
    private int projectLastSelectedPos = 0;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        PiwikUtil.screen("课程中心");
        setContentView(R.layout.activity_course_center_new_classify);
        setDefaultSearchHeader();
        mLayoutHeaderRoot.setVisibility(View.GONE);
        ButterKnife.bind(this);
        // Arrays.asList gives a fixed-size list. instantiateItem may replace entries, but adding a
        // page needs another list type and a matching titles entry.
        mFragments = Arrays.asList(new Fragment[]{new CourseCenterAllFragment(), new CourseCenterSpecialFragment(), new CourseCenterProjectFragment()});
        // Page 0 is shown first, so the All fragment starts as the current one.
        mCurrentFragment = mFragments.get(0);

        mContentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        // A limit of 10 is more than the three pages, so every page's fragment stays alive while
        // swiping.
        mVpContentPager.setOffscreenPageLimit(10);
        mVpContentPager.setAdapter(mContentPagerAdapter);
        mPstsPagerTabs.setViewPager(mVpContentPager);
        mPstsPagerTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mIbCategory.setVisibility(View.VISIBLE);
                // Reads the page's fragment from the list, which instantiateItem keeps in step
                // with the fragment manager's instances.
                mCurrentFragment = mFragments.get(position);
                if (mCurrentFragment != null) {
                    // Restores this page's own sort label. For example, if the Special page last
                    // chose menu position 1, selecting it shows sort[1].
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
        // An optional index extra picks the starting page; without it, page 0 stays selected.
        if (getIntent().hasExtra("index")) {
            int index = getIntent().getIntExtra("index", 0);
            mVpContentPager.setCurrentItem(index);
        }

    }

    @Override
    protected ICourseCenterPresenter createPresenter() {
        // Presenter used by the user-state checks started from onBusEvent.
        return new CourseCenterPresenter(this, this);
    }


    private class ContentPagerAdapter extends FragmentPagerAdapter {

        ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment the fragment manager already holds, such as one
            // restored after recreation, instead of the list's instance.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Redirect mCurrentFragment before overwriting the list entry. Otherwise it would keep
            // pointing at the discarded instance, and sort callbacks would reach a fragment that
            // is not shown.
            if (mFragments.get(position) == mCurrentFragment) {
                mCurrentFragment = fragment;
            }
            mFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(titles[position]);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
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
        // Created on the first tap and reused on later taps.
        if (mCategoryGetter == null) {
            mCategoryGetter = new CategoryGetter(this, 1);
        }
        mCategoryGetter.start();
    }


    @OnClick(R.id.layout_sort_and_classify_button)
    public void onClassifyClick(View view) {
        int lastSelectedPos;
        int lastStudyStateSelectedPos = 0;
        // Picks the visible page's saved positions so the menu is built with that page's previous
        // choices.
        if(mCurrentFragment instanceof CourseCenterAllFragment){
            lastSelectedPos = allCourseLastSelectedPos;
            lastStudyStateSelectedPos = allCourseStudyStateLastSelectedPos;
        }else if(mCurrentFragment instanceof CourseCenterSpecialFragment){
            lastSelectedPos = studySpecailLastSelectedPos;
        }else{
            lastSelectedPos = projectLastSelectedPos;
        }
        // Seeds pos with the saved sort, so confirming without picking a sort resends the previous
        // one.
        pos = lastSelectedPos;
        final CourseCenterTopRightMenu rightMenu = new CourseCenterTopRightMenu(this, lastSelectedPos, lastStudyStateSelectedPos);
        // Menu labels in item order, shadowing the static titles, so a clicked position maps
        // straight to its text.
        final List<String> titles = new ArrayList<>();
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(getString(R.string.res_app_newest)));
        titles.add(getString(R.string.res_app_newest));
        menuItems.add(new MenuItem(getString(R.string.res_app_most_popular)));
        titles.add(getString(R.string.res_app_most_popular));
        // Two items use the setting_length_264 height; page 0 adds a third sort item and uses
        // setting_length_789 instead.
        int height = getResources().getDimensionPixelSize(R.dimen.setting_length_264);
        if(mVpContentPager.getCurrentItem() == 0) {
            menuItems.add(new MenuItem(getString(R.string.res_app_favourable_comment)));
            titles.add(getString(R.string.res_app_favourable_comment));
            height = getResources().getDimensionPixelSize(R.dimen.setting_length_789);
        }
        rightMenu.setHeight(height)

                .setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.divider_color)))
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .showIcon(false)
                // 背景颜色
                .dimBackground(true)
                .specialOrProject(mVpContentPager.getCurrentItem() != 0)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.trm_anim_style)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new CourseCenterTopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        // Stored for onConfirmClick as well as in this page's saved sort position.
                        pos = position;

                        if(mCurrentFragment instanceof CourseCenterAllFragment){
                            allCourseLastSelectedPos = position;
                        }else if(mCurrentFragment instanceof CourseCenterSpecialFragment){
                            studySpecailLastSelectedPos = position;
                        }else{
                            projectLastSelectedPos = position;
                        }

                        mTvCourseCenterSortType.setText(titles.get(position));
                        // On page 0 a sort pick waits for confirm so it is sent together with the
                        // mark type; on the other pages it applies at once.
                        if (mVpContentPager.getCurrentItem() == 0) {

                        } else {
                            // Each fragment must implement ISortChangeListener or the cast throws
                            // ClassCastException. The menu position maps to a sort code: 0 gives
                            // 2, 1 gives 4, any other position gives 6.
                            if (mCurrentFragment != null) {
                                ((ISortChangeListener) mCurrentFragment).onSortChanged(0 == position ? 2 : (1 == position ? 4 : 6));
                            }
                        }
                    }
                })
                .setOnStudyStateClickListener(new CourseCenterTopRightMenu.OnStutyStateItemCLickListener() {
                    @Override
                    public void onStudyStateClick(int position) {
                        // Only the All page records study state. The mapping swaps positions 1 and
                        // 2, so 1 gives mark type 2 and 2 gives 1; any other position passes
                        // through unchanged.
                        if(mCurrentFragment instanceof CourseCenterAllFragment){
                            allCourseStudyStateLastSelectedPos = position;
                            if (1 == position) {
                                mMarkType = 2;
                            } else if (2 == position) {
                                mMarkType = 1;
                            } else {
                                mMarkType = position;
                            }
                        }
                    }
                })
                .setOnConfirmClickListener(new CourseCenterTopRightMenu.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // Confirm sends pos and mMarkType together. For example, pos 1 with study
                        // state 1 sends sort code 4 and mark type 2.
                        rightMenu.dismiss();
                        if (mCurrentFragment != null) {
                            ((ISortChangeListener) mCurrentFragment).onSortAndMarktypeChange(0 == pos ? 2 : (1 == pos ? 4 : 6), mMarkType, "");
                        }
                    }
                })
                .showAsDropDown(view, 0, 0);

        rightMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Sort menu position of the open menu; opening the menu sets it to the current page's saved
     * position. It starts at 0, which gives sort code 2.
     */
    int pos = 0;

    @Override
    @Subscribe
    public void onBusEvent(EventBusController.BusEvent event){
        // Only events with arg1 of 46 are handled. An obj of the wrong type throws
        // ClassCastException, which the catch prints and drops.
        if(46 == event.arg1){
            try{
               if(event.obj != null){
                   final CourseListEntity.PaginateDataBean data = (CourseListEntity.PaginateDataBean) event.obj;
                   if(data.getCourseId() != null){
                       // One tenant setting sends the request straight to the presenter; otherwise
                       // a CommonCheckStateUtil check runs first and may stop the flow.
                       if (TenantManager.getInstance().isJinShanEnvironment()){
                           getPresenter().checkUserState(data.getCourseId(), data);
                       } else  {
                           CommonCheckStateUtil commonCheckStateUtil = new CommonCheckStateUtil(data.getCourseId());
                           commonCheckStateUtil.getData();
                           commonCheckStateUtil.setmOnCompleteListener(new CommonCheckStateUtil.onCompleteListener() {
                               @Override
                               public void onComplete(int userState, int isH3cTourist) {
                                   // A flag of 1 blocks opening the course: user state 2 shows a
                                   // toast, and any other state opens PerfectAccountInfoActivity.
                                   // A flag other than 1 continues to the presenter check.
                                   if (isH3cTourist == 1){
                                       if (userState == 2){
                                           AeduToastUtil.show("账号升级审核中，请稍后");
                                       } else {
                                           Intent intent = new Intent(CourseCenterNewClassifyActivity.this, PerfectAccountInfoActivity.class);
                                           startActivity(intent);
                                       }
                                   } else {
                                       getPresenter().checkUserState(data.getCourseId(), data);
                                   }
                               }
                           });

                       }
                   }
               }
                // Saved even when obj or its course id is null, unless an exception was thrown
                // above; jumpToCourseDetail reads it later.
                mClickPos = event.arg2;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void getUserState(CheckUserStateEntity result, CourseListEntity.PaginateDataBean data) {
        // The check result is not inspected; this callback always opens the detail screen for the
        // same data.
        jumpToCourseDetail(data);    }

    @Override
    public void categoryTagRelation(JSONObject jsonObject) {

    }

    private void jumpToCourseDetail(CourseListEntity.PaginateDataBean courseListEntity) {
        Intent intent;
        // Course etype 6 selects the face detail action; every other type uses the regular detail
        // action.
        if (6 == courseListEntity.getCourseEtype()) {
            intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
        } else {
            intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
        }
        // Passes the course's identifiers and state through, along with the MODULE_COURSE module
        // type and the position from the bus event.
        intent.putExtra("projectId", courseListEntity.getProjectId());
        intent.putExtra("trainId", courseListEntity.getTrainId());
        intent.putExtra("trainTaskId", courseListEntity.getTrainTaskId());
        intent.putExtra("courseId", courseListEntity.getCourseId());
        intent.putExtra("isSignUp", courseListEntity.getIsSignUp());
        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
        intent.putExtra("markType", courseListEntity.getMarkType());
        intent.putExtra("position", mClickPos);
        startActivity(intent);
    }
}
