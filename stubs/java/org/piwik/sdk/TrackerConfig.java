// Stand-in for the Piwik Android SDK's TrackerConfig (org.piwik.sdk): the SDK is not served by Maven
// Central, and its tracking server is an outside service. The server address and site id.
package org.piwik.sdk;

public class TrackerConfig {
    final String apiUrl;
    final int siteId;

    private TrackerConfig(String apiUrl, int siteId) {
        this.apiUrl = apiUrl;
        this.siteId = siteId;
    }

    public static TrackerConfig createDefault(String apiUrl, int siteId) {
        return new TrackerConfig(apiUrl, siteId);
    }
}
