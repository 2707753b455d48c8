/*
 * Reads and writes values in one private SharedPreferences file. String lists and other objects
 * are turned into json with GsonUtil on save and parsed back on read. A key must therefore be read
 * with the same kind of getter it was saved with.
 */
package net.ralrivel.project.corelib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.ralrivel.project.corelib.gson.GsonUtil;

/**
 * 应用的 SharedPreferences 存取；列表与对象按 json 存成字符串
 */
public class PreferenceUtils {
    private static final String PREFERENCE_NAME = "volcano_preference";

    private final SharedPreferences mPreferences;

    public PreferenceUtils(Context context) {
        // Keeps the application context, so an instance does not hold an Activity alive.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public void save(String key, String value) {
        // apply writes to disk in the background, while the new value is visible to the getters at
        // once.
        mPreferences.edit().putString(key, value).apply();
    }

    public void save(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void save(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * A List<String> argument picks this overload over save(String, Object); both store the json
     * string.
     */
    public void save(String key, List<String> value) {
        save(key, GsonUtil.toJson(value));
    }

    /**
     * 对象存为其 json
     */
    public void save(String key, Object value) {
        save(key, GsonUtil.toJson(value));
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    /**
     * 未保存过时返回 defValue
     */
    public List<String> getStringList(String key, List<String> defValue) {
        String json = mPreferences.getString(key, null);
        // A missing key or an empty string returns defValue; otherwise the stored json is parsed
        // as a list of strings.
        if (TextUtils.isEmpty(json)) {
            return defValue;
        }
        return GsonUtil.fromJson(json, new TypeToken<List<String>>() {
        });
    }

    /**
     * 未保存过或保存的是空串时返回 null
     */
    public <T> T getObject(String key, Class<T> clazz) {
        String json = mPreferences.getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtil.fromJson(json, clazz);
    }
}
