/*
 * Turns a response string into the requested type by delegating to AeduGson.fromJson; instances
 * come only from create, because the constructor is private.
 */
package net.ralrivel.aedu.network.http.convertor;

import java.lang.reflect.Type;

import net.ralrivel.aedu.network.http.AeduGson;
import net.ralrivel.aedu.network.http.IAeduHttpConvertor;

public class AeduHttpGsonConvertor implements IAeduHttpConvertor {
	public static AeduHttpGsonConvertor create() {
		return new AeduHttpGsonConvertor();
	}
	
	private AeduHttpGsonConvertor() {
	}
	
	@Override
	public <T> T convert(String response, Type clazz) {
		return AeduGson.fromJson(response, clazz);
	}
}
