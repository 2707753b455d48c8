/*
 * Sends the special-topic requests (list, detail, enrolment and an existence check), each as one
 * asynchronous post through VolcanoHttpUtil. Unlike the speak calls, most parameters are optional
 * and are left out of the map when they are empty or negative, so the server receives only what
 * the caller set. List and detail describe their reply with a Gson TypeToken, while the other two
 * pass a Class.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.entity.SpecialDetailEntity;
import net.ralrivel.project.corelib.entity.SpecialListEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.model.ISpecialModel;

import org.json.JSONObject;

public class SpecialModelImpl implements ISpecialModel {
    @Override
    public void getSpecialList(int who, String tag, String userId, String ename, String sort, int pageNo, int pageSize, Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        // userId is put unconditionally. TextUtils.isEmpty treats null and "" alike, so either
        // value omits ename or sort.
        params.put("userId", userId);
        if (!TextUtils.isEmpty(ename)) {
            params.put("ename", ename);
        }
        if (!TextUtils.isEmpty(sort)) {
            params.put("sort", sort);
        }
        // The >= 0 test lets 0 through but drops negatives: pageNo -1 omits the key, while pageNo
        // 0 sends "0".
        if (pageNo >= 0) {
            params.put("pageNo", String.valueOf(pageNo));
        }
        if (pageSize >= 0) {
            params.put("pageSize", String.valueOf(pageSize));
        }
        // The trailing {} creates an anonymous TypeToken subclass, so the type argument survives
        // erasure and Gson can read it.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.specialTopic.list", Configs.VERSION_1,
                params, handler, who, new TypeToken<SpecialListEntity>() {
                }
        );
    }

    @Override
    public void getSpecialDetail(int who, String tag, String userId, String projectId, Handler handler) {
        Map<String, String> params = new HashMap<String, String>();

        // With both ids empty the map stays empty, and the request is still sent.
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }

        if (!TextUtils.isEmpty(projectId)) {
            params.put("projectId", projectId);
        }

        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.specialTopic.get", Configs.VERSION_1,
                params, handler, who, new TypeToken<SpecialDetailEntity>() {
                }
        );
    }

    @Override
    public void enroll(int who, String tag, String projectId, String userId, Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        if (!TextUtils.isEmpty(projectId)) {
            params.put("projectId", projectId);
        }

        // Enrolment reads its reply as a SpecialDetailEntity, the same type as the detail call,
        // but passes it as a Class rather than a TypeToken.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.market.specialtopic.take", Configs.VERSION_1,
                params, handler, who, SpecialDetailEntity.class);
    }

    @Override
    public void getSpecailEnterData(String tag, String userId, String projectId, Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        if (!TextUtils.isEmpty(projectId)) {
            params.put("projectId", projectId);
        }

        // The message code is fixed at 0, and the reply is read as a raw JSONObject rather than an
        // entity.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.project.exist", Configs.VERSION_1,
                params, handler, 0, JSONObject.class);
    }
}
