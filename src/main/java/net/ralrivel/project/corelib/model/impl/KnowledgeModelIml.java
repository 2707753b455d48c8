/*
 * Uploads resource files and sends knowledge save, knowledge remove and system-config requests
 * through VolcanoHttpUtil, and each reply reaches the supplied Handler. The upload goes to the
 * resource upload root instead of the general upload root and is tagged with the current tenant's
 * enterprise id and the caller's fileKey. Saving chooses between a project-scoped and a general
 * RPC method based on the module the caller came from.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.GetSystemConfigEntity;
import net.ralrivel.project.corelib.entity.KnowledgeReleaseEntity;
import net.ralrivel.project.corelib.entity.ResourceFileUploadResultEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.HttpRootUrlManager;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.model.IKnowledgeModel;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;

/**
 * ClassName: 知识领航数据处理实现类<br>
 */
public class KnowledgeModelIml implements IKnowledgeModel {
    /**
     * The request carries only the tenant code, fileKey and the file, under the part name "file",
     * with request code 0. A current tenant must be set in TenantManager.
     */
    @Override
    public void upload(String userId, String folder, String fileKey, File file, Handler handler) {
        Map<String, String> attachParams = new HashMap<String, String>();
        attachParams.put("tenantCode", TenantManager.getInstance().getCurrentTenant().getEnterpriseId());
        attachParams.put("fileKey", fileKey);
        // 文件集合
        Map<String, File> files = new HashMap<String, File>();
        files.put("file", file);
        VolcanoHttpUtil.upload(HttpRootUrlManager.getInstance().getCurrentResourceUploadHttp(), attachParams, files, handler, 0, ResourceFileUploadResultEntity.class);
    }

    /**
     * The project save method is chosen only when fromModule equals the MODULE_PROJECT constant
     * itself. Any other value, including null or a plain integer module value, falls through to
     * the general knowledge save.
     */
    @Override
    public void addResource(String tag, Serializable fromModule, Map<String, String> params, Handler handler) {
        String url = (ModuleTypeEnum.MODULE_PROJECT.equals(fromModule)) ? "volcano.volbeacon.project.knowledge.save" : "volcano.volbeacon.knowledge.save";

        VolcanoHttpUtil.sendAsyncPostRequest(tag, url, Configs.VERSION_1, params, handler, 0, KnowledgeReleaseEntity.class);
    }

    /**
     * Removes a resource by resourceId and userId, and the reply is parsed as CommonEntity.
     */
    @Override
    public void deleteResource(String tag, String resourceId, String userId, Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("resourceId", resourceId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.knowledge.remove", Configs.VERSION_1, params, handler, 0, CommonEntity.class);

    }

    /**
     * who is passed through as the request code, so the caller decides which code marks the reply.
     * tenantCode comes from the argument, not from TenantManager.
     */
    @Override
    public void getSystemConfig(int who, String tag, String tenantCode, Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tenantCode", tenantCode);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.base.getSystemConfig", Configs.VERSION_1, params, handler, who, GetSystemConfigEntity.class);

    }

}
