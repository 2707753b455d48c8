package com.pelvador.uilibs;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the watch screen is opened with (watchId, key) and what it learns of the webinar on the
 * way (its ids, its VSS room, notice and chat filters).
 */
public class Param implements Serializable {
    public String watchId;
    public String key;
    public String webinar_id;
    public String join_id;
    public String vssRoomId;
    public String vssToken;
    public String noticeContent;
    /** Words whose chat messages are not shown. */
    public ArrayList<String> filters = new ArrayList<>();
}
