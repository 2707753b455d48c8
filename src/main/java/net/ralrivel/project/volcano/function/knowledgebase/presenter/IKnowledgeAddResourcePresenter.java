package net.ralrivel.project.volcano.function.knowledgebase.presenter;

import java.io.File;
import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.volcano.function.knowledgebase.view.IKnowledgeAddResourceView;

/**
 * Requests for the screen that uploads a knowledge base resource.
 */
public interface IKnowledgeAddResourcePresenter extends IAeduMvpPresenter<IKnowledgeAddResourceView, IAeduMvpModel> {

    /**
     * 获取系统配置
     *
     * @param tenantCode
     */
    void getSystemConfig(String tenantCode);

    /**
     * 获取分类
     */
    void getKnowledgeCategory();

    /**
     * 添加资源
     *  @param userId
     * @param fromModule
     * @param projectId
     * @param knowledgeName
     * @param description
     * @param shareType
     * @param categoryCode
     * @param files
     * @param price
     */
    void addResource(String userId, ModuleTypeEnum fromModule, String projectId, String knowledgeName, String description, String categoryCode, int shareType, int price, List<File> files, int scopeType);
}
