package net.ralrivel.aedu.network.request;

import android.content.res.Resources;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Runs request nodes one after another, handing the Resources from each finished node to the next
 * one.
 */
class EventSequence {
	/**
	 * Static, so every sequence shares one cached thread pool.
	 */
	private static ExecutorService mExecutor = Executors.newCachedThreadPool();
	private LinkedBlockingDeque<RequestNode> requestNodes = new LinkedBlockingDeque<>();
	private boolean mRunning;
	
	public void put(RequestNode node) {
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					synchronized (EventSequence.this) {
						requestNodes.put(node);
						// Only the put that finds no chain running starts it;
						// later nodes are taken by the completion callback.
						if (!mRunning) {
							mRunning = true;
							try {
								performStart(null, requestNodes.take());
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	private synchronized void performStart(Resources lastResources, RequestNode node) {
		node.start(lastResources, new RequestNode.Listener() {
			@Override
			public void onComplete(Resources resources) {
				try {
					// take only while a node is queued; otherwise the chain stops until the next put.
					synchronized (EventSequence.this) {
						mRunning = !requestNodes.isEmpty();
						if (mRunning) {
							performStart(resources, requestNodes.take());
						}
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
