// Stand-in for the Piwik Android SDK's TrackHelper (org.piwik.sdk.extra): the SDK is not served by
// Maven Central, and its tracking server is an outside service. Builds screen, event and search hits
// and hands them to a Tracker.
package org.piwik.sdk.extra;

import org.piwik.sdk.Tracker;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Only screen, event and search hits can be built here; the Piwik SDK's TrackHelper also builds
 * goals, downloads, outlinks and exceptions, and its builders hand Tracker a TrackMe object rather
 * than a parameter map.
 */
public class TrackHelper {

    private TrackHelper() {
    }

    public static TrackHelper track() {
        return new TrackHelper();
    }

    public Screen screen(String path) {
        return new Screen(path);
    }

    public EventBuilder event(String category, String action) {
        return new EventBuilder(category, action);
    }

    public Search search(String keyword) {
        return new Search(keyword);
    }

    public static class Screen {
        private final Map<String, String> mParams = new LinkedHashMap<>();

        Screen(String path) {
            mParams.put("url", path);
        }

        public Screen title(String title) {
            mParams.put("action_name", title);
            return this;
        }

        public void with(Tracker tracker) {
            tracker.track(mParams);
        }
    }

    public static class EventBuilder {
        private final Map<String, String> mParams = new LinkedHashMap<>();

        EventBuilder(String category, String action) {
            mParams.put("e_c", category);
            mParams.put("e_a", action);
        }

        public EventBuilder value(Float value) {
            mParams.put("e_v", String.valueOf(value));
            return this;
        }

        public void with(Tracker tracker) {
            tracker.track(mParams);
        }
    }

    public static class Search {
        private final Map<String, String> mParams = new LinkedHashMap<>();

        Search(String keyword) {
            mParams.put("search", keyword);
        }

        public Search category(String category) {
            mParams.put("search_cat", category);
            return this;
        }

        public Search count(Integer count) {
            mParams.put("search_count", String.valueOf(count));
            return this;
        }

        public void with(Tracker tracker) {
            tracker.track(mParams);
        }
    }
}
