package net.ralrivel.project.volcano.function.knowledgebase.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.knowledgebase.view.IKnowledgeAddClassifyView;

/**
 * Requests for the tag classification screen. Results come back through IKnowledgeAddClassifyView.
 */
public interface IKnowledgeAddClassifyPresenter extends IAeduMvpPresenter<IKnowledgeAddClassifyView,IAeduMvpModel> {
    /**
     * 未添加的分类
     * @param userId
     * @param tagType
     * @param tagName
     * @param pageNo
     * @param pageSize
     */
    void classifyNotAdd(String userId, int tagType, String tagName,int pageNo ,int pageSize);

    /**
     * 加载未添加标签
     * @param userId
     */
    void loadNotAddTags(String userId);

    /**
     * 用户选择的分类
     * @param userId
     */
    void userSelectedTags(String userId,String resourceTags);

    /**
     * The tags string is passed on to the model as given.
     */
    void saveUserSelectedTags(String userId,String tags);

    void removeUserSelectedTags(String userId);
}
