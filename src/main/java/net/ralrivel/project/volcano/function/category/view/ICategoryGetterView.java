/*
 * Results a category loader delivers: the loaded list, or a message when loading fails.
 */
package net.ralrivel.project.volcano.function.category.view;

import java.util.ArrayList;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.volcano.function.category.entity.CategoryEntity;

public interface ICategoryGetterView extends IAeduMvpView {
	void updateCategory(ArrayList<CategoryEntity> mCategoryList);

	void onGetCourseCategoryFailed(String msg);
}
