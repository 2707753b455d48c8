package com.pelvador.business.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the live SDK's webinar record (see com.pelvador.business.PelvadorSDK for why). The
 * vss_* fields are set only for webinars held in a VSS room.
 */
public class WebinarInfo {
    public String webinar_id;
    public String join_id;
    public String vss_room_id;
    public String vss_token;
    public Notice notice;
    /** Words that chat messages are filtered by. */
    public List<String> filters = new ArrayList<>();

    public static class Notice {
        public String content;
    }
}
