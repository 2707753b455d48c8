/*
 * Turns a string HTTP response into an android Message delivered to the caller's Handler. arg1
 * carries the request id given at construction. arg2 is 0 on success, the server's code on a
 * business error, or -1 on an exception. obj holds the parsed data or an error text, and what
 * holds detailCode. The Class constructor or the TypeToken constructor decides how the "data"
 * field is parsed. Responses with detailCode 4, 5 or 6 are also broadcast on the event bus.
 */
package net.ralrivel.project.corelib.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.aedu.network.http.IAeduHttpResponse;
import net.ralrivel.aedu.network.http.IAeduHttpService;
import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.gson.GsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseHttpCallback<T> implements IAeduHttpService.Callback<String> {

    private Class<T> mClazz;

    private TypeToken<T> mTypeToken;

    private Handler mHandler;

    private Map<String, String> mParams;

    /**
     * Copied into arg1 of every message so the receiving Handler can tell which request answered.
     */
    private int mVarValue;

    /**
     * Only one of mClazz and mTypeToken is ever set. When mClazz is present, parseData uses it
     * first.
     */
    @SuppressWarnings("unchecked")
    public BaseHttpCallback(Map<String, String> _params, int var_value, Class<T> _clazz, Handler _handler) {
        mHandler = _handler;
        mParams = _params;
        mClazz = _clazz;
        mVarValue = var_value;
    }

    public BaseHttpCallback(Map<String, String> _params, int var_value, TypeToken<T> _type_token, Handler _handler) {
        mHandler = _handler;
        mParams = _params;
        mTypeToken = _type_token;
        mVarValue = var_value;
    }

    /**
     * A null response is only logged here. Inside parseData, its body() call throws, and that is
     * reported as arg2 -1 with the exception text.
     */
    @Override
    public void onSuccess(IAeduHttpResponse<String> aeduHttpResponse) {
        if (aeduHttpResponse != null) {
            Log.d("httpResp", "" + aeduHttpResponse.body());
        } else {
            Log.d("httpResp", "null");
        }
        parseData(aeduHttpResponse);
    }

    /**
     * Without a handler the error is dropped. Otherwise the handler gets arg2 -1, a fixed "poor
     * network" message and responseCode 9999 in the bundle.
     */
    @Override
    public void onError(Throwable throwable) {
        Log.d("httpResp", throwable.toString());

        if (mHandler == null) {
            return;
        }
        Message m = Message.obtain();

        try {
            Bundle data = new Bundle();
            data.putInt("responseCode", 9999);
            m.setData(data);
            m.arg2 = -1;
            m.obj = "网络状况不佳,请稍后重试!";
        } catch (Exception e) {
            m.arg2 = -1;
            m.obj = e.getMessage();
        } finally {
            m.arg1 = mVarValue;
            mHandler.sendMessage(m);
        }
    }

    private void parseData(IAeduHttpResponse<String> response) {
        if (mHandler == null) {
            return;
        }
        Message m = Message.obtain();

        m.arg1 = mVarValue;
        Bundle data = new Bundle();

        try {
            String strJson = response.body();
            JSONObject jsonObject = new JSONObject(strJson);

            // String.valueOf followed by parseInt accepts the code as either a JSON number or a
            // numeric string, e.g. 0 or "0". A non-numeric code throws and ends up in the outer
            // catch.
            int resultCode = Integer.parseInt(String.valueOf(jsonObject.get("code")));
            int detailCode = 0;
            if (jsonObject.has("detailCode")) {
                detailCode = jsonObject.getInt("detailCode");
            }
            // Expects mParams to be a non-null HashMap. Otherwise the cast or the logging below
            // throws, and the result is reported as arg2 -1.
            data.putSerializable("params", (HashMap) mParams);
            data.putInt("detailCode", detailCode);
            Log.e("jsonobject", "method是： " + mParams.get("service") + "\n  strJson== " + strJson);
            Log.e("code==", jsonObject.get("code") + "  method是： " + mParams.get("service"));

            if (resultCode == 0) {
                try {
                    m.arg2 = 0;
                    Log.e("method", "method是： " + mParams.get("service"));
                    // A missing or null "data" field still counts as success, with obj left null.
                    if (!jsonObject.isNull("data")) {
                        T t = null;
                        final String dataStr = String.valueOf(jsonObject.get("data"));
                        Log.e("jsondata", "\nmethod是： " + mParams.get("service") + "\njsondata == " + dataStr);
                        if (AeduStringUtil.isNotEmpty(dataStr)) {
                            // JSONObject and JSONArray targets are built with org.json, a String
                            // target gets the raw text, and any other type goes through Gson. The
                            // TypeToken branch applies the same rules to its Type.
                            if (mClazz != null) {
                                if (mClazz == JSONObject.class) {
                                    t = (T) new JSONObject(dataStr);
                                } else if (mClazz == JSONArray.class) {
                                    t = (T) new JSONArray(dataStr);
                                } else if (mClazz == String.class) {
                                    t = (T) dataStr;
                                } else {
                                    t = GsonUtils.fromJson(dataStr, mClazz);
                                }
                            } else {
                                if (mTypeToken != null) {
                                    if (mTypeToken.getType() == JSONObject.class) {
                                        t = (T) new JSONObject(dataStr);
                                    } else if (mTypeToken.getType() == JSONArray.class) {
                                        t = (T) new JSONArray(dataStr);
                                    } else if (mTypeToken.getType() == String.class) {
                                        t = (T) dataStr;
                                    } else {
                                        t = GsonUtil.fromJson(dataStr, mTypeToken.getType());
                                    }
                                }
                            }

                            // Copies the envelope's code, msg and detailCode onto the entity. Each
                            // copy has its own try so that one missing key does not stop the
                            // others.
                            if (t instanceof CommonEntity) {
                                try {
                                    ((CommonEntity) t).setCode(jsonObject.getInt("code"));
                                } catch (Exception e) {
                                }
                                try {
                                    ((CommonEntity) t).setMsg(jsonObject.getString("msg"));
                                } catch (Exception e) {
                                }
                                try {
                                    ((CommonEntity) t).setDetailCode(jsonObject.getInt("detailCode"));
                                } catch (Exception e) {
                                }
                            }
                            m.obj = t;
                        }
                    }
                } catch (Exception e) {
                    // A failure while parsing "data" turns the success into arg2 -1 with the
                    // exception message.
                    m.arg2 = -1;
                    m.obj = e.getMessage();
                }
            } else {
                // A non-zero server code is passed on as arg2. The text is the server's msg, or
                // "unknown error" when msg is null or missing.
                m.arg2 = resultCode;
                if (!jsonObject.isNull("msg")) {
                    m.obj = jsonObject.get("msg");
                } else {
                    m.obj = "未知错误";
                }
            }

            m.what = detailCode;
            // For detailCode 6, the early return skips only the bus event. The finally block still
            // runs, so the handler receives the message anyway.
            if (detailCode == 4 || detailCode == 5 || detailCode == 6) {
                // detailCode为6时，未登录或登录状态为2则不发送事件
                if (detailCode == 6) {
                    if (UserManager.getInstance().getCurrentUser() == null ||
                            (UserManager.getInstance().getCurrentUser() != null && 2 == UserManager.getInstance().getCurrentUser().getLoginState())) {
                        return;
                    }
                }

                // Bus events use arg1 14, the detailCode as arg2 and the request params as obj.
                EventBusController.BusEvent event = new EventBusController.BusEvent();
                event.arg1 = 14;
                event.arg2 = Integer.parseInt(String.valueOf(detailCode));
                event.obj = mParams;
                EventBusController.post(event);
            }
        } catch (Exception e) {
            // Malformed JSON or any other exception gets the same responseCode 9999 that onError
            // uses. The bundle may already hold params and detailCode.
            m.arg2 = -1;
            m.obj = e.getMessage();
            data.putInt("responseCode", 9999);
        } finally {
            // Runs on every path, so whenever a handler exists exactly one message is sent.
            m.setData(data);
            mHandler.sendMessage(m);
        }
    }
}
