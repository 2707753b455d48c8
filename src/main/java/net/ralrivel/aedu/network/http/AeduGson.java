/*
 * Shares one Gson instance and offers only its parsing of JSON text into a given reflected type.
 */
package net.ralrivel.aedu.network.http;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The framework's shared Gson.
 */
public class AeduGson {
	private static final Gson GSON = new Gson();
	
	private AeduGson() {
	}
	
	public static <T> T fromJson(String json, Type type) {
		return GSON.fromJson(json, type);
	}
}
