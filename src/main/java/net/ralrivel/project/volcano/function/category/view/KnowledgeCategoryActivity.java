/*
 * Shows a two-level category picker: a vertical list of main categories and, for the selected one,
 * sections of sub-category tags. The data comes from the callback held by the KnowledgeCategory
 * singleton, and the activity passes itself as the provider whose two provide methods receive the
 * lists. The first main list selects entry 0 and requests its sections. Tapping a main row
 * re-selects and requests again. Tapping a tag reports both chosen entities to the callback and
 * closes the screen.
 */
package net.ralrivel.project.volcano.function.category.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.widget.flowlayout.FlowLayout;
import net.ralrivel.project.corelib.widget.flowlayout.TagAdapter;
import net.ralrivel.project.corelib.widget.flowlayout.TagFlowLayout;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.category.presenter.CategoryPresenter;
import net.ralrivel.project.volcano.function.category.presenter.ICategoryPresenter;
import net.ralrivel.project.volcano.function.knowledgebase.entity.CategoryEntity;
import net.ralrivel.project.volcano.function.knowledgebase.entity.CategorySectionEntity;

public class KnowledgeCategoryActivity extends MainframeActivity<ICategoryPresenter> implements ICategoryView, KnowledgeCategory.CategoryProvider {

    @BindView(R.id.rv_course_category_main_list)
    RecyclerView mRvCourseCategoryMainList;

    private MainCategoryAdapter mMainCategoryAdapter;

    @BindView(R.id.layout_course_category_sub_list_container)
    LinearLayout mLayoutCourseCategorySubListContainer;

    @BindView(R.id.layout_course_category_sub_list_scroll_view)
    ScrollView mLayoutCourseCategorySubListScrollView;

    /**
     * -1 means nothing is chosen yet; provideMainCategoryList auto-selects only while this is
     * negative, so a list delivered later keeps the current choice.
     */
    private int mSelectedPosition = -1;

    /**
     * Main category whose sections are shown; it is passed to onSelected as the parent of the
     * tapped tag.
     */
    private CategoryEntity mSelectedMainCategoryEntity;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);

        setContentView(R.layout.activity_course_category);

        mTvHeaderTitle.setGravity(Gravity.CENTER);
        setHeaderLeftView(R.layout.res_app_category_close_button);

        // Binding must follow setContentView, because the bound views live in that layout; the
        // layout manager set next needs the bound RecyclerView.
        ButterKnife.bind(this);
        setHeaderTitle(KnowledgeCategory.getInstance().getCallback().getTitle());
        mRvCourseCategoryMainList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The activity is both the context and the CategoryProvider, so the main list is handed
        // back through provideMainCategoryList.
        KnowledgeCategory.getInstance().getCallback().getMainCategoryItems(this, this);
    }

    @Deprecated
    @Override
    protected ICategoryPresenter createPresenter() {
        // The presenter gets this activity as both arguments, though onCreateAfter fetches its
        // data from the KnowledgeCategory callback.
        return new CategoryPresenter(this, this);
    }

    @Override
    public void provideMainCategoryList(List<CategoryEntity> categoryEntities) {
        // A new adapter is built for each list delivered, so rows from an earlier list are
        // replaced, not merged.
        mMainCategoryAdapter = new MainCategoryAdapter(this, categoryEntities);
        mRvCourseCategoryMainList.setAdapter(mMainCategoryAdapter);
        mMainCategoryAdapter.setOnClickListener(mOnItemClickListener);
        // Auto-selection happens once: with the position still -1 and a non-empty list, entry 0 is
        // selected and its sections are requested; an empty list leaves nothing selected and
        // requests nothing.
        if (mSelectedPosition < 0 && categoryEntities.size() > 0) {
            mSelectedPosition = 0;
            mSelectedMainCategoryEntity = categoryEntities.get(0);
            KnowledgeCategory.getInstance().getCallback().getSubCategoryItems(this, mSelectedMainCategoryEntity, this);
        }
    }

    /**
     * Rebuilds the sub pane from scratch: old views are removed, then each section with at least
     * one sub entity adds a title view and a tag flow view.
     */
    @Override
    public void provideSubCatgorySectionList(List<CategorySectionEntity> categorySectionEntities) {
        mLayoutCourseCategorySubListContainer.removeAllViews();
        // Posted so the jump to the top runs after this method returns, once the new content is in
        // the container; each new main category starts at the top of the pane.
        mLayoutCourseCategorySubListScrollView.post(new Runnable() {
            @Override
            public void run() {
                mLayoutCourseCategorySubListScrollView.scrollTo(0, 0);
                mLayoutCourseCategorySubListScrollView.smoothScrollTo(0, 0);
            }
        });
        CategorySectionEntity categorySectionEntity;
        for (int i = 0; i < categorySectionEntities.size(); i++) {
            categorySectionEntity = categorySectionEntities.get(i);
            // The index is set before the empty check, so it always matches the position in the
            // input list; with three sections where the second is empty, views appear for sections
            // 0 and 2.
            categorySectionEntity.setIndex(i);
            // 当没有子类目项时不显示section项，防止出现只有section布局没有具体类目的尴尬场面
            if (categorySectionEntity.getSubEntitys().size() == 0) {
                continue;
            }
            View sectionView = getLayoutInflater().inflate(R.layout.activity_course_category_sub_section_layout, null, false);
            mLayoutCourseCategorySubListContainer.addView(sectionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tvCourseCategorySubSectionText = sectionView.findViewById(R.id.tv_course_category_sub_list_section_text);
            tvCourseCategorySubSectionText.setText(categorySectionEntity.getName());

            View subItemView = getLayoutInflater().inflate(R.layout.activity_course_category_sub_items_layout, null, false);
            mLayoutCourseCategorySubListContainer.addView(subItemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TagFlowLayout gvSubItemGridView = subItemView.findViewById(R.id.gv_course_category_sub_item_grid_view);
            CourseCategorySubAdapter courseCategorySubAdapter = new CourseCategorySubAdapter(categorySectionEntity.getSubEntitys());
            gvSubItemGridView.setAdapter(courseCategorySubAdapter);
            gvSubItemGridView.setOnTagClickListener(mOnSubCatrgoryClickListener);
            // Stores the section's index in the input list, skipped sections included, so the tags
            // here can be 0 and 2 with nothing for 1.
            gvSubItemGridView.setTag(R.id.category_main_index, i);
        }
        // A second reset is posted after the views are added, so the pane again ends at the top.
        mLayoutCourseCategorySubListScrollView.post(new Runnable() {
            @Override
            public void run() {
                mLayoutCourseCategorySubListScrollView.scrollTo(0, 0);
                mLayoutCourseCategorySubListScrollView.smoothScrollTo(0, 0);
            }
        });
    }

    /**
     * Handles a tap on any sub-category tag. The tapped entity is read back from that tag layout's
     * own adapter and reported with the current main entity, and then the activity finishes.
     */
    private TagFlowLayout.OnTagClickListener mOnSubCatrgoryClickListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            KnowledgeCategory.getInstance().getCallback().onSelected(KnowledgeCategoryActivity.this, mSelectedMainCategoryEntity,
                    (CategoryEntity) ((TagFlowLayout) parent).getAdapter().getItem(position));
            finish();
            return true;
        }
    };

    /**
     * Turns each sub entity into a tag view inflated without a parent. getView also writes the
     * tag's position into the entity.
     */
    private class CourseCategorySubAdapter extends TagAdapter<CategoryEntity> {

        CourseCategorySubAdapter(List<CategoryEntity> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, CategoryEntity categoryEntity) {
            categoryEntity.setIndex(position);
            View tagView = getLayoutInflater().inflate(R.layout.activity_course_category_sub_list_item, null, false);
            TextView tvCourseCategorySubGridItemText = tagView.findViewById(R.id.tv_course_category_sub_grid_item_text);
            tvCourseCategorySubGridItemText.setText(categoryEntity.getName());
            return tagView;
        }
    }

    /**
     * Updating mSelectedPosition before notifyDataSetChanged lets every rebound row compare its
     * position with the new selection, which moves the highlight. Sections are requested on every
     * tap, even for the row already selected. Long presses return false and do nothing else.
     */
    private BaseRecyclerViewAdapter.OnItemClickListener mOnItemClickListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void onClick(int position, View view) {
            mSelectedPosition = position;
            mSelectedMainCategoryEntity = mMainCategoryAdapter.getData(position);
            KnowledgeCategory.getInstance().getCallback().getSubCategoryItems(KnowledgeCategoryActivity.this, mSelectedMainCategoryEntity, KnowledgeCategoryActivity.this);
            mMainCategoryAdapter.notifyDataSetChanged();
        }

        @Override
        public boolean onLongClick(int position, View view) {
            return false;
        }
    };

    /**
     * Adapter for the main list; each row is a CategoryMainViewHolder built from the main list
     * item layout.
     */
    private class MainCategoryAdapter extends BaseRecyclerViewAdapter<CategoryEntity> {

        public MainCategoryAdapter(@NonNull Context context) {
            super(context);
        }

        MainCategoryAdapter(@NonNull Context context, @NonNull List<CategoryEntity> data) {
            super(context, data);
        }

        @Override
        public ViewHolder<CategoryEntity> onCreateViewHolder(RecyclerView parent, int viewType) {
            return new CategoryMainViewHolder(inflate(R.layout.activity_course_category_main_list_item));
        }
    }

    /**
     * A non-static inner class, so update can read the activity's mSelectedPosition.
     */
    class CategoryMainViewHolder extends BaseRecyclerViewAdapter.ViewHolder<CategoryEntity> {

        @BindView(R.id.tv_course_category_main_list_item_text)
        TextView mTvCourseCategoryMainListItemText;

        @BindView(R.id.layout_course_category_main_list_item_bg)
        FrameLayout mLayoutCourseCategoryMainListItemBg;

        CategoryMainViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void update(int position, CategoryEntity data) {
            data.setIndex(position);
            mTvCourseCategoryMainListItemText.setText(data.getName());
            mTvCourseCategoryMainListItemText.setSelected(mSelectedPosition == position);
            mLayoutCourseCategoryMainListItemBg.setVisibility(mSelectedPosition == position ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
