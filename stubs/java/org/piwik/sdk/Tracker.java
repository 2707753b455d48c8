// Stand-in for the Piwik Android SDK's Tracker (org.piwik.sdk): the SDK is not served by Maven
// Central, and its tracking server is an outside service. Hits are queued here and, instead of
// being sent to the server, written to the log when dispatched: by dispatch(), or by the first hit
// after the dispatch interval has passed.
package org.piwik.sdk;

import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {
    private static final String TAG = "Piwik";

    private final TrackerConfig mConfig;
    private final List<String> mQueue = new ArrayList<>();
    private long mDispatchIntervalMillis = 120 * 1000;
    private long mLastDispatch = System.currentTimeMillis();
    private String mApplicationDomain;
    private String mUserId;

    Tracker(TrackerConfig config) {
        mConfig = config;
    }

    /** Seconds between dispatches. */
    public Tracker setDispatchInterval(int dispatchInterval) {
        mDispatchIntervalMillis = dispatchInterval * 1000L;
        return this;
    }

    /** The domain that screen paths are put under. */
    public Tracker setApplicationDomain(String domain) {
        mApplicationDomain = domain;
        return this;
    }

    public Tracker setUserId(String userId) {
        mUserId = userId;
        return this;
    }

    /** Queues one hit of the given parameters, with the site and user. */
    public synchronized void track(Map<String, String> params) {
        Uri.Builder hit = Uri.parse(mConfig.apiUrl).buildUpon()
                .appendQueryParameter("idsite", String.valueOf(mConfig.siteId))
                .appendQueryParameter("rec", "1");
        if (mUserId != null) {
            hit.appendQueryParameter("uid", mUserId);
        }
        for (Map.Entry<String, String> param : params.entrySet()) {
            String value = param.getValue();
            if ("url".equals(param.getKey()) && mApplicationDomain != null) {
                value = "http://" + mApplicationDomain + value;
            }
            hit.appendQueryParameter(param.getKey(), value);
        }
        mQueue.add(hit.build().toString());
        if (System.currentTimeMillis() - mLastDispatch >= mDispatchIntervalMillis) {
            dispatch();
        }
    }

    /** Writes the queued hits to the log and empties the queue. */
    public synchronized void dispatch() {
        for (String hit : mQueue) {
            Log.i(TAG, hit);
        }
        mQueue.clear();
        mLastDispatch = System.currentTimeMillis();
    }
}
