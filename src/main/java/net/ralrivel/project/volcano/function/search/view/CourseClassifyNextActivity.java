/*
 * Shows the courses under one category, with a horizontal strip of its sub-categories above a
 * course list fragment. onCreateAfter reads the category and the sub-category list from the
 * launching Intent and passes the category code and the "ename" extra to the fragment. It then
 * fills the strip, adding a "全部" entry that points back at the parent code. Tapping a strip item
 * marks it in the adapter and tells the fragment to reload with that item's code, and the search
 * button opens a search screen for the same category.
 */
package net.ralrivel.project.volcano.function.search.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.CourseListEntity;
import net.ralrivel.project.corelib.entity.course.CourseOrKnowledgeCategoryEntity;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.category.entity.CategoryEntity;
import net.ralrivel.project.volcano.function.course.view.CourseCenterAllFragment;
import net.ralrivel.project.volcano.function.search.adapter.CourseOrKnowledgeNextCategoryAdapter;

public class CourseClassifyNextActivity extends MainframeActivity {

    @BindView(R.id.course_classify_search_image_btn)
    ImageButton mSearchImageBtn;
    @BindView(R.id.tv_course_classify_name)
    TextView mClassifyName;
    @BindView(R.id.rc_course_category_next_top)
    RecyclerView mTopListRv;

    /**
     * Created with the field so onCreateAfter can give it arguments before the transaction
     * attaches it, and so strip clicks reach this same instance.
     */
    private CourseCenterAllFragment mFragment = new CourseCenterAllFragment();
    private CategoryEntity mCurrentCategory;
    private List<CourseOrKnowledgeCategoryEntity> mNextCategoryList = new ArrayList<>();
    CourseOrKnowledgeNextCategoryAdapter mAdapter;

    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_course_classify_next);
        ButterKnife.bind(this);
        setHeaderPanelVisibility(View.GONE);
        mTopListRv.setLayoutManager(new LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false));
        // The "category" extra must be present, because its name and code are read just below with
        // no null check.
        mCurrentCategory = getIntent().getParcelableExtra("category");
        mNextCategoryList = (List<CourseOrKnowledgeCategoryEntity>) getIntent().getSerializableExtra("courseCategoryList");
        mClassifyName.setText(mCurrentCategory.getName());
        Bundle args = new Bundle();
        args.putString("ename", getIntent().getStringExtra("ename"));
        args.putString("categoryCode", mCurrentCategory.getCode());
        args.putBoolean("isSearch", true);
        mFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container_course_classify, mFragment).commit();

        // A missing list hides the strip. An empty list also hides it, but the "全部" entry and the
        // adapter are still created below.
        if (mNextCategoryList == null) {
            mTopListRv.setVisibility(View.GONE);
        } else {
            if (mNextCategoryList.size() == 0) {
                mTopListRv.setVisibility(View.GONE);
            } else {
                mTopListRv.setVisibility(View.VISIBLE);
            }

            CourseOrKnowledgeCategoryEntity allEntity = new CourseOrKnowledgeCategoryEntity();
            allEntity.setEcode(mCurrentCategory.getCode());
            allEntity.setEname("全部");
            // Index 0 always holds the parent category. For example, sub-categories [A, B] become
            // [全部, A, B], and tapping position 0 reloads the whole category.
            mNextCategoryList.add(0, allEntity);
            mAdapter = new CourseOrKnowledgeNextCategoryAdapter(CourseClassifyNextActivity.this, mNextCategoryList);
            mTopListRv.setAdapter(mAdapter);

            mAdapter.setClick(new CourseOrKnowledgeNextCategoryAdapter.TopClickListClick() {
                @Override
                public void topicListClick(int pos) {
                    // The tapped position is marked before the reload. The code sent to the
                    // fragment is read from the adapter's data, which is this same list with "全部"
                    // at 0.
                    mAdapter.getFlag(pos, 1);
                    mFragment.onClickNextCategory(mAdapter.getData().get(pos).getEcode());
                }

                @Override
                public void saveFocus(int pos) {

                }
            });
        }
    }

    @OnClick(R.id.ib_back_course_classify)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.course_classify_search_image_btn)
    public void onSearchClicked() {
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_CLASSIFY_CATEGORY_SEARCH);
        intent.putExtra("category", mCurrentCategory);
        startActivity(intent);
    }

    public void update(CourseListEntity entity) {
        if (entity == null) {
            entity = new CourseListEntity();
        }
    }

    /**
     * Hides the search button when there is nothing to search in. INVISIBLE keeps the button's
     * space in the layout.
     */
    public void noData() {
        mSearchImageBtn.setVisibility(View.INVISIBLE);
    }
}
