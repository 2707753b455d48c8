/*
 * Shows the course center: a horizontal strip of course categories above a one-page pager holding
 * the all-courses fragment, plus a drop-down menu for sort order, study state and tag filters. On
 * every resume the presenter reports whether categories and tags are related, and
 * categoryTagRelation builds one of two strip adapters whose clicks reach the current fragment
 * through ISortChangeListener. The drop-down keeps its last choices in per-fragment-type fields so
 * it reopens with them, and it sends sort code, mark type and tags on confirm. A bus event for a
 * tapped course leads to a user-state check, and the presenter's reply opens the course detail
 * screen.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.CheckUserStateEntity;
import net.ralrivel.project.corelib.entity.CourseListEntity;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.toprightmenu.CourseCenterTopRightMenuWithTag;
import net.ralrivel.project.corelib.widget.toprightmenu.MenuItem;
import net.ralrivel.project.corelib.widget.toprightmenu.course.CourseCategory2Entity;
import net.ralrivel.project.corelib.widget.toprightmenu.course.CourseCenterTagCategoryEntity;
import net.ralrivel.project.corelib.widget.toprightmenu.course.CourseCenterTagEntity;
import net.ralrivel.project.corelib.widget.toprightmenu.course.CourseCenterTagHasNotRelationListEntity;
import net.ralrivel.project.corelib.widget.toprightmenu.course.CourseCenterTagHasRelationEntity;
import net.ralrivel.project.corelib.widget.toprightmenu.course.CourseCenterTagHasRelationListEntity;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.category.view.CategoryGetter;
import net.ralrivel.project.volcano.function.common.ISortChangeListener;
import net.ralrivel.project.volcano.function.course.CommonCheckStateUtil;
import net.ralrivel.project.volcano.function.course.adapter.CourseCenterTopCategoryHasRelationListAdapter;
import net.ralrivel.project.volcano.function.course.adapter.CourseCenterTopCategoryListAdapter;
import net.ralrivel.project.volcano.function.course.presenter.CourseCenterPresenter;
import net.ralrivel.project.volcano.function.course.presenter.ICourseCenterPresenter;
import net.ralrivel.project.volcano.function.login.view.impl.PerfectAccountInfoActivity;
import net.ralrivel.project.volcano.function.search.view.SearchActivity;

import org.json.JSONObject;

/**
 *
 * 课程中心activity(加入新分类)
 */
public class CourseCenterCategoryActivity extends MainframeActivity<ICourseCenterPresenter> implements ICourseCenterView {

    @BindView(R.id.vp_content_pager)
    ViewPager mVpContentPager;
    @BindView(R.id.rc_course_center_category_top)
    RecyclerView mMenuListRv;
    @BindView(R.id.tv_course_center_sort_type)
    TextView mTvCourseCenterSortType;
    @BindView(R.id.layout_sort_button)
    LinearLayout mLayoutSortButton;
    @BindView(R.id.ib_category)
    ImageButton mIbCategory;
    @BindView(R.id.layout_sort_and_classify_button)
    RelativeLayout mSortClassifyRl;
    /**
     * Last drop-down built by onClassifyClick, kept so a click on the category strip can dismiss
     * it; null until the sort button is first pressed.
     */
    CourseCenterTopRightMenuWithTag rightMenu;
    @BindView(R.id.mRecycleViewHeadLayout) LinearLayout mRecycleViewHeadLayout;

    /**
     * Page titles by pager position; it needs at least as many entries as mFragments, since
     * getPageTitle indexes it with the same position.
     */
    private static final int[] titles = new int[]{
            R.string.fragment_course_center_all_title
    };
    /**
     * Fragments backing the pager, in page order; instantiateItem swaps entries for the instances
     * the FragmentManager actually attaches, which works on the fixed-size list from Arrays.asList
     * because set is allowed.
     */
    private List<Fragment> mFragments;
    /**
     * Page that receives category clicks, sort changes and filters; it is cast to
     * ISortChangeListener, so any fragment placed here has to implement that interface.
     */
    private Fragment mCurrentFragment;
    private ContentPagerAdapter mContentPagerAdapter;
    /**
     * Created empty in initData; the related branch appends one entry per complete result, while
     * the unrelated branch replaces the whole list with the server's.
     */
    private List<CourseCategory2Entity> mCourseCategory2List;
    private CourseCenterTopCategoryListAdapter mMenuAdapter;
    private CourseCenterTopCategoryHasRelationListAdapter mHasRelationAdapter;
    /**
     * Position carried by the last course bus event (arg2), passed on as the position extra of the
     * detail screen.
     */
    private int mClickPos;
    /**
     * Study-state filter sent on confirm; onStudyStateClick derives it, so menu position 1 gives 2
     * and position 2 gives 1.
     */
    private int mMarkType = 0;
    private CategoryGetter mCategoryGetter = null;
    /**
     * Tag groups of the selected category; the selected flags of each group's child tags make up
     * the comma-joined tag string, and the same list feeds the drop-down menu.
     */
    List<CourseCenterTagCategoryEntity> mCategoryTagListChildrenList = new ArrayList<>();

    /**
     * Index of the selected category in the strip; it outlives the rebuild in each onResume, so
     * the strip reselects and scrolls back to it.
     */
    private int horizonClickPos = 0;
    /**
     * Last sort position chosen in the drop-down, one field per fragment type, so the menu reopens
     * with that item marked.
     */
    private int allCourseLastSelectedPos = 0;
    private int allCourseStudyStateLastSelectedPos = 0;
    private int studySpecailLastSelectedPos = 0;
    private int projectLastSelectedPos = 0;

    /**
     * Index of the result entry whose tag groups load after a related response; the loop resets it
     * to 0, so the first entry is used.
     */
    private int selectTagPos = 0;
    /**
     *是否是点击的是分类筛选的
     **/
    boolean isClickSortClassify = false;
    /**
     * Sort position from the last menu click, mapped to a sort code when confirm is pressed.
     */
    int pos = 0;

    @Override
    protected boolean useDefaultHeader() {
        return false;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        PiwikUtil.screen("课程中心");
        // The layout has to be set before binding, or the BindView fields stay null.
        setContentView(R.layout.activity_course_center_category);
        ButterKnife.bind(this);
        setDefaultSearchHeader();
        mLayoutHeaderRoot.setVisibility(View.GONE);
        if (TenantManager.getInstance().isH3cEnvironment()) {
            mIbCategory.setVisibility(View.GONE);
        }
        // initView gives the strip its horizontal layout manager before onResume puts an adapter
        // on it.
        initView();
        initData();
        // mFragments and mCurrentFragment are set here, before the pager adapter (whose getCount
        // reads the list) and before onResume, whose callbacks cast mCurrentFragment.
        mFragments = Arrays.asList(
                new CourseCenterAllFragment()
        );
        mCurrentFragment = mFragments.get(0);
        mContentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        // A limit of 10 is above the page count, so no page is destroyed while swiping.
        mVpContentPager.setOffscreenPageLimit(10);
        mVpContentPager.setAdapter(mContentPagerAdapter);
        // Optional start page from the index extra; ViewPager clamps it into range, so with one
        // page it lands on 0.
        if (getIntent().hasExtra("index")) {
            int index = getIntent().getIntExtra("index", 0);
            mVpContentPager.setCurrentItem(index);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the strip and its listeners are rebuilt each time the screen
        // returns; the reply arrives in categoryTagRelation.
        getPresenter().categoryTagRelation();
    }

    /**
     * 课程分类和标签是否有关联
     *
     * @param obj 接口返回的数据
     */
    @Override
    public void categoryTagRelation(JSONObject obj) {
        try {
            // openRelation equal to 1 picks the related layout, where each category carries its
            // own tag tree; any other value, including a missing key (optInt gives 0), takes the
            // plain category list.
            if (1 == obj.optInt("openRelation")) {
                //有关联
                CourseCenterTagHasRelationListEntity mHasRelationEntity = GsonUtil.fromJson(obj.toString(), CourseCenterTagHasRelationListEntity.class);
                // A missing, null or empty result leaves the strip as it was.
                if(mHasRelationEntity == null){
                    return;
                }
                final List<CourseCenterTagHasRelationEntity> resultData = mHasRelationEntity.getResultData();
                if(resultData == null){
                    return;
                } else if(resultData.size() == 0){
                    return;
                }
                for (int i = 0; i < resultData.size(); i++) {
                    CourseCenterTagHasRelationEntity entity = resultData.get(i);
                    // Entries lacking a code, id or name are kept out of the category list, but
                    // they stay in resultData, which the adapter below still receives.
                    if (entity == null || entity.getCourseCategoryCode() == null || entity.getCourseCategoryId() == null || entity.getCourseCategoryName() == null) {
                        continue;
                    }
                    CourseCategory2Entity courseCategory2Entity = new CourseCategory2Entity(entity.getCourseCategoryCode(), entity.getCourseCategoryId(), entity.getCourseCategoryName());
                    mCourseCategory2List.add(courseCategory2Entity);

                    selectTagPos = 0;
                }
                // The drop-down starts from the first entry's tag groups until a category is
                // clicked.
                mCategoryTagListChildrenList = resultData.get(selectTagPos).getChildren();
                mHasRelationAdapter = new CourseCenterTopCategoryHasRelationListAdapter(CourseCenterCategoryActivity.this, resultData);

                mMenuListRv.setAdapter(mHasRelationAdapter);

                // A remembered selection past the first item is marked again, the strip scrolls to
                // the item before it, and the head layout is hidden; with position 0 the head
                // layout is shown.
                if (horizonClickPos > 0) {
                    mHasRelationAdapter.getFlag(horizonClickPos, 1);
                    if (horizonClickPos == 0) {
                        //「全部」项在指定位置的时候
                        mMenuListRv.scrollToPosition(horizonClickPos);
                        if (mHasRelationAdapter.getData().get(horizonClickPos).getCourseCategoryName().equals("全部") && "".equals(mHasRelationAdapter.getData().get(horizonClickPos).getCourseCategoryCode())) {
                            ((ISortChangeListener) mCurrentFragment).setIsShowHeadLayout(true);
                        }
                    } else {
                        mMenuListRv.scrollToPosition(horizonClickPos - 1);
                        ((ISortChangeListener) mCurrentFragment).setIsShowHeadLayout(false);
                    }
                } else {
                    ((ISortChangeListener) mCurrentFragment).setIsShowHeadLayout(true);
                }

                // A category click dismisses any open drop-down, marks the item, switches the tag
                // tree to that category's and sends its code plus the selected tags to the
                // fragment; exceptions are printed and the click is dropped.
                mHasRelationAdapter.setOnClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int position, View v) {
                        try {
                            if (null != rightMenu) {
                                //右侧菜单（排序和分类的）弹窗为显示状态，那么点击课程分类的时候，需要把弹窗给dismiss掉
                                rightMenu.dismiss();
                            }

                            mHasRelationAdapter.getFlag(position, 1);

                            horizonClickPos = position;
                            mCategoryTagListChildrenList = mHasRelationAdapter.getData().get(position).getChildren();
                            // Joins the names of selected tags, each followed by a comma: selected
                            // tags A and B give "A,B,", and none selected gives an empty string.
                            String tags = "";
                            for (int i = 0; i < mCategoryTagListChildrenList.size(); i++) {
                                for (int j = 0; j < mCategoryTagListChildrenList.get(i).getChildren().size(); j++) {
                                    if (mCategoryTagListChildrenList.get(i).getChildren().get(j).isSeclected()) {
                                        tags = tags + mCategoryTagListChildrenList.get(i).getChildren().get(j).getTagName() + ",";
                                    }
                                }
                            }
                            // Only the item named 全部 with an empty code counts as all categories
                            // and shows the head layout; any other item hides it.
                            if (mHasRelationAdapter.getData().get(position).getCourseCategoryName().equals("全部") && "".equals(mHasRelationAdapter.getData().get(position).getCourseCategoryCode())) {
                                ((ISortChangeListener) mCurrentFragment).setIsShowHeadLayout(true);
                            }else{
                                ((ISortChangeListener) mCurrentFragment).setIsShowHeadLayout(false);
                            }
                            ((ISortChangeListener) mCurrentFragment).onClickCategory(mHasRelationAdapter.getData().get(position).getCourseCategoryCode(),tags);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public boolean onLongClick(int position, View v) {
                        return false;
                    }
                });
            } else {
                //没有关联
                CourseCenterTagHasNotRelationListEntity mHasNoRelationEntity = GsonUtil.fromJson(obj.toString(), CourseCenterTagHasNotRelationListEntity.class);
                if(mHasNoRelationEntity == null){
                    return;
                }else if(mHasNoRelationEntity.getCourseCategoryData() == null){
                    return;
                }
                // The server list replaces the categories collected so far.
                mCourseCategory2List = mHasNoRelationEntity.getCourseCategoryData();

                mMenuAdapter = new CourseCenterTopCategoryListAdapter(CourseCenterCategoryActivity.this, mCourseCategory2List);
                mMenuListRv.setAdapter(mMenuAdapter);

                // Marks the remembered selection again; with no earlier click it is 0, the first
                // item.
                mMenuAdapter.getFlag(horizonClickPos, 1);

                // Unlike the related branch, the strip scrolls to the selected item itself, and
                // position 0 shows the head layout while any later item hides it.
                if (horizonClickPos >= 0) {
                    mMenuListRv.scrollToPosition(horizonClickPos);
                }
                if(horizonClickPos <= 0){
                    ((ISortChangeListener) mCurrentFragment).setIsShowHeadLayout(true);
                }else{
                    ((ISortChangeListener) mCurrentFragment).setIsShowHeadLayout(false);
                }

                // Same click handling as the related branch, except the tag tree is not switched:
                // tags come from the list a related response last loaded, and stay empty if none
                // did.
                mMenuAdapter.setOnClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int position, View v) {
                        try {
                            mMenuAdapter.getFlag(position, 1);

                            if (null != rightMenu) {
                                //右侧菜单（排序和分类的）弹窗为显示状态，那么点击课程分类的时候，需要把弹窗给dismiss掉
                                rightMenu.dismiss();
                            }

                            horizonClickPos = position;
                            String tags = "";
                            for (int i = 0; i < mCategoryTagListChildrenList.size(); i++) {
                                for (int j = 0; j < mCategoryTagListChildrenList.get(i).getChildren().size(); j++) {
                                    if (mCategoryTagListChildrenList.get(i).getChildren().get(j).isSeclected()) {
                                        tags = tags + mCategoryTagListChildrenList.get(i).getChildren().get(j).getTagName() + ",";
                                    }
                                }
                            }
                            if (mMenuAdapter.getData().get(position).getCourseCategoryName().equals("全部") && "".equals(mMenuAdapter.getData().get(position).getCourseCategoryCode())) {
                                ((ISortChangeListener) mCurrentFragment).setIsShowHeadLayout(true);
                            }else{
                                ((ISortChangeListener) mCurrentFragment).setIsShowHeadLayout(false);
                            }
                            ((ISortChangeListener) mCurrentFragment).onClickCategory(mMenuAdapter.getData().get(position).getCourseCategoryCode(),tags);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public boolean onLongClick(int position, View v) {
                        return false;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        mCourseCategory2List = new ArrayList<>();
    }

    private void initView() {
        mMenuListRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected ICourseCenterPresenter createPresenter() {
        // The presenter reports back through this activity as its ICourseCenterView.
        return new CourseCenterPresenter(this, this);
    }


    @OnClick(R.id.ib_back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.layout_search)
    public void onSearchClicked() {
        SearchActivity.start(this,1);
    }

    @OnClick(R.id.ib_category)
    public void onCategoryClicked() {
        if (mCategoryGetter == null) {
            // Created on the first click and reused afterwards.
            mCategoryGetter = new CategoryGetter(this, 1);
        }
        mCategoryGetter.start();
    }
    /**
     * 右侧分类和排序按钮，点击事件
     **/
    @OnClick(R.id.layout_sort_and_classify_button)
    public void onClassifyClick(View view) {
        // Restores the last sort choice for the current fragment's type; only the all-courses
        // fragment has a study-state choice, and other types open with 0.
        int lastSelectedPos;
        int lastStudyStateSelectedPos = 0;
        if (mCurrentFragment instanceof CourseCenterAllFragment) {
            lastSelectedPos = allCourseLastSelectedPos;
            lastStudyStateSelectedPos = allCourseStudyStateLastSelectedPos;
        } else if (mCurrentFragment instanceof CourseCenterSpecialFragment) {
            lastSelectedPos = studySpecailLastSelectedPos;
        } else {
            lastSelectedPos = projectLastSelectedPos;
        }
        // A new menu is built on each click and stored in rightMenu, replacing the earlier
        // reference; it gets the current category's tag groups.
        rightMenu = new CourseCenterTopRightMenuWithTag(this, lastSelectedPos, lastStudyStateSelectedPos, mCategoryTagListChildrenList);
        // This local list shadows the static titles and maps menu positions to the labels shown in
        // the sort text view, so it has to be filled in the same order as menuItems.
        final List<String> titles = new ArrayList<>();
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(getString(R.string.res_app_newest)));
        titles.add(getString(R.string.res_app_newest));
        menuItems.add(new MenuItem(getString(R.string.res_app_most_popular)));
        titles.add(getString(R.string.res_app_most_popular));

        // Base height for two items; on page 0 a third, favourable-comment item is added and the
        // larger dimension is used.
        int height = getResources().getDimensionPixelSize(R.dimen.setting_length_264);
        //只有全部课程界面里面才有好评排序
        if (mVpContentPager.getCurrentItem() == 0) {
            menuItems.add(new MenuItem(getString(R.string.res_app_favourable_comment)));
            titles.add(getString(R.string.res_app_favourable_comment));

            height = getResources().getDimensionPixelSize(R.dimen.setting_length_1290);
        }

        // specialOrProject is true on any page other than 0.
        rightMenu.setHeight(height)
                .setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.divider_color)))
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .showIcon(false)
                .dimBackground(true)
                .specialOrProject(mVpContentPager.getCurrentItem() != 0)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.trm_anim_style)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new CourseCenterTopRightMenuWithTag.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        // The choice goes into pos and the per-type field; pages other than 0 get
                        // it at once, while page 0 gets it with the confirm click.
                        pos = position;
                        if (mCurrentFragment instanceof CourseCenterAllFragment) {
                            allCourseLastSelectedPos = position;
                        } else if (mCurrentFragment instanceof CourseCenterSpecialFragment) {
                            studySpecailLastSelectedPos = position;
                        } else {
                            projectLastSelectedPos = position;
                        }
                        mTvCourseCenterSortType.setText(titles.get(position));
                        // Sort code mapping: position 0 gives 2, position 1 gives 4, and any other
                        // position (here 2) gives 6.
                        if (mVpContentPager.getCurrentItem() != 0 && mCurrentFragment != null) {
                            ((ISortChangeListener) mCurrentFragment).onSortChanged(position == 0 ? 2 : 1 == position ? 4 : 6);
                        }
                    }
                }).setOnStudyStateClickListener(new CourseCenterTopRightMenuWithTag.OnStutyStateItemCLickListener() {
            @Override
            public void onStudyStateClick(int position) {
                if (mCurrentFragment instanceof CourseCenterAllFragment) {
                    allCourseStudyStateLastSelectedPos = position;
                    // Menu positions are swapped into mark types: 1 (unfinished) gives 2, 2
                    // (finished) gives 1, and 0 stays 0.
                    if (1 == position) {
                        //未完成
                        mMarkType = 2;
                    } else if (2 == position) {
                        //已完成
                        mMarkType = 1;
                    } else {
                        mMarkType = position;
                    }
                }
            }
        }).setOnConfirmClickListener(new CourseCenterTopRightMenuWithTag.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String taglist) {
                // Dismisses the menu, then sends the sort code from pos with the same 2/4/6
                // mapping, the current mark type and the tag string the menu built.
                rightMenu.dismiss();
                if (mCurrentFragment != null) {
                    ((ISortChangeListener) mCurrentFragment).onSortAndMarktypeChange(pos == 0 ? 2 : 1 == pos ? 4 : 6, mMarkType, taglist);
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

    @Override
    @Subscribe
    public void onBusEvent(EventBusController.BusEvent event) {
        // Only events with arg1 46 are handled; obj has to be a course list item, or the cast
        // throws into the catch below.
        if (46 == event.arg1) {
            try {
                if (event.obj != null) {
                    final CourseListEntity.PaginateDataBean data = (CourseListEntity.PaginateDataBean) event.obj;
                    if (data.getCourseId() != null) {
                        // With isJinShanEnvironment the presenter checks the user state directly;
                        // otherwise CommonCheckStateUtil reports the user state and the
                        // isH3cTourist flag first.
                        if (TenantManager.getInstance().isJinShanEnvironment()) {
                            getPresenter().checkUserState(data.getCourseId(), data);
                        } else if (TenantManager.getInstance().isJinShanEnvironment()) {
                            getPresenter().checkUserState(data.getCourseId(), data);
                        } else {
                            //如果是游客账号不允许加入或者加入项目后方可观看内容
                            CommonCheckStateUtil util = new CommonCheckStateUtil(data.getCourseId());
                            util.getData();
                            util.setmOnCompleteListener(new CommonCheckStateUtil.onCompleteListener() {
                                @Override
                                public void onComplete(int userState, int isH3cTourist) {
                                    // With isH3cTourist 1, state 2 shows a toast that the account
                                    // upgrade is under review and any other state opens
                                    // PerfectAccountInfoActivity; accounts that aren't tourists go
                                    // on to the presenter check.
                                    if (isH3cTourist == 1) {
                                        if (userState == 2) {
                                            AeduToastUtil.show("账号升级审核中，请稍后");
                                        } else {
                                            Intent intent = new Intent(CourseCenterCategoryActivity.this, PerfectAccountInfoActivity.class);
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
                // Stored even when obj is null or has no course id; jumpToCourseDetail reads it as
                // the position extra.
                mClickPos = event.arg2;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void getUserState(CheckUserStateEntity result, CourseListEntity.PaginateDataBean data) {
        // The result is not inspected here; each reply from the presenter opens the detail screen.
        jumpToCourseDetail(data);
    }

    private void jumpToCourseDetail(CourseListEntity.PaginateDataBean data) {
        Intent intent;
        // Course type 6 opens the face-to-face detail action; any other type opens the standard
        // course detail.
        if (6 == data.getCourseEtype()) {
            //跳转至面授课详情
            intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
        } else {
            intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
        }

        // Extras for the detail screen; markType carries whether the course is finished, and
        // position carries the list position from the bus event.
        intent.putExtra("projectId", data.getProjectId());
        intent.putExtra("trainId", data.getTrainId());
        intent.putExtra("trainTaskId", data.getTrainTaskId());
        intent.putExtra("courseId", data.getCourseId());
        intent.putExtra("isSignUp", data.getIsSignUp());
        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
        intent.putExtra("markType", data.getMarkType());//是否完成
        intent.putExtra("position", mClickPos);
        startActivity(intent);
    }

    /**
     * Opens the special or project list screen, with the isProject extra telling which one.
     */
    private void jumpTo(boolean isFromProject) {
        //跳转到专项列表或者项目列表
        Intent intent = new Intent(this, CourseCenterSpecialAndProjectActivity.class);
        intent.putExtra("isProject", isFromProject);
        startActivity(intent);
    }

    /**
     * Serves pages from mFragments and keeps that list and mCurrentFragment pointing at the
     * fragment instances the FragmentManager actually uses.
     */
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
            // After recreation the FragmentManager can hand back a restored instance instead of
            // the one in mFragments; swapping it in keeps later casts of mCurrentFragment aimed at
            // the live fragment, and the identity check has to run before set overwrites the old
            // reference.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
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
}
