/*
 * Loads a category tree of one of two kinds, course center or knowledge, and then opens the
 * category picker with it. start shows a loading dialog and asks the presenter for the matching
 * tree. The presenter answers through updateCategory on success or onGetCourseCategoryFailed on
 * failure, and both close the dialog. updateCategory picks a title for the kind and passes
 * Category.start a callback that turns any selection into an Intent for that kind's list screen.
 */
package net.ralrivel.project.volcano.function.category.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.category.entity.CategoryEntity;
import net.ralrivel.project.volcano.function.category.presenter.CategoryGetterPresenter;
import net.ralrivel.project.volcano.function.category.presenter.ICategoryGetterPresenter;

public class CategoryGetter implements ICategoryGetterView {

	public static final int TYPE_COURSE_CENTER = 1;
	public static final int TYPE_KNOWLEDGE = 2;
	/**
	 * Only TYPE_COURSE_CENTER and TYPE_KNOWLEDGE lead anywhere: for any other value start does
	 * nothing, and a picker would get the generic title and start nothing on selection.
	 */
	private final int mType;
	private Context mContext;
	private ICategoryGetterPresenter mPresenter;

	public CategoryGetter(Activity context, int type) {
		mContext = context;
		mType = type;
		mPresenter = new CategoryGetterPresenter(context, this);
	}

	public void start() {
		if (TYPE_COURSE_CENTER == mType) {
			LoadingProgressDialog.showLoadingProgressDialog(mContext);
			mPresenter.getCourseCategory();
		}
		else if (TYPE_KNOWLEDGE == mType) {
			LoadingProgressDialog.showLoadingProgressDialog(mContext);
			mPresenter.getKnowledgeCategory();
		}
	}

	@Override
	public void updateCategory(ArrayList<CategoryEntity> mCategoryList) {
		LoadingProgressDialog.cancelLoadingDialog();

		String title = "分类";
		if (TYPE_COURSE_CENTER == mType) {
			title = "课程分类";
		}
		else if (TYPE_KNOWLEDGE == mType) {
			title = "知识分类";
		}
		// The callback holds this CategoryGetter and reads mType and mContext at click time. It
		// stays in Category.callbacks until CategoryActivity finishes.
		Category.start(mContext, title, mCategoryList, new Category.CategoryCallback() {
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

			// All three kinds of tap land here, so a main category, a section and a tag item open
			// the same screen with the chosen entity under "category". The new screen is started
			// from mContext, the constructor's Activity, and the CategoryActivity is not finished.
			private void onCategorySelected(CategoryActivity activity, CategoryEntity entity) {
				if (TYPE_COURSE_CENTER == mType) {
					Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_CLASSIFY_CATEGORY_LIST);
					intent.putExtra("category", entity);
					mContext.startActivity(intent);
				} else if (TYPE_KNOWLEDGE == mType) {
					Intent intent = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_CLASSIFY_LIST1);
					intent.putExtra("category", entity);
					intent.putExtra("isSearchingData", false);
					mContext.startActivity(intent);
				}
			}
		});
	}

	/**
	 * Drops the references to the presenter and to the Activity.
	 */
	public void destroy() {
		mPresenter = null;
		mContext = null;
	}

	@Override
	public void onGetCourseCategoryFailed(String msg) {
		LoadingProgressDialog.cancelLoadingDialog();
		AeduToastUtil.show(msg);
	}
}
