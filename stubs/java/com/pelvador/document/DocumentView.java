package com.pelvador.document;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the live SDK's document view (see com.pelvador.framework.PelvadorSDK for why). The
 * real view is a web page drawing documents and boards; there is no page here. The view keeps the
 * container's state (id, type, document, editability, strokes, replay time) and reports that it
 * is loaded (event 1) once init has run, as the page does.
 */
public class DocumentView extends FrameLayout {
    /** Event sent once the container is loaded. */
    public static final int EVENT_LOADED = 1;

    private static String sHost;

    private final List<EventListener> mListeners = new ArrayList<>();
    private String mCid = "";
    private String mDocId = "";
    private boolean mEditable;
    private boolean mVod;
    private final List<String> mStrokes = new ArrayList<>();
    private double mVodTime;

    public DocumentView(Context context) {
        super(context);
    }

    /** Page that draws the documents. */
    public static void setHost(String url) {
        sHost = url;
    }

    public void init(String cid, String initOpts) {
        mCid = cid;
        post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : new ArrayList<>(mListeners)) {
                    listener.onEvent(EVENT_LOADED, "");
                }
            }
        });
    }

    public void addListener(EventListener listener) {
        mListeners.add(listener);
    }

    public boolean isEditable() {
        return mEditable;
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
    }

    public void createBoard() {
        mDocId = "";
    }

    public void createDocument(String docId) {
        mDocId = docId;
    }

    public void setDoc(String hash, String data) {
        try {
            mDocId = new org.json.JSONObject(data).optString("document_id", mDocId);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    public String getDocId() {
        return mDocId;
    }

    /** "board" or "document", read from the container id's prefix. */
    public String getType() {
        int dash = mCid.indexOf('-');
        return dash > 0 ? mCid.substring(0, dash) : "";
    }

    public void doodle(String data) {
        mStrokes.add(data);
    }

    public void setAllPageData(String pageData) {
        mStrokes.clear();
        mStrokes.add(pageData);
    }

    public void setIsVod(boolean vod) {
        mVod = vod;
    }

    public void vodData(String data) {
        mStrokes.clear();
        mStrokes.add(data);
    }

    /** Replay time in seconds. */
    public void vodTime(double time) {
        mVodTime = time;
    }

    public void destroy() {
        mListeners.clear();
        mStrokes.clear();
        removeAllViews();
    }

    public interface EventListener {
        void onEvent(int eventType, String options);
    }
}
