/*
 * One step of a request chain. create wraps requests together with a type such as TYPE_THEN. start
 * takes the previous step's Resources and a Listener whose onComplete passes on the next
 * Resources.
 */
package net.ralrivel.aedu.network.request;

import android.content.res.Resources;

public class RequestNode {
	public static final int TYPE_THEN = 0;
	public static final int TYPE_THEN_IF = 1;
	public static final int TYPE_THEN_LOOP = 2;
	
	public static RequestNode create(int type, Request... requests) {
		return new RequestNode(type, requests);
	}
	
	private RequestNode(int type, Request[] requests) {
	
	}
	
	public void start(Resources lastResources, Listener listener) {
	
	}
	
	public void cancel() {
	
	}
	
	public static interface Listener {
		void onComplete(Resources resources);
	}
}
