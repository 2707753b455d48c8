/*
 * Gives a subclass no-op lifecycle hooks to override, plus app-level foreground and background
 * events. The constructor registers an anonymous listener with the Application that ignores child
 * activities and forwards each callback to this object's methods. It also keeps a list of started
 * activities. The first start after that list is empty signals foreground, and the stop that
 * empties it signals background.
 */
package net.ralrivel.project.corelib.global;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 生命周期监听
 */

public class SimpleActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Holds each activity between its onActivityStarted and onActivityStopped; a size of zero is
     * what marks the app as being in the background.
     */
    private final List<Activity> runningActivityList = new ArrayList<>();

    /**
     * Inside the anonymous listener, an unqualified call such as onActivityCreated would call the
     * listener's own method and recurse; this reference sends the call to the outer object.
     */
    private final SimpleActivityLifecycleCallbacks mInstance = this;


    public SimpleActivityLifecycleCallbacks(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity.isChild()) return;

                mInstance.onActivityCreated(activity, savedInstanceState);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (activity.isChild()) return;

                mInstance.onActivityStarted(activity);

                // This is checked before the add. For example, once A has started (list empty, so
                // foreground fired), a later start of B sees size 1 and fires nothing.
                boolean isAppForeground = runningActivityList.size() == 0;

                runningActivityList.add(activity);

                if (isAppForeground) {
                    mInstance.onAppGoingForeground(app);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (activity.isChild()) return;

                mInstance.onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (activity.isChild()) return;

                mInstance.onActivityPaused(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (activity.isChild()) return;

                mInstance.onActivityStopped(activity);

                // Removing an activity that is not in the list changes nothing. With A and B
                // started, stopping A leaves size 1, and only stopping B fires background.
                runningActivityList.remove(activity);

                if (runningActivityList.size() == 0) {
                    mInstance.onAppGoingBackground(app);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                if (activity.isChild()) return;

                mInstance.onActivitySaveInstanceState(activity, outState);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity.isChild()) return;

                mInstance.onActivityDestroyed(activity);
            }
        });
    }

    /**
     * 应用切换到后台运行
     * @param app
     */
    public void onAppGoingBackground(Application app) {}

    /**
     * 应用切换到前台运行
     * @param app
     */
    public void onAppGoingForeground(Application app) {}

    /**
     * 生命周期
     * @param activity
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

}
