/*
 * Returns the response string itself, cast unchecked to the caller's type T; instances come only
 * from create, because the constructor is private.
 */
package net.ralrivel.aedu.network.http.convertor;

import java.lang.reflect.Type;

import net.ralrivel.aedu.network.http.IAeduHttpConvertor;

public class AeduHttpStringConvertor implements IAeduHttpConvertor {
	public static AeduHttpStringConvertor create() {
		return new AeduHttpStringConvertor();
	}
	
	private AeduHttpStringConvertor() {
	}
	
	@Override
	public <T> T convert(String response, Type clazz) {
		return (T) response;
	}
}
