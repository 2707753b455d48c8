/*
 * Callback contract through which a presenter reports back to the screen that assigns
 * classifications or tags to a file: the full list to choose from, the tags already set, a failure
 * message, and one call each for an item added or removed. Every method returns void, so the view
 * learns of results only through these calls.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeNotSelecteTagEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeYetAddedTagEntity;

/**
 * The add and remove callbacks both carry a CommonEntity, so an implementation tells them apart
 * only by which method fires.
 */
public interface IKnowledgeAddClassifyView extends IAeduMvpView {
    /**
     * @desc:notAddedClassify                                     //所有标签或者分类列表
     * @param:notAddedClassify notAddedClassify 所有标签或者分类列表
     * @return:void
     */
    public void notAddedClassify(KnowledgeNotSelecteTagEntity notAddedClassify);

    /**
     * @desc:notAddedTags                                         //所有给该文件设置的标签
     * @param:yetAddedTags
     * @return:void
     */
    public void notAddedTags(KnowledgeYetAddedTagEntity yetAddedTags);

    /**
     * @desc:onFailure                                         //请求失败
     * @param:errorMsg
     * @return:void
     */
    public void onFailure(String errorMsg);

    /**
     * @desc:userSelectedTags                                 //增加一个标签或者分类回调
     * @param:commonEntity
     * @return:void
     */
    public void userSelectedTags(CommonEntity commonEntity);

    /**
     * @desc:removeUserSelectedTags                               //删除一个标签或者分类回调
     * @param:commonEntity
     * @return:void
     */
    public void removeUserSelectedTags(CommonEntity commonEntity);
}
