/*
 * Typed request that extends RequestGroup; its Callback receives either a result of type R or an
 * error.
 */
package net.ralrivel.aedu.network.request;

public class Request<R> extends RequestGroup {
	public static interface Callback<R> {
		void onResponse(R response);
		
		void onError(Throwable error);
	}
	
	public void start(Callback<R> callback) {
		
	}
	
	public void cancel() {
	
	}
}
