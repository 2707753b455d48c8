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
     * @param who
     * @param tag
     * @param tenantCode
     * @param mHandler
     */
    public void getSystemConfig(int who, String tag, String tenantCode, Handler mHandler);

    /**
     * 添加资料
     *
     * @param tag
     * @param fromModule
     * @param hashMap
     * @param handler
     */
    void addResource(String tag, Serializable fromModule, Map<String, String> hashMap, Handler handler);

    /**
     * 删除资料
     *
     * @param tag
     * @param resourceId
     * @param userId
     * @param mHandler
     */
    void deleteResource(String tag, String resourceId, String userId, Handler mHandler);

    /**
     * 上传图片，带图片分类参数
     * @param userId
     * @param file
     * @param fileKey
     * @param mHandler
     */
    void upload(String userId, String folder, String fileKey, File file,  Handler mHandler);


}
