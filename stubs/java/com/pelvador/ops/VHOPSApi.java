package com.pelvador.ops;

import com.pelvador.framework.VHAPI;

import okhttp3.Callback;

/**
 * Stand-in for the live SDK's document service API (see com.pelvador.framework.PelvadorSDK for
 * why). The vendor's document service is not here: document operations go through the in-process
 * channels of VHAPI (service_document) and come back to every VHOPS joined to the channel; the
 * service holds no documents, so a watch starts with none open, document info is not found and
 * uploads are refused.
 */
class VHOPSApi {
    private static final String SERVICE_DOCUMENT = "service_document";

    static void getWatchDoc(String channelId, String token, Callback callback) {
        VHAPI.respond("api/document/watch-info", "{\"code\":200,\"msg\":\"success\",\"data\":{\"list\":[],\"switch_status\":0}}", callback);
    }

    static void resetWatchInfo(String channelId, String token, Callback callback) {
        VHAPI.respond("api/document/reset-watch-info", "{\"code\":200,\"msg\":\"success\"}", callback);
    }

    static void sendDocumentMsg(String msg, String token, String channelId, String roomId, Callback callback) {
        VHAPI.sendMsg(msg, token, SERVICE_DOCUMENT, channelId, roomId, callback);
    }

    static void getDocInfo(String docId, String token, Callback callback) {
        VHAPI.respond("api/document/get", "{\"code\":404,\"msg\":\"document not found\"}", callback);
    }

    static void upload(String filePath, String rename, String token, VHAPI.ProgressRequestBody.ProgressListener listener,
                       Callback callback) {
        VHAPI.respond("api/document/upload", "{\"code\":500,\"msg\":\"no document service\"}", callback);
    }

    static void sendSpecial(String roomId, String channelId, String token, Callback callback) {
        VHAPI.respond("api/document/special", "{\"code\":200,\"msg\":\"success\"}", callback);
    }

    static void uploadLog(String key, String stamp, String sessionId, int bu, String data) {
        com.pelvador.logmanager.LogReporter.getInstance().onCollection(key, null);
    }
}
