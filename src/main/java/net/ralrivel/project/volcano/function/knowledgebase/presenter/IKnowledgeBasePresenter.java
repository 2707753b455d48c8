/*
 * Declares the requests a knowledge base screen's presenter makes: a paged resource list filtered
 * by resource name and category code, and the user's tags.
 */
package net.ralrivel.project.volcano.function.knowledgebase.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.knowledgebase.view.IKnowledgeBaseView;

/**
 * Typed to IKnowledgeBaseView and the base model interface through IAeduMvpPresenter.
 */
public interface IKnowledgeBasePresenter extends IAeduMvpPresenter<IKnowledgeBaseView, IAeduMvpModel> {

    /**
     * 加载 知识库资源内容列表
     *
     * @param resourceName
     */
    void getKnowledgeContentList(String resourceName, String categoryCode, int pageNo, int size);

    /**
     * 获取分类下的标签
     * @param userId
     */
    void getKnowledgeTags(String userId);

    /**
     * 获取知识库已添加标签列表
     * @param userId
     */
    void getKnowledgeTagList(String userId);
}
