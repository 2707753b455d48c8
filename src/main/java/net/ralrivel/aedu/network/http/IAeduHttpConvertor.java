package net.ralrivel.aedu.network.http;

import java.lang.reflect.Type;

/**
 * Turns a response body into the type that the request's callback expects.
 */
public interface IAeduHttpConvertor {
	<T> T convert(String response, Type clazz);
}
