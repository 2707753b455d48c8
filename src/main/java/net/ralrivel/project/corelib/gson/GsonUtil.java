/*
 * Wraps one shared Gson instance, so every caller serializes and parses with the same default
 * settings. The fromJson overloads differ only in how the target type is given, and each ends in a
 * Gson.fromJson call.
 */
package net.ralrivel.project.corelib.gson;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Gson 解析与序列化（共用一个 Gson 实例）
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * Use this overload for generic targets such as a list of entities, because a Class object
     * cannot carry the element type.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return GSON.fromJson(json, typeToken.getType());
    }

    /**
     * 也接受 guava 的 TypeToken（部分调用方用它声明泛型类型）
     */
    public static <T> T fromJson(String json, com.google.common.reflect.TypeToken<T> typeToken) {
        return GSON.fromJson(json, typeToken.getType());
    }
}
