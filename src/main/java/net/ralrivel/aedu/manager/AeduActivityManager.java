package net.ralrivel.aedu.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open AeduBaseActivity instances in creation order, so that all of them can be
 * finished at once (restart, logout).
 */
public class AeduActivityManager {
	private static AeduActivityManager sInstance;
	private final List<Activity> mActivities = new ArrayList<>();
	
	public static synchronized AeduActivityManager getInstance() {
		if (sInstance == null) {
			sInstance = new AeduActivityManager();
		}
		return sInstance;
	}
	
	private AeduActivityManager() {
	}
	
	public synchronized void addActivity(Activity activity) {
		if (!mActivities.contains(activity)) {
			mActivities.add(activity);
		}
	}
	
	public synchronized void removeActivity(Activity activity) {
		mActivities.remove(activity);
	}
	
	/**
	 * Finishes every tracked activity, newest first, and forgets them.
	 */
	public synchronized void finishAllActivity() {
		List<Activity> activities = new ArrayList<>(mActivities);
		mActivities.clear();
		for (int i = activities.size() - 1; i >= 0; i--) {
			Activity activity = activities.get(i);
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
