package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * Knowledge resource requests and uploads.
 */
public interface IKnowledgeModel extends IAeduMvpModel {

    /**
     * 获取开关
     *
     * @param userId
     * @param authToken
     * @param extra
     * @param mHandler
     */
    public void getSystemConfig(int userId, String authToken, String extra, Handler mHandler);

    /**
     * 添加资料
     *
     * @param userId
     * @param serializable
     * @param hashMap
     * @param handler
     */
    void addResource(String userId, Serializable serializable, Map<String, String> hashMap, Handler handler);

    /**
     * 删除资料
     *
     * @param userId
     * @param jsonData
     * @param url
     * @param mHandler
     */
    void deleteResource(String userId, String jsonData, String url, Handler mHandler);

    /**
     * 上传图片，带图片分类参数
     * @param mToken
     * @param upload
     * @param type
     * @param mHandler
     */
    void upload(String mToken, String mLoginUid, String type, File upload,  Handler mHandler);


}
