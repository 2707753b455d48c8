// Stand-in for jsbridge's BridgeWebView (com.github.lzyzsd:jsbridge, here on the X5 WebView
// stand-in, so on android.webkit): the library is not served by Maven Central. Java handlers are
// registered by name; the page calls them with WebViewJavascriptBridge.callHandler(name, data,
// callback) and gets their answer in its callback. Java calls the page's handlers (registered with
// WebViewJavascriptBridge.registerHandler) through callHandler. Page to Java goes through a
// JavaScript interface, Java to page through "javascript:" URLs.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    private static final String NATIVE_NAME = "WebViewJavascriptBridgeNative";
    private static final String BRIDGE_JS = "javascript:(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var nat=window." + NATIVE_NAME + ",handlers={},callbacks={},uid=0,defaultHandler=null;"
            + "function str(d){return typeof d==='string'?d:JSON.stringify(d);}"
            + "function send(name,data,cb){var id='';if(cb){id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;}"
            + "nat.send(name||'',data==null?'':str(data),id);}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){defaultHandler=h;},"
            + "send:function(data,cb){send(null,data,cb);},"
            + "registerHandler:function(name,h){handlers[name]=h;},"
            + "callHandler:function(name,data,cb){send(name,data,cb);},"
            + "_handleMessageFromNative:function(json){var m=JSON.parse(json);"
            + "if(m.responseId){var cb=callbacks[m.responseId];if(cb){delete callbacks[m.responseId];cb(m.responseData);}return;}"
            + "var respond=m.callbackId?function(d){nat.respond(m.callbackId,d==null?'':str(d));}:function(){};"
            + "var h=m.handlerName?handlers[m.handlerName]:defaultHandler;if(h){h(m.data,respond);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> mResponseCallbacks = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler mDefaultHandler = new DefaultHandler();
    /** Messages to the page before the bridge is in it; null once it is. */
    private List<String> mStartupMessages = new ArrayList<>();
    private long mUniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeBridge(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            mHandlers.put(handlerName, handler);
        }
    }

    /** Handles the page's messages that name no handler. */
    public void setDefaultHandler(BridgeHandler handler) {
        mDefaultHandler = handler;
    }

    /** Calls the page's handler of that name; its answer goes to responseCallback, if given. */
    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (responseCallback != null) {
                String callbackId = "JAVA_CB_" + (++mUniqueId) + "_" + System.currentTimeMillis();
                mResponseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        dispatchMessage(message.toString());
    }

    /** Called by BridgeWebViewClient when a page has loaded: puts the bridge in, then sends what waited. */
    void injectBridge() {
        loadUrl(BRIDGE_JS);
        List<String> waiting = mStartupMessages;
        mStartupMessages = null;
        if (waiting != null) {
            for (String message : waiting) {
                dispatchMessage(message);
            }
        }
    }

    private void dispatchMessage(String messageJson) {
        if (mStartupMessages != null) {
            mStartupMessages.add(messageJson);
            return;
        }
        loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(messageJson) + ");");
    }

    /** The page's calls; they come on a binder thread and are handled on the main thread. */
    public class NativeBridge {

        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = TextUtils.isEmpty(handlerName) ? mDefaultHandler : mHandlers.get(handlerName);
                    if (handler == null) {
                        return;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String responseData) {
                            if (TextUtils.isEmpty(callbackId)) {
                                return;
                            }
                            JSONObject response = new JSONObject();
                            try {
                                response.put("responseId", callbackId);
                                response.put("responseData", responseData);
                            } catch (JSONException e) {
                                throw new IllegalStateException(e);
                            }
                            dispatchMessage(response.toString());
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callback = mResponseCallbacks.remove(callbackId);
                    if (callback != null) {
                        callback.onCallBack(data);
                    }
                }
            });
        }
    }
}
