/*
 * Passes a string map through unchanged, except that a null map becomes a new empty HashMap.
 */
package net.ralrivel.aedu.network.http;

import java.util.HashMap;
import java.util.Map;

class AeduHttpDefaultInterceptor implements IAeduHttpInterceptor {
	public AeduHttpDefaultInterceptor() {
	}
	
	@Override
	public Map<String, String> intercept(Map<String, String> in) {
		if (in == null) {
			return new HashMap<>();
		}
		return in;
	}
}
