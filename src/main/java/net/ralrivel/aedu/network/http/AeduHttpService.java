/*
 * Sends okhttp requests against one root url and hands the outcome to the caller's Callback. get,
 * post and upload each pass params through the interceptor before building the query, form or
 * multipart body. They then call enqueue, which reads the callback's declared type with
 * responseType, runs the call on okhttp's threads and turns the response into onSuccess or
 * onError. The returned IAeduHttpCall only wraps okhttp's cancel; enqueue checks isCanceled before
 * every callback.
 */
package net.ralrivel.aedu.network.http;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.Map;

import net.ralrivel.aedu.exceptions.AeduException;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * IAeduHttpService on okhttp: params pass the interceptor, the response body the convertor, into
 * the type that the callback declares for Callback's T (String when it declares none).
 */
class AeduHttpService implements IAeduHttpService {
	private final HttpUrl mBaseUrl;
	private final OkHttpClient mClient;
	private final IAeduHttpConvertor mConvertor;
	private final IAeduHttpInterceptor mInterceptor;
	
	AeduHttpService(HttpUrl baseUrl, OkHttpClient client, IAeduHttpConvertor convertor, IAeduHttpInterceptor interceptor) {
		mBaseUrl = baseUrl;
		mClient = client;
		mConvertor = convertor;
		mInterceptor = interceptor;
	}
	
	@Override
	public <T> IAeduHttpCall get(String url, Map<String, String> headers, Map<String, String> params, Callback<T> callback) {
		HttpUrl httpUrl = resolve(url);
		HttpUrl.Builder builder = httpUrl.newBuilder();
		// "router?" leaves an empty query; drop it so the first parameter does not follow a "&"
		if ("".equals(httpUrl.encodedQuery())) {
			builder.query(null);
		}
		// Unlike post and upload, a null value is passed to okhttp as it is rather than replaced
		// with "".
		for (Map.Entry<String, String> entry : mInterceptor.intercept(params).entrySet()) {
			builder.addQueryParameter(entry.getKey(), entry.getValue());
		}
		return enqueue(newRequest(builder.build(), headers).get().build(), callback);
	}
	
	@Override
	public <T> IAeduHttpCall post(String url, Map<String, String> headers, Map<String, String> params, Callback<T> callback) {
		FormBody.Builder body = new FormBody.Builder();
		for (Map.Entry<String, String> entry : mInterceptor.intercept(params).entrySet()) {
			body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
		}
		return enqueue(newRequest(resolve(url), headers).post(body.build()).build(), callback);
	}
	
	@Override
	public <T> IAeduHttpCall upload(String url, Map<String, String> headers, Map<String, String> params, Map<String, File> files, Callback<T> callback) {
		MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
		for (Map.Entry<String, String> entry : mInterceptor.intercept(params).entrySet()) {
			body.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
		}
		if (files != null) {
			for (Map.Entry<String, File> entry : files.entrySet()) {
				File file = entry.getValue();
				// The content type is guessed from the file name's extension, e.g. "a.png" gives
				// "image/png"; an unknown extension falls back to octet-stream.
				String type = URLConnection.guessContentTypeFromName(file.getName());
				body.addFormDataPart(entry.getKey(), file.getName(),
						RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
			}
		}
		return enqueue(newRequest(resolve(url), headers).post(body.build()).build(), callback);
	}
	
	private HttpUrl resolve(String url) {
		// Relative urls follow standard resolution: a root path "/api/" with "user" gives
		// "/api/user", but a root path "/api" gives "/user". HttpUrl.resolve returns null when the
		// link cannot be resolved, which is turned into the exception.
		HttpUrl httpUrl = url == null ? mBaseUrl : mBaseUrl.resolve(url);
		if (httpUrl == null) {
			throw new IllegalArgumentException("bad url: " + url);
		}
		return httpUrl;
	}
	
	private static Request.Builder newRequest(HttpUrl url, Map<String, String> headers) {
		Request.Builder builder = new Request.Builder().url(url);
		if (headers != null) {
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				// header replaces any earlier value under the same name, so a duplicated key keeps
				// only the last value.
				builder.header(entry.getKey(), entry.getValue());
			}
		}
		return builder;
	}
	
	private <T> IAeduHttpCall enqueue(Request request, final Callback<T> callback) {
		final Call call = mClient.newCall(request);
		// The target type is worked out once, on the calling thread, before the request is queued.
		final Type type = responseType(callback);
		call.enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call c, IOException e) {
				// Cancelling makes okhttp fail the call with an IOException; checking isCanceled
				// keeps that failure from reaching the callback.
				if (!c.isCanceled() && callback != null) {
					callback.onError(e);
				}
			}
			
			@Override
			public void onResponse(Call c, Response response) {
				T body;
				// try-with-resources closes the body on success, on a status error and on a
				// conversion error alike.
				try (ResponseBody responseBody = response.body()) {
					if (!response.isSuccessful()) {
						// A non-2xx status is thrown so that it joins conversion errors in the
						// single catch and reaches onError.
						throw new AeduException("HTTP " + response.code() + " " + response.message());
					}
					body = mConvertor.convert(responseBody == null ? null : responseBody.string(), type);
				} catch (Exception e) {
					if (!c.isCanceled() && callback != null) {
						callback.onError(e);
					}
					return;
				}
				// onSuccess is called outside the try, so an exception thrown by the caller's own
				// handler is not reported back to it as onError.
				if (!c.isCanceled() && callback != null) {
					callback.onSuccess(new AeduHttpResponse<>(body));
				}
			}
		});
		return new IAeduHttpCall() {
			@Override
			public void cancel() {
				call.cancel();
			}
		};
	}
	
	/**
	 * The type argument that the callback's class gives to Callback, looked up through its
	 * superclasses; String when there is none to read.
	 */
	private static Type responseType(Callback<?> callback) {
		// Only interfaces declared directly on each class in the chain are checked. An anonymous
		// new Callback<User>() {} yields User. A lambda or a raw Callback declares no argument and
		// so yields String.
		for (Class<?> cls = callback == null ? null : callback.getClass(); cls != null; cls = cls.getSuperclass()) {
			for (Type type : cls.getGenericInterfaces()) {
				if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == Callback.class) {
					Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
					// A type variable or wildcard falls back to String, e.g. class Base<T>
					// implements Callback<T> gives T.
					return arg instanceof Class || arg instanceof ParameterizedType ? arg : String.class;
				}
			}
		}
		return String.class;
	}
	
	private static class AeduHttpResponse<T> implements IAeduHttpResponse<T> {
		private final T mBody;
		
		AeduHttpResponse(T body) {
			mBody = body;
		}
		
		@Override
		public T body() {
			return mBody;
		}
	}
}
