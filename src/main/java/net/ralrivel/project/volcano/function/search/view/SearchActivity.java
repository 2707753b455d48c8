/*
 * Hosts a search screen whose set of fragments depends on the int search type that start() puts in
 * the intent: main, course or study. onCreateFragments and getType both read that extra. Category
 * browsing runs through onCategoryClick and updateCategory. The first tap shows a loading dialog
 * and asks the presenter for categories, and the result is cached in two fields so later taps
 * reuse it. Picking a category opens StudySearchResultActivity for the study type, and an intent
 * action for the course category list otherwise.
 */
package net.ralrivel.project.volcano.function.search.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IntDef;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.CourseCategoryEntity;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.category.entity.CategoryEntity;
import net.ralrivel.project.volcano.function.category.view.Category;
import net.ralrivel.project.volcano.function.category.view.CategoryActivity;
import net.ralrivel.project.volcano.function.course.view.CourseCenterAllFragment;
import net.ralrivel.project.volcano.function.course.view.CourseCenterProjectFragment;
import net.ralrivel.project.volcano.function.course.view.CourseCenterSpecialFragment;
import net.ralrivel.project.volcano.function.find.view.impl.FindQALatestFragment;
import net.ralrivel.project.volcano.function.knowledgebase.view.KnowledgeListFragment;
import net.ralrivel.project.volcano.function.main.view.HomeStudyListCourseFragment;
import net.ralrivel.project.volcano.function.main.view.HomeStudyListProjectFragment;
import net.ralrivel.project.volcano.function.main.view.HomeStudyListSpecialFragment;
import net.ralrivel.project.volcano.function.search.presenter.ISearchPresenter;
import net.ralrivel.project.volcano.function.search.presenter.SearchPresenter;

/**
 * 首页搜索界面
 * 课程搜索界面
 * 学习搜索界面
 */
public class SearchActivity extends SearchBaseActivity<ISearchPresenter> implements ISearchView {
    /**
     * Intent extra key for the search type. It is read with a default of -1 when absent.
     */
    public static final String KEY_SEARCH_TYPE = "SearchActivity.KEY_SEARCH_TYPE";

    /**
     * 首页搜索
     */
    public static final int TYPE_MAIN = 0;
    /**
     * 课程搜索
     */
    public static final int TYPE_COURSE = 1;
    /**
     * 学习搜索
     */
    public static final int TYPE_STUDY = 2;

    /**
     * Raw category data cached from the first updateCategory call. While it is null,
     * onCategoryClick loads categories instead of reusing them.
     */
    private CourseCategoryEntity mCourseCategoryEntity;
    /**
     * Converted once from the first entity. Later updateCategory calls reuse this list even if
     * they are passed a different entity.
     */
    private ArrayList<CategoryEntity> mCategoryList;

    @Override
    public void updateCategory(CourseCategoryEntity entity) {
        // Dismisses the dialog that onCategoryClick shows before loading. It is also called on the
        // cached path, where no dialog was shown.
        LoadingProgressDialog.cancelLoadingDialog();
        if (null == mCategoryList) {
            mCourseCategoryEntity = entity;
            mCategoryList = CategoryEntity.from(entity);
        }
        // Opens the category picker. Main, section and sub-menu clicks all route to the same
        // handler, so any level can be chosen.
        Category.start(this, getString(R.string.res_app_category), mCategoryList, new Category.CategoryCallback() {
            @Override
            public void onMainMenuClick(CategoryActivity activity, CategoryEntity entity) {
                onCategorySelected(activity, entity);
            }

            @Override
            public void onSectionMenuClick(CategoryActivity activity, CategoryEntity entity) {
                onCategorySelected(activity, entity);
            }

            @Override
            public void onSubMenuClick(CategoryActivity activity, CategoryEntity entity) {
                onCategorySelected(activity, entity);
            }

            private void onCategorySelected(CategoryActivity activity, CategoryEntity entity) {
                // The type is read from this activity's intent at selection time. Any value other
                // than TYPE_STUDY, including a missing extra (-1), takes the course-list branch.
                final int searchType = getIntent().getIntExtra(SearchActivity.KEY_SEARCH_TYPE, -1);
                if (searchType == TYPE_STUDY) {
                    Intent intent = new Intent(SearchActivity.this, StudySearchResultActivity.class);
                    intent.putExtra("category", entity);
                    startActivity(intent);
                } else {
                    // An implicit intent addressed by action string, so the target is whatever
                    // activity registers that action.
                    Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_CLASSIFY_CATEGORY_LIST);
                    intent.putExtra("category", entity);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onGetCourseCategoryFailed(String msg) {
        // Only dismisses the dialog and shows the message; the cache stays empty, so the next
        // category tap retries the load.
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(msg);
    }

    public static void start(Context context,
                             @SearchType int searchType) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(KEY_SEARCH_TYPE, searchType);
        context.startActivity(intent);
    }

    @Override
    protected ISearchPresenter createPresenter() {
        return new SearchPresenter(this, this);
    }

    @Override
    protected List<Pair> onCreateFragments() {
        // For example, TYPE_COURSE (1) yields three fragments (course, topic, project). A missing
        // extra gives -1 and reaches the default branch.
        final int searchType = getIntent().getIntExtra(KEY_SEARCH_TYPE, -1);
        List<Pair> fragments = null;
        switch (searchType) {
            case TYPE_MAIN:
                fragments = onCreateSearchMainFragments();
                break;
            case TYPE_COURSE:
                fragments = onCreateSearchCourseFragments();
                break;
            case TYPE_STUDY:
                fragments = onCreateSearchStudyFragments();
                break;
            default:
                throw new IllegalArgumentException("Search type is invalid");
        }
        return fragments;
    }

    @Override
    protected int getType() {
        return getIntent().getIntExtra(KEY_SEARCH_TYPE, -1);
    }

    /**
     * Each Pair couples a tab title with a new fragment. The main type gets five entries, or four
     * when the TenantManager check below returns true.
     */
    private List<Pair> onCreateSearchMainFragments() {
        List<Pair> fragments = new ArrayList<>();
        fragments.add(new Pair("课程", new CourseCenterAllFragment()));
        fragments.add(new Pair("知识", new KnowledgeListFragment()));
        fragments.add(new Pair("专题", new CourseCenterSpecialFragment()));
        fragments.add(new Pair("项目", new CourseCenterProjectFragment()));
        // The Q&A fragment is added only when the tenant check returns false.
        if (!TenantManager.getInstance().isYuanDaEnvironment()) {
            fragments.add(new Pair("问答", new FindQALatestFragment()));
        }

        return fragments;
    }

    private List<Pair> onCreateSearchCourseFragments() {
        List<Pair> fragments = new ArrayList<>();
        fragments.add(new Pair("课程", new CourseCenterAllFragment()));
        fragments.add(new Pair("专题", new CourseCenterSpecialFragment()));
        fragments.add(new Pair("项目", new CourseCenterProjectFragment()));
        return fragments;
    }

    /**
     * Same three titles as the course type, but backed by the HomeStudyList fragments instead of
     * the course-center ones.
     */
    private List<Pair> onCreateSearchStudyFragments() {
        List<Pair> fragments = new ArrayList<>();
        fragments.add(new Pair("课程", new HomeStudyListCourseFragment()));
        fragments.add(new Pair("专题", new HomeStudyListSpecialFragment()));
        fragments.add(new Pair("项目", new HomeStudyListProjectFragment()));
        return fragments;
    }

    @Override
    protected void onCategoryClick() {
        // The first tap loads from the presenter behind a loading dialog. Later taps pass the
        // cached entity straight to updateCategory without reloading.
        if (null == mCourseCategoryEntity) {
            LoadingProgressDialog.showLoadingProgressDialog(this);
            // The loading dialog is dismissed by updateCategory or onGetCourseCategoryFailed, so
            // one of them must follow this request.
            getPresenter().getCourseCategory();
        } else {
            updateCategory(mCourseCategoryEntity);
        }
    }

    // 搜索类型
    @IntDef(value = {TYPE_MAIN, TYPE_COURSE, TYPE_STUDY})
    public @interface SearchType {

    }
}
