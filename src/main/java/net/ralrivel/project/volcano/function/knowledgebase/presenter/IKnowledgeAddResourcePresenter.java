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
     * @param configKey
     */
    void getSystemConfig(String configKey);

    /**
     * 获取分类
     */
    void getKnowledgeCategory();

    /**
     * 添加资源
     *  @param userId
     * @param module
     * @param contentName
     * @param description
     * @param resourceType
     * @param sourceType
     * @param tagsCodes
     * @param resourcePath
     * @param shareType
     */
    void addResource(String userId, ModuleTypeEnum module, String contentName, String description, String resourceType, String tagsCodes, int sourceType, int shareType, List<File> resourcePath, int taskHandAntonyId);
}
