package net.ralrivel.aedu.network.http;

import java.io.File;
import java.util.Map;

/**
 * Requests against one root address. url is resolved against the root (an absolute url is used
 * as it is); headers may be null. The callback is called on a background thread.
 */
public interface IAeduHttpService {
	/**
	 * GET with params as the query.
	 */
	<T> IAeduHttpCall get(String url, Map<String, String> headers, Map<String, String> params, Callback<T> callback);
	
	/**
	 * POST with params as a form body.
	 */
	<T> IAeduHttpCall post(String url, Map<String, String> headers, Map<String, String> params, Callback<T> callback);
	
	/**
	 * Multipart POST of params and files, each file under its map key.
	 */
	<T> IAeduHttpCall upload(String url, Map<String, String> headers, Map<String, String> params, Map<String, File> files, Callback<T> callback);
	
	/**
	 * Receives either the converted response (HTTP 2xx) or the error: a failed connection, a
	 * non-2xx status, or a body the convertor could not convert.
	 */
	interface Callback<T> {
		void onSuccess(IAeduHttpResponse<T> response);
		
		void onError(Throwable throwable);
	}
}
