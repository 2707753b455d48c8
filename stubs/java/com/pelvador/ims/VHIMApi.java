package com.pelvador.ims;

import com.pelvador.framework.VHAPI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import okhttp3.Callback;

/**
 * Stand-in for the live SDK's chat service API (see com.pelvador.framework.PelvadorSDK for why).
 * The vendor's chat service is not here: channel settings go through the in-process channels of
 * VHAPI, and the user and history lists come from them.
 */
class VHIMApi {

    static void setChannel(String channelId, String type, String targetId, String token, Callback callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("type", type);
            data.put("target_id", targetId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VHAPI.sendMsg(data.toString(), token, VHIM.TYPE_CHAT, channelId, "", callback);
    }

    static void getUserIdList(String channelId, String token, int currentPage, int pageSize, Callback callback) {
        VHAPI.respond("api/im/user-list", page(VHAPI.users(channelId), currentPage, pageSize), callback);
    }

    static void getHistoryList(String channelId, String type, int curPage, int pageSize, String filterStatus, String startTime,
                               String endTime, String msgType, String auditStatus, String token, Callback callback) {
        VHAPI.respond("api/im/history", page(VHAPI.history(channelId), curPage, pageSize), callback);
    }

    /** {"code":200,"data":{"list":[...],"total":n}} with page curPage (from 1) of the items. */
    private static String page(List<String> items, int curPage, int pageSize) {
        JSONObject result = new JSONObject();
        try {
            JSONArray list = new JSONArray();
            int from = Math.max(0, (curPage - 1) * pageSize);
            for (int i = from; i < items.size() && i < from + pageSize; i++) {
                String item = items.get(i);
                list.put(item.startsWith("{") ? new JSONObject(item) : item);
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            data.put("total", items.size());
            result.put("code", 200);
            result.put("msg", "success");
            result.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }
}
