/*
 * Keeps one callback in a process-wide singleton and starts the activity for the
 * knowledge-category Intent action. The Intent only names the action, so the callback is stored
 * here and handed back through getCallback. The callback supplies the title and fills main and
 * section lists through a CategoryProvider. It also receives the final main and sub choice. Each
 * start replaces the stored callback, which stays referenced until the next start.
 */
package net.ralrivel.project.volcano.function.category.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import java.util.List;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.volcano.function.knowledgebase.entity.CategoryEntity;
import net.ralrivel.project.volcano.function.knowledgebase.entity.CategorySectionEntity;

public class KnowledgeCategory {
	private static KnowledgeCategory mInstance = null;
	/**
	 * Only one callback is held at a time; a new start overwrites it.
	 */
	private CategoryCallback mCourseCategoryCallback;

	private KnowledgeCategory() {

	}

	public static KnowledgeCategory getInstance() {
		if (mInstance == null) {
			synchronized (KnowledgeCategory.class) {
				if (mInstance == null) {
					mInstance = new KnowledgeCategory();
				}
			}
		}
		return mInstance;
	}

	public interface CategoryProvider {
		void provideMainCategoryList(List<CategoryEntity> categoryEntities);
		void provideSubCatgorySectionList(List<CategorySectionEntity> categorySectionEntities);
	}

	public interface CategoryCallback {
		String getTitle();

		void getMainCategoryItems(Activity activity, CategoryProvider provider);
		void getSubCategoryItems(Activity activity, CategoryEntity mainCategoryItem, CategoryProvider provider);

		void onSelected(Activity activity, CategoryEntity mainCategoryItem, CategoryEntity subCategoryItem);
	}

	public CategoryCallback getCallback() {
		return mCourseCategoryCallback;
	}

	public void start(Context context, @NonNull CategoryCallback callback) {
		mCourseCategoryCallback = callback;
		context.startActivity(new Intent(IntentActionContants.INTENT_ACTION_CATEGORY_KNOWLEDGE));
	}
}
