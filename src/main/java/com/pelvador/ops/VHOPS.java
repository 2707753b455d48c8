/*
 * Keeps a set of DocumentView containers, each keyed by a container id (cid), in sync with a
 * shared document channel, either live or from a recording. In live mode the instance joins the
 * signalling channel. Incoming messages reach onMessage, which creates, activates or destroys
 * containers. Local drawing, page and container operations go back to the server through
 * VHOPSApi.sendDocumentMsg, but only while editAble is true. In playback mode a cue-point file is
 * parsed into dataMap, and setTime or seekTo replays the cue points that fall inside a time
 * window. viewMap, activeCid, editAble and listener are shared by both paths, while the static
 * upload helpers work without an instance.
 */
package com.pelvador.ops;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.pelvador.document.DocumentView;
import com.pelvador.framework.VHAPI;
import com.pelvador.framework.PelvadorSDK;
import com.pelvador.framework.connect.IVHService;
import com.pelvador.framework.connect.PelvadorConnectService;
import com.pelvador.framework.utils.FileUtil;
import com.pelvador.logmanager.L;
import com.pelvador.logmanager.LogInfo;
import com.pelvador.logmanager.LogReporter;
import com.pelvador.message.ConnectServer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IVHService so that PelvadorSDK.join and leave can take this object directly.
 * getChannelId, onMessage and onConnectStateChanged are the hooks that the service side calls.
 */
public class VHOPS implements IVHService {
    private static final String TAG = "VHDocument";

    /**
     * Passed to onError as the main code when the watch-info request or an upload fails at the
     * network level. It is also the subCode under ERROR_DOC_INFO and ERROR_SEND when their HTTP
     * call fails.
     */
    public static final int ERROR_CONNECT = -1;// 连接信令服务器错误
    public static final int ERROR_DOC_INFO = 101;//获取互动文档配置信息错误
    public static final int ERROR_SEND = 201;//互动组件发送指令
    public static final int ERROR_DOC_EXCEPTION = 301;//互动文档异常


    /**
     * Passed as the first argument of VHOPSApi.uploadLog by uploadLogInfo.
     */
    public static final String DOC_K = "262001";


    /**
     * Reported only by upload, before any request is made, when the file's extension is not in the
     * SDK's allowed list.
     */
    private static final int ERROR_TYPE = 590000;//错误的文档类型
    private static final int ERROR_OUT_LIMIT = 590001;// 上传的文件大小超过了限制


    /**
     * The live constructors set MODE_STREAM and the playback constructor sets MODE_RECORD, so -1
     * never survives construction. The two-argument creators replay saved pageData and document
     * status only in stream mode.
     */
    private static final int MODE_STREAM = 1;
    private static final int MODE_RECORD = 2;

    /**
     * Room id and access token stay empty after the playback constructor, which sets only the
     * channel id.
     */
    private String mChannelId = "";
    private String mRoomId = "";
    private String mAccessToken = "";
    private String mDocId = "";

    private int mMode = -1;
    private boolean isLoadLastDoc = true;

    /**
     * Maps each cid to its view. The three-argument creators add entries on the calling thread,
     * while the two-argument creators post the insertion to the main looper. The entry is put in
     * before the view has finished loading.
     */
    private HashMap<String, DocumentView> viewMap = new HashMap<>();
    /**
     * Written by MyWatchInfoCallback from switch_status and read inside a runnable posted from
     * there. A value of 1 emits TYPE_SWITCHON; any other value emits TYPE_SWITCHOFF.
     */
    private int switchStatus = 1;//0：关闭互动文档 1：开起互动文档

    private Context context;
    /**
     * Bound to the main looper. Network callbacks use it to deliver listener events and to touch
     * views, and onMessage uses it to delay signal processing.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Empty until some container is activated. getActiveView resolves it through viewMap, so it
     * returns null while the cid has no view.
     */
    private String activeCid = "";
    /**
     * Gates every outbound message: addView, deleteView, activeView, switchOff, switchOn and the
     * load-time active notice send only when it is true. It also makes onMessage skip commands
     * that this user sent.
     */
    private boolean editAble = false;
    private EventListener listener;


    private PelvadorConnectService.OnConnectStateChangedListener mOnConnectChangedListener;

    /**
     * Cue points grouped by operation. The LinkedHashMap keeps the insertion order set in getFile
     * (switch, create, active, destroy, ready), so within one seek window creations are applied
     * before activation, and activation before destruction.
     */
    private LinkedHashMap<String, List<DocInfo>> dataMap = new LinkedHashMap<>();
    /**
     * Raw text of the cue-point file, re-escaped at the end of parseFile. Each view created in vod
     * mode receives it through vodData when it loads.
     */
    private String dataStr = "";
    /**
     * Upper playback bound, in milliseconds, of the cue points already applied. seekto only
     * replays points created at or after it.
     */
    private long curPosition = 0;
    /**
     * Last switch state replayed during playback. It starts at TYPE_SWITCHON, so a first switchon
     * cue point produces no event and only a change is reported.
     */
    private String switchType = TYPE_SWITCHON;
    /**
     * Delay in milliseconds before onMessage handles a signal. Zero still posts to the main
     * looper, so handling never runs inline on the caller's thread.
     */
    private int dealTime = 0;

    /**
     * Default container size. addView overwrites it, getOperateContent writes it into every
     * payload, and getInitOpts falls back to it when no JSON is given.
     */
    private double createWith = 800;
    private double createHeight = 600;
    /**
     * Board background colour. addView replaces it when given a non-empty colour, and document
     * payloads carry it as their backgroundColor.
     */
    private String createColor = "#ffffff";
    private String docId = "";
    /**
     * Set by setCue_point. After that, the three-argument creators feed dataStr to each loaded
     * view instead of fetching document info.
     */
    private boolean isVod = false;

    /**
     * 构造方法(文档互动 ----- 自动加载最后一个打开的文档信息)
     *
     * @param context
     * @param channelId
     * @param roomId
     * @param accessToken
     */
    public VHOPS(Context context, String channelId, String roomId, String accessToken) {
        // Delegates with isLoadLastDoc true, so construction immediately requests the last saved
        // containers for the channel.
        this(context, channelId, roomId, accessToken, true);
    }

    /**
     * 构造方法(文档互动)
     *
     * @param context
     * @param channelId
     * @param roomId
     * @param accessToken
     * @param isLoadLastDoc true:自动加载最后一个打开的文档信息
     */
    public VHOPS(Context context, String channelId, String roomId, String accessToken, boolean isLoadLastDoc) {
        this.context = context;
        this.mChannelId = channelId;
        this.mRoomId = roomId;
        this.mAccessToken = accessToken;
        this.isLoadLastDoc = isLoadLastDoc;
        this.mMode = MODE_STREAM;
        // Records the mode in LogInfo. uploadLogInfo later sends this value as service_names.
        LogInfo.getInstance().vtype = 1;
        // Both constructors report the same collection event.
        LogReporter.getInstance().onCollection("2005", null);
        if (this.isLoadLastDoc) {
            // The request completes asynchronously. MyWatchInfoCallback reads listener when the
            // response arrives, so a listener set after that moment misses the switch event and
            // any error.
            VHOPSApi.getWatchDoc(channelId, accessToken, new MyWatchInfoCallback());
        }
    }

    /**
     * 构造方法(回放回顾)
     *
     * @param context
     * @param recordId
     * @param channelid 为空时使用recordId
     */
    public VHOPS(Context context, String recordId, String channelid) {
        this.context = context;
        this.mMode = MODE_RECORD;
        // When no channel id is given, the record id is used as the channel id.
        if (TextUtils.isEmpty(channelid)) {
            this.mChannelId = recordId;
        } else {
            this.mChannelId = channelid;
        }
        // Playback counterpart of the live vtype value.
        LogInfo.getInstance().vtype = 2;
        LogReporter.getInstance().onCollection("2005", null);
    }

    /**
     * The listener may stay null; every callback site checks for it. Cue-point replay in seekto,
     * however, applies nothing while it is null.
     */
    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    /**
     * 重置最后一份文档（互动）
     */
    public void resetWatchInfo() {
        // Acts only for an editor in stream mode. The null callback means the result is neither
        // checked nor reported.
        if (editAble && mMode == MODE_STREAM) {
            VHOPSApi.resetWatchInfo(mChannelId, mAccessToken, null);
        }
    }


    /**
     * 设置处理信令延迟的时间（ms)
     *
     * @param time
     */
    public void setDealTime(int time) {
        // Read each time onMessage posts, so a change affects only messages that arrive
        // afterwards.
        this.dealTime = time;
    }

    /**
     * 创建一个自由画板
     *
     * @param cid
     * @param obj
     */
    private void createBoard(final String cid, final JSONObject obj) {
        // Rebuilds a saved board for MyWatchInfoCallback. The whole construction is posted to the
        // main looper because it is reached from an HTTP response.
        handler.post(new Runnable() {
            @Override
            public void run() {
                final DocumentView board = new DocumentView(context);
                final String initOpts = getInitOpts(obj);
                // init takes the cid and the options built from the saved entry. The board then
                // reports its load as event 1.
                board.init(cid, initOpts);
                viewMap.put(cid, board);
                if (listener != null) {
                    listener.onEvent(VHOPS.KEY_OPERATE, VHOPS.TYPE_CREATE, cid);
                }
                board.addListener(new DocumentView.EventListener() {
                    @Override
                    public void onEvent(int eventType, String options) {
                        // Event 6 carries a local drawing operation and event 1 signals that the
                        // view has loaded; any other event type is ignored here.
                        switch (eventType) {
                            // 划线操作
                            case 6:
                                try {
                                    // A read-only board sends none of its own strokes to the
                                    // server.
                                    if (!board.isEditable()) {
                                        return;
                                    }
                                    JSONObject obj = new JSONObject(options);
                                    // Boards have no document, so docId is sent empty. The pf
                                    // field tags the sender's platform.
                                    obj.put("docId", "");
                                    obj.put("pf", "android");
                                    String result = obj.toString();
                                    Log.i(TAG, "操作数据回调：" + result);
                                    // Network or server failures come back through SendMsgCallback
                                    // as onError with ERROR_SEND.
                                    VHOPSApi.sendDocumentMsg(obj.toString(), mAccessToken, mChannelId,
                                            mRoomId,new SendMsgCallback());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            // 画板加载完成
                            case 1:
                                // The board surface can be created only after the view reports
                                // that it has loaded.
                                board.createBoard();
                                //文档创建后回调激活事件
                                if (listener != null && activeCid == cid) {
                                    listener.onEvent(VHOPS.KEY_OPERATE, TYPE_ACTIVE, cid);
                                }
                                // In stream mode each stroke saved in the entry's pageData array
                                // is drawn again, in order, onto the freshly created board.
                                if (mMode == MODE_STREAM) {
                                    JSONArray pageData = obj.optJSONArray("pageData");
                                    for (int i = 0; i < pageData.length(); i++) {
                                        //将webview划线数据回微吼画板
                                        board.doodle(pageData.optJSONObject(i).toString());
                                    }
                                }
                                // Editability is applied after loading, so the editAble value in
                                // force at load time is the one used.
                                board.setEditable(editAble);
                                break;
                        }
                    }
                });

            }
        });
    }

    /**
     * 创建一个文档容器
     *
     * @param cid
     * @param obj
     */
    private void createDocument(final String cid, final JSONObject obj) {
        // The document id is read once from the saved entry and captured by both the load handler
        // and the page-change handler.
        final String docId = obj.optString("docId");
        handler.post(new Runnable() {
            @Override
            public void run() {
                final DocumentView ppt = new DocumentView(context);
                final String initOpts = getInitOpts(obj);
                ppt.init(cid, initOpts);
                viewMap.put(cid, ppt);
                if (listener != null) {
                    listener.onEvent(KEY_OPERATE, TYPE_CREATE, cid);
                }
                ppt.addListener(new DocumentView.EventListener() {
                    @Override
                    public void onEvent(int eventType, final String options) {
                        switch (eventType) {
                            // 翻页
                            case 4:
                                try {
                                    JSONObject jsonObject = new JSONObject(options);
                                    if (jsonObject.optString("type").equals("pageChange")) {
                                        // Only events of type pageChange are logged, together with
                                        // their slideIndex.
                                        uploadLogInfo(docId, jsonObject);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // 划线操作
                            case 6:
                                try {
                                    if (!ppt.isEditable()) {
                                        return;
                                    }
                                    JSONObject obj = new JSONObject(options);
                                    // Tags the stroke with the document it belongs to before
                                    // broadcasting it.
                                    obj.put("docId", docId);
                                    obj.put("pf", "android");
                                    String result = obj.toString();
                                    Log.i(TAG, "操作数据回调：" + result);
                                    VHOPSApi.sendDocumentMsg(obj.toString(), mAccessToken, mChannelId,
                                            mRoomId,new SendMsgCallback());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            // 文档容器加载完成
                            case 1:
                                ppt.createDocument(docId);
                                //文档创建后回调激活事件
                                if (listener != null && activeCid == cid) {
                                    listener.onEvent(KEY_OPERATE, TYPE_ACTIVE, cid);
                                }
                                if (mMode == MODE_STREAM) {
                                    String docErr = "";
                                    // When doc_type is 0 it is derived from the two conversion
                                    // states. The H5 switch runs second, so status 200 sets
                                    // doc_type to 1 even after status_jpeg 200 has set it to 2.
                                    // With status_jpeg 100 and status 0, doc_type stays 0 and both
                                    // status messages are joined into one error text.
                                    int doc_type = obj.optInt("doc_type");
                                    if (doc_type == 0) {
                                        int status = obj.optInt("status");
                                        int statusJPEG = obj.optInt("status_jpeg");
                                        switch (statusJPEG) {
                                            case 0:
                                                docErr += "jpeg文档待转换";
                                                break;
                                            case 100:
                                                docErr += "jpeg文档转换中";
                                                break;
                                            case 200:
                                                docErr += "jpeg文档转换成功";
                                                doc_type = 2;
                                                break;
                                            case 500:
                                                docErr += "jpeg文档转换失败";
                                                break;
                                            default:
                                                break;
                                        }
                                        switch (status) {
                                            case 0:
                                                docErr += " H5文档待转换";
                                                break;
                                            case 100:
                                                docErr += " H5文档转换中";
                                                break;
                                            case 200:
                                                docErr += " H5文档转换成功";
                                                doc_type = 1;
                                                break;
                                            case 500:
                                                docErr += " H5文档转换失败";
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    // A positive type means there is something to show, so setDoc
                                    // receives the hash and the whole saved entry.
                                    if (doc_type > 0) {
                                        String hash = obj.optString("hash");
                                        ppt.setDoc(hash, obj.toString());
                                    } else if (listener != null) {
                                        final String finalDocErr = docErr;
                                        // Posted again even though this code already runs on the
                                        // main looper, so onError fires after the current event
                                        // has been handled.
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                listener.onError(ERROR_DOC_EXCEPTION, 0, finalDocErr);
                                            }
                                        });
                                    }
                                }
                                ppt.setEditable(editAble);
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * 创建画板容器
     *
     * @param cid
     * @param obj
     */
    private void createBoard(final String cid, final JSONObject obj, final boolean needActive) {
        // Creates a board synchronously on the calling thread. addView, onMessage and seekto use
        // it for local adds, incoming signals and replayed cue points.
        final DocumentView board = new DocumentView(context);
        final String initOpts = getInitOpts(obj);
        board.init(cid, initOpts);
        viewMap.put(cid, board);
        if (listener != null) {
            listener.onEvent(KEY_OPERATE, TYPE_CREATE, cid);
        }
        board.addListener(new DocumentView.EventListener() {
            @Override
            public void onEvent(int eventType, String options) {
                switch (eventType) {
                    // 划线操作
                    case 6:
                        try {
                            if (!board.isEditable()) {
                                return;
                            }
                            JSONObject obj = new JSONObject(options);
                            obj.put("docId", "");
                            obj.put("pf", "android");
                            String result = obj.toString();
                            Log.i(TAG, "操作数据回调：" + result);
                            VHOPSApi.sendDocumentMsg(obj.toString(), mAccessToken, mChannelId,
                                    mRoomId,new SendMsgCallback());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // 画板加载完成
                    case 1:
                        board.createBoard();
                        //文档创建后回调激活事件
                        if (needActive) {
                            activeCid = cid;
                            if (listener != null) {
                                listener.onEvent(VHOPS.KEY_OPERATE, TYPE_ACTIVE, cid);
                            }
                            if (editAble) {
                                //通知互动服务器文档激活操作
                                String result = getOperateContent("board", createColor, cid, KEY_OPERATE, TYPE_ACTIVE);
                                VHOPSApi.sendDocumentMsg(result, mAccessToken, mChannelId,
                                        mRoomId,new SendMsgCallback());
                            }
                        }
                        // In vod mode the board receives the vod flag and the full cue-point text
                        // rather than live data.
                        if (isVod) {
                            board.setIsVod(true);
                            board.vodData(dataStr);
                        }
                        board.setEditable(editAble);
                        break;
                }
            }
        });
    }

    /**
     * 创建文档容器
     *
     * @param cid
     * @param obj
     */
    private void createDocument(final String cid, final JSONObject obj, final boolean needActive) {
        // The document counterpart of the three-argument createBoard, with the same threading and
        // activation rules.
        final DocumentView ppt = new DocumentView(context);
        final String docId = obj.optString("docId");
        final String initOpts = getInitOpts(obj);
        ppt.init(cid, initOpts);
        viewMap.put(cid, ppt);
        if (listener != null) {
            listener.onEvent(KEY_OPERATE, TYPE_CREATE, cid);
        }
        ppt.addListener(new DocumentView.EventListener() {
            @Override
            public void onEvent(int eventType, String options) {
                switch (eventType) {
                    // 翻页
                    case 4:
                        try {
                            JSONObject jsonObject = new JSONObject(options);
                            if (jsonObject.optString("type").equals("pageChange")) {
                                uploadLogInfo(docId, jsonObject);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    // 划线操作
                    case 6:
                        try {
                            if (!ppt.isEditable()) {
                                return;
                            }
                            JSONObject obj = new JSONObject(options);
                            // Reads the document id from the view itself at send time rather than
                            // from the captured value.
                            obj.put("docId", ppt.getDocId());
                            obj.put("pf", "android");
                            String result = obj.toString();
                            Log.i(TAG, "操作数据回调：" + result);
                            VHOPSApi.sendDocumentMsg(obj.toString(), mAccessToken, mChannelId,
                                    mRoomId,new SendMsgCallback());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // 文档容器加载完成
                    case 1:
                        ppt.createDocument(docId);
                        //文档创建后回调激活事件
                        if (needActive) {
                            activeCid = cid;
                            if (listener != null) {
                                listener.onEvent(VHOPS.KEY_OPERATE, TYPE_ACTIVE, cid);
                            }
                            if (editAble) {
                                //通知互动服务器文档激活操作
                                String result = getOperateContent("document", docId, cid, KEY_OPERATE, TYPE_ACTIVE);
                                VHOPSApi.sendDocumentMsg(result, mAccessToken, mChannelId,
                                        mRoomId,new SendMsgCallback());
                            }
                        }
                        // In vod mode the view gets the cue-point text. Live documents with an id
                        // fetch their content through getDocInfo, and MyDocCallback later calls
                        // setDoc on the main looper.
                        if (isVod) {
                            ppt.setIsVod(true);
                            ppt.vodData(dataStr);
                        } else if (!TextUtils.isEmpty(docId)) {
                            getDocInfo(cid, docId);
                        }
                        ppt.setEditable(editAble);
                        break;
                }
            }
        });
    }


    /**
     * 创建一个容器
     *
     * @param type
     * @param docId （type为document的时候，需要传对应的文档id） type为board时传入的是色值
     */
    public void addView(String type, String docId, double createWith, double createHeight) {
        // Generates a cid, stores the size, builds the create payload and parses it back, so
        // getInitOpts reads cw, ch and command[0].data.backgroundColor from it. It then creates
        // the view with activation on load and, for an editor, sends the same payload to the
        // server.
        try {
            String cid = createCid(type);
            this.createWith = createWith;
            this.createHeight = createHeight;
            // For a board the second argument is a colour. For example, addView("board",
            // "#000000", 800, 600) yields a cid such as "board-1a2b3c4d", a backgroundColor of
            // #000000 and an empty docId.
            String result = getOperateContent(type, docId, cid, VHOPS.KEY_OPERATE, VHOPS.TYPE_CREATE);
            final JSONObject obj = new JSONObject(result);
            // Any other type creates no local view, yet the payload is still sent when editable.
            switch (type) {
                case "board":
                    // With an empty colour, createColor keeps its old value, but the payload's
                    // backgroundColor is empty. getInitOpts therefore falls back to #ffffff for
                    // this board.
                    if (!TextUtils.isEmpty(docId)) {
                        this.createColor = docId;
                    }
                    createBoard(cid, obj, true);
                    break;
                case "document":
                    this.docId = docId;
                    createDocument(cid, obj, true);
                    break;
            }
            if (editAble) {
                //通知互动服务器文档创建操作
                VHOPSApi.sendDocumentMsg(result, mAccessToken, mChannelId,
                        mRoomId,new SendMsgCallback());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除一个容器
     *
     * @param cid
     */
    public void deleteView(String cid) {
        // The local view is removed first. An unknown cid is ignored locally, but for an editor
        // the destroy message is still sent.
        destroy(cid);
        if (editAble) {
            //通知互动服务器文档删除操作
            String result = getOperateContent("", "", cid, VHOPS.KEY_OPERATE, VHOPS.TYPE_DESTROY);
            VHOPSApi.sendDocumentMsg(result, mAccessToken, mChannelId,
                    mRoomId,new SendMsgCallback());
        }
    }

    /**
     * 激活一个容器
     *
     * @param cid
     */
    public boolean activeView(String cid) {
        // Returns false for an unknown cid or one that is already active, and sends nothing in
        // that case. The view's own type string becomes docType, so a board is announced with
        // is_board 2.
        if (viewMap.containsKey(cid) && !activeCid.equals(cid)) {
            activeCid = cid;
            DocumentView mView = viewMap.get(cid);
            String docType = mView.getType();
            mView.setEditable(editAble);
            if (listener != null) {
                listener.onEvent(VHOPS.KEY_OPERATE, VHOPS.TYPE_ACTIVE, cid);
            }
            if (editAble) {
                //通知互动服务器文档激活操作
                String result = getOperateContent(docType, "", cid, VHOPS.KEY_OPERATE, VHOPS.TYPE_ACTIVE);
                VHOPSApi.sendDocumentMsg(result, mAccessToken, mChannelId,
                        mRoomId,new SendMsgCallback());
            }
            return true;
        }
        return false;
    }


    /**
     * 关闭容器
     */
    public void switchOff() {
        // Only broadcasts the command. Local views, switchType and the listener are left
        // untouched.
        if (editAble) {
            //通知互动服务器切换文档操作
            String result = getOperateContent("", "", "", VHOPS.KEY_OPERATE, VHOPS.TYPE_SWITCHOFF);
            VHOPSApi.sendDocumentMsg(result, mAccessToken, mChannelId,
                    mRoomId,new SendMsgCallback());
        }
    }

    /**
     * 开启容器
     */
    public void switchOn() {
        // Mirrors switchOff with the switchon command; nothing changes locally.
        if (editAble) {
            //通知互动服务器切换文档操作
            String result = getOperateContent("", "", "", VHOPS.KEY_OPERATE, VHOPS.TYPE_SWITCHON);
            VHOPSApi.sendDocumentMsg(result, mAccessToken, mChannelId,
                    mRoomId,new SendMsgCallback());
        }
    }

    /**
     * Builds the signalling payload: fixed top-level fields plus a command array with one entry
     * whose type and op both hold the operation and whose event holds the key. docType must not be
     * null. For example, ("document", "d1", "document-ab12cd34", "operate", "create") gives docId
     * "d1", is_board 1, data.type "document" and backgroundColor taken from createColor.
     */
    private String getOperateContent(String docType, String docId, String cid, String key, String type) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("hash", "");
            // uniqueID and stamp come from the clock, so two payloads built in the same
            // millisecond share them.
            obj.put("uniqueID", System.currentTimeMillis());
            obj.put("currentPage", 0);
            obj.put("page", 0);
            obj.put("step", 0);
            obj.put("cw", createWith);
            obj.put("ch", createHeight);
            obj.put("width", createWith);
            obj.put("height", createHeight);
            obj.put("cid", cid);
            obj.put("ext", "");
            obj.put("version", "3.0.0");
            obj.put("doc_type", 2);
            obj.put("flipOver", 0);
            // docId is filled in only for documents; boards and empty types send an empty string.
            if (docType.equals("document")) {
                obj.put("docId", docId);
            } else {
                obj.put("docId", "");
            }
            obj.put("pf", "android");
            JSONArray array = new JSONArray();
            JSONObject obj0 = new JSONObject();
            obj0.put("type", type);
            obj0.put("stamp", System.currentTimeMillis());
            obj0.put("event", key);
            obj0.put("op", type);
            // A board maps to 2, any other non-empty type to 1, and an empty type omits the field.
            if (!TextUtils.isEmpty(docType)) {
                obj0.put("is_board", docType.equals("board") ? 2 : 1);
            }
            JSONObject obj1 = new JSONObject();
            obj1.put("id", cid);
            obj1.put("width", createWith);
            obj1.put("height", createHeight);
            obj1.put("type", docType);
            // For boards the docId argument is the colour; for every other type createColor is
            // used.
            if (docType.equals("board")) {
                obj1.put("backgroundColor", docId);
            } else {
                obj1.put("backgroundColor", createColor);
            }
            obj0.put("data", obj1);
            array.put(obj0);
            obj.put("command", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * 设置编辑权限
     *
     * @param editable
     */
    public void setEditable(boolean editable) {
        // Updates views that already exist. Views created later pick up editAble when they finish
        // loading.
        this.editAble = editable;
        Iterator<Map.Entry<String, DocumentView>> iterator = viewMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, DocumentView> obj = iterator.next();
            DocumentView mView = obj.getValue();
            mView.setEditable(editable);
        }
    }

    /**
     * 当前的权限
     *
     * @return 是否可编辑
     */
    public boolean isEditAble() {
        return editAble;
    }

    /**
     * 销毁一个文档
     *
     * @param cid
     */
    private void destroy(String cid) {
        // Destroys the view and drops its entry without notifying the listener; callers send any
        // event themselves. activeCid is left as it was, even if it named this cid.
        if (viewMap.containsKey(cid)) {
            DocumentView mView = viewMap.get(cid);
            mView.destroy();
            viewMap.remove(cid);
        }
    }

    /**
     * 获取一个容器的组件
     *
     * @param cid
     * @return DocumentView
     */
    public DocumentView getViewByCid(String cid) {
        // Returns null for an unknown cid.
        if (viewMap.containsKey(cid)) {
            return viewMap.get(cid);
        }
        return null;
    }

    /**
     * 获取当前激活的容器
     *
     * @return DocumentView
     */
    public DocumentView getActiveView() {
        if (viewMap.containsKey(activeCid)) {
            return viewMap.get(activeCid);
        }
        return null;
    }

    /**
     * 获取当前激活的容器id
     *
     * @return 容器id
     */
    public String getActiveCid() {
        return activeCid;
    }

    /**
     * 获取所有的容器信息
     */
    public HashMap<String, DocumentView> getContainerInfo() {
        // Returns the internal map itself, so changes made by the caller alter this object's
        // state.
        return viewMap;
    }

    /**
     * 重置容器信息 开启新的文档
     */
    public void resetContainerInfo() {
        // Only clears the map. The views' destroy is not called and activeCid is kept.
        viewMap.clear();
    }

    @Deprecated
    public void setDoc(String documentId) {
        // Fetches the document into whichever container is active at the time of the call.
        getDocInfo(activeCid, documentId);
    }

    @Deprecated
    public String getDocId() {
        // Returns the active cid, not a document id.
        return activeCid;
    }

    private void getDocInfo(String cid, String docId) {
        // The callback keeps the cid so the result can be routed to the view once the response
        // arrives.
        VHOPSApi.getDocInfo(docId, mAccessToken, new MyDocCallback(cid));
    }


    /**
     * 连接状态监听
     *
     * @param listener
     */
    public void setOnConnectChangedListener(PelvadorConnectService.OnConnectStateChangedListener listener) {
        this.mOnConnectChangedListener = listener;
    }

    /**
     * 加入到信令通道
     */
    public boolean join() {
        // Registers this object with the SDK, which then delivers signals to onMessage and state
        // changes to onConnectStateChanged.
        return PelvadorSDK.getInstance().join(this);
    }

    /**
     * 退出信令通道
     */
    public boolean leave() {
        return PelvadorSDK.getInstance().leave(this);
    }

    @Override
    public String getChannelId() {
        return mChannelId;
    }

    @Override
    public void onMessage(final String msg) {
        // All parsing and view changes run on the main looper after dealTime. Messages without a
        // service_type or with another service are ignored, and the data field is itself a JSON
        // string that is parsed a second time.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject result = new JSONObject(msg);
                    String service_type = result.optString("service_type");
                    if (TextUtils.isEmpty(service_type)) {
                        return;
                    }
                    if (service_type.equals("service_document")) {
                        JSONObject data = new JSONObject(result.optString("data"));
                        int flipOver = data.optInt("flipOver");
                        String userid = result.optString("sender_id");
                        String cid = data.optString("cid");
                        // A flipOver of 1 carries full page data. Viewers draw it, and every known
                        // view also stores it through setAllPageData, whether or not this user can
                        // edit.
                        if (flipOver == 1) {
                            //webview翻页时全量更新画笔轨迹
                            if (viewMap.containsKey(cid)) {
                                DocumentView mView = viewMap.get(cid);
                                if (!editAble) {
                                    mView.doodle(data.toString());
                                }
                                JSONArray pageData = data.optJSONArray("pageData");
                                mView.setAllPageData(pageData.toString());
                            }
                        } else {
                            // An editor skips the echo of its own messages. For example, with
                            // mUserId u1, a message whose sender_id is u1 is processed by viewers
                            // but not by editors.
                            if (!editAble || !userid.equals(PelvadorSDK.getInstance().mUserId)) {
                                JSONArray commandArray = data.optJSONArray("command");
                                for (int i = 0; i < commandArray.length(); i++) {
                                    JSONObject command = commandArray.optJSONObject(i);
                                    String event = command.optString("event");
                                    String type = command.optString("type");
                                    // The command's is_board chooses the container kind when a
                                    // missing container has to be created.
                                    int is_board = command.optInt("is_board");
                                    if (event.equals(KEY_OPERATE)) {
                                        if (type.equals(TYPE_DESTROY)) {
                                            if (viewMap.containsKey(cid)) {
                                                destroy(cid);
                                                if (listener != null) {
                                                    listener.onEvent(event, type, cid);
                                                }
                                            }
                                        } else if (type.equals(TYPE_ACTIVE)) {
                                            if (viewMap.containsKey(cid)) {
                                                activeCid = cid;
                                                if (listener != null) {
                                                    listener.onEvent(event, type, cid);
                                                }
                                            } else {
                                                if (is_board == 2) {
                                                    createBoard(cid, data, true);
                                                } else {
                                                    createDocument(cid, data, true);
                                                }
                                            }
                                            //创建新文档
                                        } else if (type.equals(TYPE_CREATE)) {
                                            if (!viewMap.containsKey(cid)) {
                                                if (is_board == 1) {
                                                    createDocument(cid, data, false);
                                                } else {
                                                    createBoard(cid, data, false);
                                                }
                                            }
                                        } else if (listener != null) {
                                            listener.onEvent(event, type, cid);
                                        }
                                    } else if (event.equals(KEY_READY)) {
                                        if (!viewMap.containsKey(cid)) {
                                            if (is_board == 1) {
                                                createDocument(cid, data, true);
                                            }
                                        }
                                    }

                                }

                                // After the commands, the whole data object is handed to the
                                // target view. That includes a view created just above, which is
                                // already in viewMap but has not yet loaded.
                                if (viewMap.containsKey(cid)) {
                                    final DocumentView mView = viewMap.get(cid);
                                    mView.doodle(data.toString());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, dealTime);
    }

    @Override
    public void onConnectStateChanged(ConnectServer.State state, int eventCode) {
        // Forwarded unchanged. With no listener set, state changes are ignored.
        if (mOnConnectChangedListener != null) {
            mOnConnectChangedListener.onStateChanged(state, eventCode);
        }
    }

    /**
     * Builds the init options for a view. Without an object it uses the instance defaults. With
     * one, backgroundColor comes from the top level or else from command[0].data, and cw and ch
     * come from optDouble, which gives NaN when a key is absent. An empty colour becomes #ffffff.
     */
    protected String getInitOpts(JSONObject obj) {
        JSONObject opts = new JSONObject();
        JSONObject control = new JSONObject();
        JSONObject advance = new JSONObject();
        JSONObject basic = new JSONObject();
        String backgroundColor;
        double cw;
        double ch;
        if (obj != null) {
            backgroundColor = obj.optString("backgroundColor");
            if (TextUtils.isEmpty(backgroundColor)) {
                backgroundColor = obj.optJSONArray("command").optJSONObject(0).optJSONObject("data").optString("backgroundColor");
            }
            cw = obj.optDouble("cw");
            ch = obj.optDouble("ch");
        } else {
            backgroundColor = this.createColor;
            cw = this.createWith;
            ch = this.createHeight;
        }
        try {
            opts.put("control", control);
            advance.put("multiTouch", 1);
            opts.put("advance", advance);
            // The SDK's document host with a trailing slash becomes the base for the view's
            // resources.
            basic.put("urlBase", PelvadorSDK.getInstance().mDocHost + "/");
            if (TextUtils.isEmpty(backgroundColor)) {
                basic.put("backgroundColor", "#ffffff");
            } else {
                basic.put("backgroundColor", backgroundColor);
            }
            basic.put("width", cw);
            basic.put("height", ch);
            opts.put("basic", basic);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("VHDocument", "initOpts:" + opts.toString());
        return opts.toString();
    }

    /**
     * 上传文档
     *
     * @param filePath    文档的本地路径
     * @param rename      重命名,不重命名则传null
     * @param token       授权Token
     * @param docCallback 上传回调
     */
    public static void upload(String filePath, String rename, String token, final DocUploadCallback docCallback) {
        // Checks the file and reports results on the main looper through its own handler, so no
        // instance is needed. A file fails if its extension is not an exact, case-sensitive match
        // in the comma-separated documentExt list, or if it is larger than documentMaxSize bytes.
        final Handler mHandler = new Handler(Looper.getMainLooper());
        File file = new File(filePath);
        if (!Arrays.asList(PelvadorSDK.getInstance().documentExt.split(",")).contains(getExtensionName(file.getName()))) {
            if (docCallback != null) {
                docCallback.onFailure(ERROR_TYPE, "document type error");
            }
            return;
        }
        if (file.length() > PelvadorSDK.getInstance().documentMaxSize) {
            // The limit in the message is rounded down to whole megabytes; for example, 20971520
            // bytes becomes 20M.
            int mMax = PelvadorSDK.getInstance().documentMaxSize / 1024 / 1024;
            if (docCallback != null) {
                docCallback.onFailure(ERROR_OUT_LIMIT, "The maximum file size is  " + mMax + "M");
            }
            return;
        }

        VHAPI.ProgressRequestBody.ProgressListener progressListener = null;
        if (docCallback != null) {
            progressListener = new VHAPI.ProgressRequestBody.ProgressListener() {

                @Override
                public void onProgress(long totalBytes, long remainingBytes, boolean done) {
                    docCallback.onProgress(totalBytes, remainingBytes, done);
                }
            };
        }

        if (!TextUtils.isEmpty(rename)) {
            // The original extension is added to a non-empty rename; for example, rename "report"
            // for "a.pptx" becomes "report.pptx".
            rename = rename + "." + VHOPS.getExtensionName(file.getName());
        }

        VHOPSApi.upload(filePath, rename, token, progressListener, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (docCallback != null) {
                            docCallback.onFailure(ERROR_CONNECT, e.getMessage());
                        }
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread before posting, and the main-thread
                // runnable works only on that string and the status code.
                final String res = response.body().string();
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // A 200 status with body code 200 yields data.document_id. A different
                        // body code returns that code and msg, bad JSON returns -2, and a non-200
                        // status returns the HTTP code and message.
                        if (response.code() == 200) {
                            try {
                                JSONObject obj = new JSONObject(res);
                                int code = obj.optInt("code");
                                String msg = obj.optString("msg");
                                if (code == 200) {
                                    JSONObject result = obj.optJSONObject("data");
                                    String documentId = result.optString("document_id");
                                    if (docCallback != null) {
                                        docCallback.onSuccess(documentId);
                                    }
                                } else {
                                    if (docCallback != null) {
                                        docCallback.onFailure(code, msg);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (docCallback != null) {
                                    docCallback.onFailure(-2, "Error json");
                                }
                            }
                        } else {
                            if (docCallback != null) {
                                docCallback.onFailure(response.code(), response.message());
                            }
                        }
                    }
                });
            }

        });

    }

    /**
     * 获取文档上传配置
     */
    public static String getUploadConfig() {
        // Returns a JSON object whose ext and maxSize hold the same values that upload checks
        // against.
        String docExt = PelvadorSDK.getInstance().documentExt;
        int docMaxSize = PelvadorSDK.getInstance().documentMaxSize;
        JSONObject obj = new JSONObject();
        try {
            obj.put("ext", docExt);
            obj.put("maxSize", docMaxSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * Returns the text after the last dot, or an empty string for null, a name without a dot or a
     * trailing dot. For example, "archive.tar.gz" gives "gz", "a." gives "" and ".bashrc" gives
     * "bashrc".
     */
    public static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf(".");
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return "";
    }

    /**
     * Gives the type, a dash and the first eight hex characters of a random UUID, for example
     * "document-1a2b3c4d". viewMap is not checked for an existing match.
     */
    private String createCid(String type) {
        UUID uuid = UUID.randomUUID();
        String cid = uuid.toString().substring(0, 8);
        return type + "-" + cid;
    }

    public void sendSpecial() {
        VHOPSApi.sendSpecial(mRoomId, mChannelId, mAccessToken, new SendMsgCallback());
    }

    /**
     * isVod is set even when getFile returns early because the url is empty or the context is
     * null.
     */
    public void setCue_point(String url) {
        getFile(url);
        isVod = true;
    }

    /**
     * Empties dataMap and seeds the five keys in the order seekto will use. parseFile relies on
     * these lists already existing when it files each cue point.
     */
    private void getFile(String url) {
        if (TextUtils.isEmpty(url))
            return;
        if (context == null)
            return;
        dataMap.clear();
        dataMap.put(TYPE_SWITCH, new ArrayList<DocInfo>());
        dataMap.put(TYPE_CREATE, new ArrayList<DocInfo>());
        dataMap.put(TYPE_ACTIVE, new ArrayList<DocInfo>());
        dataMap.put(TYPE_DESTROY, new ArrayList<DocInfo>());
        dataMap.put(KEY_READY, new ArrayList<DocInfo>());
        FileUtil.getCuePointFile(url, context, new FileUtil.FileCallback() {
            @Override
            public void onFile(File file) {
                parseFile(file);
            }
        });
    }

    /**
     * Synchronized because the file can arrive through a callback while another parse is in
     * progress. It reads the file, strips a leading byte order mark and files each recognised cue
     * point under its key.
     */
    private synchronized void parseFile(File file) {
        if (null == file || file.length() <= 0)
            return;
        dataStr = FileUtil.readFile2String(file);
        if (TextUtils.isEmpty(dataStr))
            return;
        if (dataStr.startsWith("\uFEFF")) {
            dataStr = dataStr.substring(1);
        }
        L.e("VHDocument", dataStr);
        try {
            JSONObject obj = new JSONObject(dataStr);
            JSONArray cuepoint = obj.optJSONArray("cuepoint");
            if (null != cuepoint && obj.length() > 0) {
                for (int i = 0; i < cuepoint.length(); i++) {
                    JSONObject json = cuepoint.optJSONObject(i);
                    if (json != null) {
                        // created_at is in seconds and is stored as milliseconds; for example,
                        // 12.5 becomes 12500.
                        double create = json.optDouble("created_at") * 1000;
                        String content2 = json.optString("content2");
                        String key = "";
                        String innerKey = "";
                        // The first matching substring wins, in this order. Text containing create
                        // is filed under create even if it also names another operation, and
                        // switchoff is tested before switchon.
                        if (content2.indexOf(TYPE_CREATE) >= 0) {
                            key = TYPE_CREATE;
                        } else if (content2.indexOf(TYPE_ACTIVE) >= 0) {
                            key = TYPE_ACTIVE;
                        } else if (content2.indexOf(TYPE_DESTROY) >= 0) {
                            key = TYPE_DESTROY;
                        } else if (content2.indexOf(TYPE_SWITCHOFF) >= 0) {
                            key = TYPE_SWITCH;
                            innerKey = TYPE_SWITCHOFF;
                        } else if (content2.indexOf(TYPE_SWITCHON) >= 0) {
                            key = TYPE_SWITCH;
                            innerKey = TYPE_SWITCHON;
                        } else if (content2.indexOf(KEY_READY) >= 0) {
                            key = KEY_READY;
                        }

                        // Cue points that match none of the keywords are skipped.
                        if (!"".equals(key)) {
                            DocInfo docInfo = new DocInfo();
                            JSONObject data2 = new JSONObject(content2);
                            docInfo.key = key;
                            docInfo.innerKey = innerKey;
                            docInfo.create = create;
                            docInfo.cid = data2.optString("cid");
                            docInfo.docId = data2.optString("docId");
                            docInfo.data = data2;
                            if (data2.has("command")) {
                                JSONArray commandArray = data2.optJSONArray("command");
                                JSONObject obj2 = commandArray.optJSONObject(0);
                                // The container kind and background colour come from the first
                                // command only.
                                docInfo.isBoard = obj2.optInt("is_board");
                                if (obj2.has("data")) {
                                    JSONObject data3 = obj2.optJSONObject("data");
                                    docInfo.backgroundColor = data3.optString("backgroundColor");
                                }
                            }
                            // Each list keeps file order. The early break in seekto relies on
                            // created_at ascending within a list.
                            dataMap.get(key).add(docInfo);
                        }
                    }
                }
            }

            // Adds escaping so each backslash-quote pair in the text becomes three backslashes and
            // a quote before dataStr is passed to views through vodData.
            dataStr = dataStr.replace("\\\"", "\\\\\\\"");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the cue points between the last position and time, then advances. For example,
     * setTime(5000) followed by setTime(6000) applies only points from 5000 up to, but not
     * including, 6000.
     */
    public void setTime(long time) {
        seekto(time);
        curPosition = time;
    }

    /**
     * Replays from zero up to time. Existing views are kept, and create cues for cids already in
     * viewMap are skipped.
     */
    public void seekTo(long time) {
        curPosition = 0;
        seekto(time);
    }

    /**
     * Collects the points inside the window for each operation. A point at exactly time is neither
     * applied nor stops the scan. The window is applied only when a listener is set, yet
     * curPosition still advances and every view is told the new time in seconds.
     */
    private void seekto(long time) {
        Iterator<Map.Entry<String, List<DocInfo>>> iterator = dataMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<DocInfo>> next = iterator.next();
            List<DocInfo> value = next.getValue();
            List<DocInfo> dataList = new ArrayList<>();
            String key1 = next.getKey();
            for (int i = 0; i < value.size(); i++) {
                DocInfo docInfo = value.get(i);
                // The window includes its start and excludes its end: with curPosition 1000 and
                // time 5000, a point at 1000 is applied and one at 5000 is not.
                if (docInfo.create >= curPosition && docInfo.create < time) {
                    dataList.add(docInfo);
                } else if (docInfo.create > time) {
                    break;
                }
            }
            if (listener != null && dataList.size() > 0) {
                // Creations are built without activation and without an extra event here, because
                // the creators report TYPE_CREATE themselves.
                if (key1.equals(TYPE_CREATE)) {
                    for (DocInfo docInfo : dataList) {
                        if (!viewMap.containsKey(docInfo.cid)) {
                            if (docInfo.isBoard == 1) {
                                createDocument(docInfo.cid, docInfo.data, false);
                            } else {
                                createBoard(docInfo.cid, docInfo.data, false);
                            }
                        }
                    }
                } else if (key1.equals(TYPE_DESTROY)) {
                    for (DocInfo docInfo : dataList) {
                        if (viewMap.containsKey(docInfo.cid)) {
                            destroy(docInfo.cid);
                            listener.onEvent(KEY_OPERATE, key1, docInfo.cid);
                        }
                    }
                } else if (key1.equals(TYPE_ACTIVE)) {
                    // Only the last activation in the window counts. activeCid is set at once; a
                    // missing view is created and becomes active when it loads.
                    DocInfo info = dataList.get(dataList.size() - 1);
                    if (activeCid != info.cid) {
                        activeCid = info.cid;
                        if (viewMap.containsKey(info.cid)) {
                            listener.onEvent(KEY_OPERATE, key1, info.cid);
                        } else {
                            if (info.isBoard == 1) {
                                createDocument(info.cid, info.data, true);
                            } else {
                                createBoard(info.cid, info.data, true);
                            }
                        }
                    }
                } else if (key1.equals(TYPE_SWITCH)) {
                    // Only the last switch in the window counts, and an event fires only if the
                    // state changes from switchType.
                    DocInfo docInfo = dataList.get(dataList.size() - 1);
                    if (!switchType.equals(docInfo.innerKey)) {
                        switchType = docInfo.innerKey;
                        listener.onEvent(KEY_OPERATE, docInfo.innerKey, docInfo.cid);
                    }
                }
            }
        }
        curPosition = time;
        Iterator<Map.Entry<String, DocumentView>> iterator1 = viewMap.entrySet().iterator();
        while (iterator1.hasNext()) {
            Map.Entry<String, DocumentView> next = iterator1.next();
            DocumentView mView = next.getValue();
            // Views take seconds; for example, 65000 ms is sent as 65.0.
            mView.vodTime(time / 1000.0);
        }
    }

    /**
     * One parsed cue point. key groups it in dataMap, innerKey tells switchon from switchoff,
     * create is the playback time in milliseconds, and data is the full content2 object used to
     * build the view.
     */
    class DocInfo {
        String key;
        String innerKey;
        double create;
        String cid;
        String docId;
        String backgroundColor;
        int isBoard;
        JSONObject data;
    }

    /**
     * Handles the last-saved-containers response. It fires the switch state, sets activeCid from
     * the entry marked active and rebuilds each entry with the two-argument creators, which post
     * to the main looper.
     */
    class MyWatchInfoCallback implements Callback {

        @Override
        public void onFailure(Call call, IOException e) {
            // A network failure reaches the listener as ERROR_CONNECT with subCode 0.
            Log.e("VHDocument", "加载文档失败！");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(ERROR_CONNECT, 0, "Network request failed ！");
                    }
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            final String resultStr = response.body().string();
            try {
                JSONObject result = new JSONObject(resultStr);
                final int code = result.optInt("code");
                final String msg = result.optString("msg");
                if (code == 200) {
                    JSONObject data = result.optJSONObject("data");
                    JSONArray array = data.optJSONArray("list");
                    switchStatus = data.optInt("switch_status");
                    if (listener != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (switchStatus == 1) {
                                    listener.onEvent(KEY_OPERATE, TYPE_SWITCHON, "");
                                } else {
                                    listener.onEvent(KEY_OPERATE, TYPE_SWITCHOFF, "");
                                }
                            }
                        });
                    }
                    // Entries are rebuilt in list order. is_board 2 makes a board and any other
                    // value a document.
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject docData = array.optJSONObject(i);
                            String cid = docData.optString("cid");
                            int is_board = docData.optInt("is_board");
                            int active = docData.optInt("active");
                            if (active == 1) {
                                // Set before the containers are created, so the matching container
                                // reports TYPE_ACTIVE when it loads.
                                activeCid = cid;
                            }
                            if (is_board == 2) {
                                createBoard(cid, docData);
                            } else {
                                createDocument(cid, docData);
                            }
                        }
                    }
                } else {
                    // A body code other than 200 is passed to onError as the code, with subCode 0
                    // and the server's msg.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(code, 0, msg);
                            }
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Delivers one container's document info. The cid is captured at request time and looked up
     * again on the main looper, so a container destroyed meanwhile is skipped.
     */
    class MyDocCallback implements Callback {

        private String cId;

        public MyDocCallback(String cId) {
            this.cId = cId;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // The error text is a JSON string holding msg and cid, so the listener can tell which
            // container failed.
            JSONObject obj = new JSONObject();
            try {
                obj.put("msg", "Network request failed ！");
                obj.put("cid", cId);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(ERROR_DOC_INFO, ERROR_CONNECT, obj.toString());
                    }
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            String resultStr = response.body().string();
            Log.i("VHDocument", "docInfo:" + resultStr);
            try {
                JSONObject result = new JSONObject(resultStr);
                // Uses strict getters, so a missing code, data or hash throws and the response is
                // dropped after its stack trace is printed.
                final int code = result.getInt("code");
                final String msg = result.optString("msg");
                if (code == 200) {
                    JSONObject data = result.getJSONObject("data");
                    final String hash = data.getString("hash");
                    // Forces show_page and show_step to "0" in the data passed to setDoc.
                    data.put("show_page", "0");
                    data.put("show_step", "0");
                    String docErr = "";
                    int doc_type = data.optInt("doc_type");
                    // Decodes the conversion states exactly as the two-argument createDocument
                    // does, with the H5 result applied last.
                    if (doc_type == 0) {
                        int status = data.optInt("status");
                        int statusJPEG = data.optInt("status_jpeg");
                        switch (statusJPEG) {
                            case 0:
                                docErr += "jpeg文档待转换";
                                break;
                            case 100:
                                docErr += "jpeg文档转换中";
                                break;
                            case 200:
                                docErr += "jpeg文档转换成功";
                                doc_type = 2;
                                break;
                            case 500:
                                docErr += "jpeg文档转换失败";
                                break;
                            default:
                                break;
                        }
                        switch (status) {
                            case 0:
                                docErr += " H5文档待转换";
                                break;
                            case 100:
                                docErr += " H5文档转换中";
                                break;
                            case 200:
                                docErr += " H5文档转换成功";
                                doc_type = 1;
                                break;
                            case 500:
                                docErr += " H5文档转换失败";
                                break;
                            default:
                                break;
                        }
                    }
                    if (doc_type > 0) {
                        // Posted to the main looper because this callback is not on the UI
                        // thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (viewMap.containsKey(cId)) {
                                    DocumentView mView = viewMap.get(cId);
                                    mView.setEditable(editAble);
                                    mView.setDoc(hash, data.toString());
                                }
                            }
                        });
                    } else {
                        Log.e(TAG,docErr);
                        if (listener != null) {
                            final String finalDocErr = docErr;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(ERROR_DOC_EXCEPTION, 0, finalDocErr);
                                }
                            });
                        }
                    }
                } else {
                    // A body code other than 200 becomes onError(ERROR_DOC_INFO, code, JSON
                    // holding msg and cid).
                    if (listener != null) {
                        final JSONObject obj = new JSONObject();
                        try {
                            obj.put("msg", msg);
                            obj.put("cid", cId);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(ERROR_DOC_INFO, code, obj.toString());
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports send failures. A network error gives ERROR_SEND with subCode ERROR_CONNECT, and a
     * body code other than 200 gives ERROR_SEND with that code. Success is silent.
     */
    class SendMsgCallback implements Callback {

        @Override
        public void onFailure(Call call, IOException e) {
            if (listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(ERROR_SEND, ERROR_CONNECT, "Network request failed ！");
                    }
                });
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            String resultStr = response.body().string();
            Log.i(TAG, "docInfo:" + resultStr);
            try {
                JSONObject data = new JSONObject(resultStr);
                final int code = data.optInt("code");
                final String msg = data.optString("msg");
                if (code != 200) {
                    if (listener != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(ERROR_SEND, code, msg);
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a page-view record for a document, Base64-encodes its JSON without line breaks and
     * sends it with the current time in milliseconds and the log session id. page_number is the
     * event's slideIndex, or 0 when absent.
     */
    private void uploadLogInfo(final String docId, final JSONObject data) {
        if (data == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("uid", LogInfo.getInstance().getUid());
            object.put("doc_id", docId);
            object.put("app_id", PelvadorSDK.getInstance().getAPP_ID());
            object.put("vfid", LogInfo.getInstance().getAccount_id());
            object.put("service_names", LogInfo.getInstance().vtype);
            object.put("view_type", 2);
            object.put("pf", 5);
            object.put("bu", 1);
            object.put("page_number", data.optInt("slideIndex"));
            object.put("share_times", 1);
            String str = object.toString();
            // getBytes uses the platform default charset.
            String crypto = Base64.encodeToString(str.getBytes(), Base64.NO_WRAP).toString();
            String stamp = String.valueOf(System.currentTimeMillis());
            VHOPSApi.uploadLog(DOC_K, stamp, LogInfo.getInstance().getSession_id(), 1, crypto);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Results of the static upload. onFailure can carry ERROR_TYPE, ERROR_OUT_LIMIT,
     * ERROR_CONNECT, a server code, -2 or an HTTP status, and every callback arrives on the main
     * looper.
     */
    public interface DocUploadCallback {
        /**
         * 上传成功回调
         *
         * @param documentId 用该ID设置文档
         */
        void onSuccess(String documentId);

        void onFailure(int code, String msg);

        /**
         * Forwarded unchanged from the upload body's progress listener.
         */
        void onProgress(long totalBytes, long remainingBytes, boolean done);
    }

    /**
     * event is KEY_OPERATE for every event raised locally, while in onMessage it is the command's
     * own event name. cid is empty for switch events from the watch-info response.
     */
    public interface EventListener {
        void onEvent(String event, String type, String cid);

        /**
         * code names the failing area (ERROR_CONNECT, ERROR_DOC_INFO, ERROR_SEND,
         * ERROR_DOC_EXCEPTION or a server code), and subCode refines it or is 0.
         */
        void onError(int code, int subCode, String msg);
    }


    /**
     * These strings are matched against signalling commands and cue-point text, sent in payloads
     * and passed to EventListener as event types.
     */
    public static String TYPE_CREATE = "create";
    public static String TYPE_DESTROY = "destroy";
    public static String TYPE_ACTIVE = "active";
    public static String TYPE_SWITCHOFF = "switchoff";
    public static String TYPE_SWITCHON = "switchon";
    /**
     * Serves only as the dataMap key that groups switchon and switchoff cue points.
     */
    private static String TYPE_SWITCH = "switch";
    public static String TYPE_RESET = "reset";
    public static String KEY_OPERATE = "operate";
    /**
     * Both the event name of ready signals in onMessage and a dataMap key.
     */
    public static String KEY_READY = "ready";

}
