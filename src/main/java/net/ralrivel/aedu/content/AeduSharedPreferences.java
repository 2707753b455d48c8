/*
 * Declares a SharedPreferences that can also write one value, write a map of values, or remove a
 * key.
 */
package net.ralrivel.aedu.content;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import java.util.Map;

/**
 * 增强的内部SharedPreferences
 * 提供存值方法
 */
public interface AeduSharedPreferences extends SharedPreferences {
	void put(String key, @NonNull Object obj);
	
	void put(Map<String, ?> maps);
	
	void remove(String key);
}
