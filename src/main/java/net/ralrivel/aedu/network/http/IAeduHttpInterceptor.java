package net.ralrivel.aedu.network.http;

import java.util.Map;

/**
 * Sees, and may replace, the parameters of every request before it is sent.
 */
public interface IAeduHttpInterceptor {
	Map<String, String> intercept(Map<String, String> in);
}
