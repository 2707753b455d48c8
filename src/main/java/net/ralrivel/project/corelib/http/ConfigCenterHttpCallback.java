/*
 * Delivers a config-center HTTP response to the caller's Handler as a Message. Unlike
 * BaseHttpCallback, it deserializes the whole body with Gson and does not check any code/msg
 * envelope. On success, arg2 keeps the 0 that Message.obtain starts with and obj holds the parsed
 * object. A parse exception gives arg2 -1, and a network error gives arg2 -1 with responseCode
 * 9999. arg1 always carries the request id.
 */
package net.ralrivel.project.corelib.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

import net.ralrivel.aedu.network.http.IAeduHttpResponse;
import net.ralrivel.aedu.network.http.IAeduHttpService;
import net.ralrivel.project.corelib.gson.GsonUtil;

public class ConfigCenterHttpCallback<T> implements IAeduHttpService.Callback<String> {

    private Class<T> mClazz;

    private TypeToken<T> mTypeToken;

    private Handler mHandler;

    private Map<String, String> mParams;

    private int mVarValue;


    public ConfigCenterHttpCallback(Map<String, String> _params, int var_value, TypeToken<T> _type_token, Handler _handler) {
        mHandler = _handler;
        mParams = _params;
        mTypeToken = _type_token;
        mVarValue = var_value;
    }

    @SuppressWarnings("unchecked")
    public ConfigCenterHttpCallback(Map<String, String> _params, int var_value, Class<T> _clazz, Handler _handler) {
        mHandler = _handler;
        mParams = _params;
        mClazz = _clazz;
        mVarValue = var_value;
    }

    @Override
    public void onSuccess(IAeduHttpResponse<String> aeduHttpResponse) {
        if (mHandler == null) {
            return;
        }
        Message m = Message.obtain();
        m.arg1 = mVarValue;

        // mClazz takes precedence over mTypeToken. If neither is set, obj stays null and the
        // message still reports success.
        try {
            String strJson = aeduHttpResponse.body();
            Object t = null;
            if (mClazz != null) {
                t = GsonUtil.fromJson(strJson, mClazz);
            } else {
                if (mTypeToken != null) {
                    t = GsonUtil.fromJson(strJson, mTypeToken.getType());
                }
            }
            m.obj = t;
        } catch (Exception e) {
            m.arg2 = -1;
            m.obj = e.getMessage();
        } finally {
            // sendMessage returns false when the handler's looper is exiting. That is only printed
            // to stderr, and the response is lost.
            if (!mHandler.sendMessage(m)) {
                System.err.println("http msg send failure");
            }
        }
    }

    /**
     * Mirrors BaseHttpCallback.onError: the same fixed text, arg2 -1 and responseCode 9999 in the
     * bundle.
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

}
