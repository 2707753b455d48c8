package net.ralrivel.project.volcano.function.category.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.ralrivel.project.volcano.function.category.entity.CategoryEntity;

/**
 * Hands the callback and the list to CategoryActivity through these static maps, keyed by
 * generated ids, because a callback object cannot travel in an Intent. CategoryActivity removes
 * both entries in onDestroy once it finishes.
 */
public class Category {
	static final String KEY_CALLBACK_ID = "callbackId";
	static final String KEY_DATA_ID = "dataId";
	static final Map<String, CategoryCallback> callbacks = new HashMap<>();
	static final Map<String, ArrayList<CategoryEntity>> categories = new HashMap<>();

	public interface CategoryCallback {
		void onMainMenuClick(CategoryActivity activity, CategoryEntity entity);
		void onSectionMenuClick(CategoryActivity activity, CategoryEntity entity);
		void onSubMenuClick(CategoryActivity activity, CategoryEntity entity);
	}

	/**
	 * 打开系统课程分类模块
	 * @param context Activity的上下文对象
	 * @param title 课程分类模块标题
	 * @param categoryList 课程分类数据列表
	 * @param callback 选择事件的回调，要求不为null
	 */
	public static void start(Context context, String title, ArrayList<CategoryEntity> categoryList, @NonNull CategoryCallback callback) {
		String callbackId = genCallbackId();
		callbacks.put(callbackId, callback);
		// The data key is derived from the callback id. For example, "callback_5_42" gives
		// "callback_5_42.data".
		String dataId = callbackId + ".data";
		categories.put(dataId, categoryList);
		Intent intent = new Intent(context, CategoryActivity.class);
		intent.putExtra(KEY_CALLBACK_ID, callbackId);
		intent.putExtra(KEY_DATA_ID, dataId);
		intent.putExtra("title", title);
		// The list also goes out as a parcelable extra, but CategoryActivity reads it from the
		// categories map instead.
		intent.putParcelableArrayListExtra("categoryList", categoryList);
		context.startActivity(intent);
	}

	private static String genCallbackId() {
		// Joins the current time in milliseconds with a random number from 0 to 999.
		return String.format(Locale.getDefault(), "callback_%d_%d", System.currentTimeMillis(), (int)(Math.random() * 1000));
	}
}
