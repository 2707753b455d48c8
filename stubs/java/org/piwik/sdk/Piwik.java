// Stand-in for the Piwik Android SDK's Piwik (org.piwik.sdk): the SDK is not served by Maven Central,
// and its tracking server is an outside service. Makes trackers that keep their hits locally.
package org.piwik.sdk;

import android.content.Context;

public class Piwik {
    private static Piwik sInstance;

    private Piwik() {
    }

    public static synchronized Piwik getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Piwik();
        }
        return sInstance;
    }

    public Tracker newTracker(TrackerConfig config) {
        return new Tracker(config);
    }
}
