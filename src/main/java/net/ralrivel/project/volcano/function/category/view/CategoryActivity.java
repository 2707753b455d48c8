/*
 * Shows a two-level category picker. On one side is a vertical list of main categories; on the
 * other, each section of the selected category appears, followed by a tag grid of its children.
 * onCreateAfter reads a callback id and a data id from the Intent and fetches the list from
 * Category's static maps. It then either shows the no-data layout or calls provideMainMenus, which
 * selects the first entry and builds its sections. Tapping a main row rebuilds the sections, while
 * taps on the header button, a section or a tag go to the callback looked up by callbackId.
 */
package net.ralrivel.project.volcano.function.category.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.widget.flowlayout.FlowLayout;
import net.ralrivel.project.corelib.widget.flowlayout.TagAdapter;
import net.ralrivel.project.corelib.widget.flowlayout.TagFlowLayout;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.category.entity.CategoryEntity;
import net.ralrivel.project.volcano.function.category.presenter.CategoryPresenter;
import net.ralrivel.project.volcano.function.category.presenter.ICategoryPresenter;

public class CategoryActivity extends MainframeActivity<ICategoryPresenter>
	implements ICategoryView {

	@BindView(R.id.rv_course_category_main_list)
	RecyclerView mRvCourseCategoryMainList;
	@BindView(R.id.main_menu_click_button)
	View mMainMenuClickButton;
	@BindView(R.id.tv_current_selected_main_category_name)
	TextView mSelectedMainMenuTextView;
	@BindView(R.id.layout_course_category_sub_list_container)
	LinearLayout mLayoutCourseCategorySubListContainer;
	@BindView(R.id.layout_course_category_sub_list_scroll_view)
	ScrollView mLayoutCourseCategorySubListScrollView;
	private MainCategoryAdapter mMainCategoryAdapter;
	/**
	 * -1 means no main category is chosen yet. provideMainMenus picks entry 0 only while this is
	 * negative, and each row holder compares it with its own position to draw the highlight.
	 */
	private int mSelectedPosition = -1;
	/**
	 * This entity is what onMainMenuClick reports; it stays null while the list is null or empty.
	 */
	private CategoryEntity mSelectedMainCategoryEntity;

	/**
	 * These two layouts are found directly rather than through binding; for a null or empty list
	 * the first is shown and the second hidden.
	 */
	private RelativeLayout mNoDataRl;
	private LinearLayout mHasDataLl;

	/**
	 * Keys into Category.callbacks and Category.categories, read from the Intent and used to
	 * remove both entries in onDestroy.
	 */
	private String callbackId;
	private String dataId;

	/**
	 * Reports whichever main category is selected at click time; once the callback entry has been
	 * removed, the tap does nothing.
	 */
	@OnClick(R.id.main_menu_click_button)
	public void onMainMenuClick(View view) {
		Category.CategoryCallback callback = Category.callbacks.get(callbackId);
		if (callback != null) {
			callback.onMainMenuClick(this, mSelectedMainCategoryEntity);
		}
	}

	@Override
	protected void onCreateAfter(Bundle savedInstanceState) {
		super.onCreateAfter(savedInstanceState);

		if (getIntent().hasExtra("title")) {
			setHeaderTitle(getIntent().getStringExtra("title"));
		}

		// Each missing extra or map entry throws, so the screen only opens after Category.start
		// has stored both entries under the ids it put in the Intent.
		if (!getIntent().hasExtra(Category.KEY_CALLBACK_ID)) {
			throw new RuntimeException("CategoryActivity should be started using the way:Category.getInstance().start(Context, @NonNull CategoryCallback)");
		}
		this.callbackId = getIntent().getStringExtra(Category.KEY_CALLBACK_ID);
		if (!Category.callbacks.containsKey(callbackId)) {
			throw new RuntimeException("CategoryActivity should be started using the way:Category.getInstance().start(Context, @NonNull CategoryCallback)");
		}

		if (!getIntent().hasExtra(Category.KEY_DATA_ID)) {
			throw new RuntimeException("CategoryActivity should be started using the way:Category.getInstance().start(Context, @NonNull CategoryCallback)");
		}
		this.dataId = getIntent().getStringExtra(Category.KEY_DATA_ID);
		if (!Category.categories.containsKey(dataId)) {
			throw new RuntimeException("CategoryActivity should be started using the way:Category.getInstance().start(Context, @NonNull CategoryCallback)");
		}
		// The list comes from the shared map, not from the categoryList extra that Category.start
		// also puts in the Intent.
		ArrayList<CategoryEntity> mCategoryList = Category.categories.get(dataId);

		// ButterKnife.bind has to follow setContentView so the bound ids exist in the inflated
		// layout.
		setContentView(R.layout.activity_course_category);
		ButterKnife.bind(this);
		mNoDataRl = (RelativeLayout) findViewById(R.id.rl_knowledge_no_data);
		mHasDataLl = (LinearLayout) findViewById(R.id.rl_knowledge_has_data);

        mRvCourseCategoryMainList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A null list and an empty list both show only the no-data layout and return before any
        // adapter is set.
        if (mCategoryList == null) {
        	mNoDataRl.setVisibility(View.VISIBLE);
        	mHasDataLl.setVisibility(View.GONE);
        	return;
        }
        if (mCategoryList.size() == 0) {
        	mNoDataRl.setVisibility(View.VISIBLE);
        	mHasDataLl.setVisibility(View.GONE);
        	return;
        }
        provideMainMenus(mCategoryList);
	}

	@Override
	@Deprecated
	protected ICategoryPresenter createPresenter() {
		return new CategoryPresenter(this, this);
	}

	/**
	 * Replaces the adapter and clears the section area. Only while nothing is selected
	 * (mSelectedPosition below 0) does it select entry 0, show its name and build its sections; a
	 * fresh screen with three main categories therefore opens with row 0 highlighted.
	 */
	public void provideMainMenus(List<CategoryEntity> entities) {
		mMainCategoryAdapter = new MainCategoryAdapter(this, entities);
        mRvCourseCategoryMainList.setAdapter(mMainCategoryAdapter);
        mMainCategoryAdapter.setOnClickListener(mOnItemClickListener);
        mLayoutCourseCategorySubListContainer.removeAllViews();
        if (mSelectedPosition < 0 && entities.size() > 0) {
        	mSelectedPosition = 0;
			mSelectedMainCategoryEntity = entities.get(mSelectedPosition);
			mSelectedMainMenuTextView.setText(mSelectedMainCategoryEntity.getName());
			provideSectionMenus(mSelectedMainCategoryEntity.getChildren());
        }
	}

	/**
	 * Rebuilds the right-hand area from scratch, adding for each section a header row and, when it
	 * has children, a TagFlowLayout of them directly below. Each section's index is set to its
	 * place in this list; the third section, for example, gets 2.
	 */
	public void provideSectionMenus(List<CategoryEntity> sectionEntities) {
		mLayoutCourseCategorySubListContainer.removeAllViews();
		// The scroll is posted so it runs after the queued layout of the new children, and the
		// same runnable is posted again once they are all added, so the area opens at its top.
		mLayoutCourseCategorySubListScrollView.post(new Runnable() {
			@Override
			public void run() {
				mLayoutCourseCategorySubListScrollView.scrollTo(0, 0);
				mLayoutCourseCategorySubListScrollView.smoothScrollTo(0, 0);
			}
		});
		LayoutInflater layoutInflater = getLayoutInflater();
		for ( int i = 0; i < sectionEntities.size(); i++) {
			CategoryEntity section = sectionEntities.get(i);
			section.setIndex(i);
			// Inflated without a parent, so the row's own layout params are dropped; the
			// MATCH_PARENT by WRAP_CONTENT params given to addView take their place.
			View sectionView = layoutInflater.inflate(R.layout.activity_course_category_sub_section_layout, null, false);
			mLayoutCourseCategorySubListContainer.addView(sectionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			((TextView)sectionView.findViewById(R.id.tv_course_category_sub_list_section_text)).setText(section.getName());
			// The listener captures the section shown in this row, so each header reports its own
			// entity.
			sectionView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Category.CategoryCallback callback = Category.callbacks.get(callbackId);
					if (callback != null) {
						callback.onSectionMenuClick(CategoryActivity.this, section);
					}
				}
			});
			// Sections with no children get no grid; getChildren() must not return null here
			// because size() is called on it.
			if (section.getChildren().size() > 0) {
				View subitemView = layoutInflater.inflate(R.layout.activity_course_category_sub_items_layout, null, false);
				mLayoutCourseCategorySubListContainer.addView(subitemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				TagFlowLayout tagFlowLayout = (TagFlowLayout) subitemView.findViewById(R.id.gv_course_category_sub_item_grid_view);
				CourseCategorySubAdapter adapter = new CourseCategorySubAdapter(section.getChildren());
				tagFlowLayout.setAdapter(adapter);
				tagFlowLayout.setOnTagClickListener(mOnSubCatrgoryClickListener);
				tagFlowLayout.setTag(R.id.category_main_index, Integer.valueOf(i));
			}
		}
		mLayoutCourseCategorySubListScrollView.post(new Runnable() {
			@Override
			public void run() {
				mLayoutCourseCategorySubListScrollView.scrollTo(0, 0);
				mLayoutCourseCategorySubListScrollView.smoothScrollTo(0, 0);
			}
		});
	}

	/**
	 * One listener is shared by every section grid. The item comes from the adapter of the grid
	 * that was tapped, so position counts only within that section's children. Returning true
	 * reports the tag tap as handled.
	 */
	private TagFlowLayout.OnTagClickListener mOnSubCatrgoryClickListener = new TagFlowLayout.OnTagClickListener() {

		@Override
		public boolean onTagClick(View view, int position, FlowLayout parent) {
			Category.CategoryCallback callback = Category.callbacks.get(callbackId);
			if (callback != null) {
				callback.onSubMenuClick(CategoryActivity.this, (CategoryEntity) ((TagFlowLayout) parent).getAdapter().getItem(position));
			}
			return true;
		}
	};

	/**
	 * Records the tapped position and entity, shows the name, rebinds every row so the old
	 * highlight clears, then rebuilds the sections. For example, with row 2 selected, tapping row
	 * 0 sets mSelectedPosition to 0 and row 2's background becomes invisible.
	 */
	private BaseRecyclerViewAdapter.OnItemClickListener mOnItemClickListener = new BaseRecyclerViewAdapter.OnItemClickListener() {

		@Override
		public void onClick(int position, View v) {
			mSelectedPosition = position;
			mSelectedMainCategoryEntity = mMainCategoryAdapter.getData(position);
			mSelectedMainMenuTextView.setText(mSelectedMainCategoryEntity.getName());
			mMainCategoryAdapter.notifyDataSetChanged();
			provideSectionMenus(mSelectedMainCategoryEntity.getChildren());
		}

		@Override
		public boolean onLongClick(int position, View v) {
			// Long presses are left unconsumed.
			return false;
		}
	};

	@Override
	protected void onDestroy() {
		// Removing both entries releases the callback and the list once the screen finishes; a
		// screen made anew (turned, say) finds them again. After this, clicks find no callback.
		if (isFinishing() && !TextUtils.isEmpty(callbackId)) {
			Category.callbacks.remove(callbackId);
		}
		if (isFinishing() && !TextUtils.isEmpty(dataId)) {
			Category.categories.remove(dataId);
		}
		super.onDestroy();
	}

	/**
	 * Adapter for the main list; each row is inflated from the list-item layout and wrapped in a
	 * CategoryMainViewHolder.
	 */
	private class MainCategoryAdapter extends BaseRecyclerViewAdapter<CategoryEntity> {

		MainCategoryAdapter(@NonNull Context context, @NonNull List<CategoryEntity> data) {
			super(context, data);
		}

		@Override
		public ViewHolder<CategoryEntity> onCreateViewHolder(RecyclerView parent, int viewType) {
			return new CategoryMainViewHolder(inflate(R.layout.activity_course_category_main_list_item));
		}
	}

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

	/**
	 * Feeds one section's children to its TagFlowLayout, inflating a fresh tag view on each
	 * getView call.
	 */
	private class CourseCategorySubAdapter extends TagAdapter<CategoryEntity> {

		CourseCategorySubAdapter(List<CategoryEntity> datas) {
			super(datas);
		}

		@Override
		public View getView(FlowLayout parent, int position, CategoryEntity entity) {
			// The index set here is the child's place within its own section, not within the whole
			// tree.
			entity.setIndex(position);
			View view = getLayoutInflater().inflate(R.layout.activity_course_category_sub_list_item, null, false);
			((TextView)view.findViewById(R.id.tv_course_category_sub_grid_item_text)).setText(entity.getName());
			return view;
		}
	}
}
