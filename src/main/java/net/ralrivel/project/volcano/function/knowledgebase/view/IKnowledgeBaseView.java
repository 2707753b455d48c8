/*
 * Callbacks the presenter uses to feed the knowledge base screen: an error message, the
 * classifications already present, the file list, and the tags set on a file.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeFileListEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeTagEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeYetAddedTagEntity;

/**
 * Having tags and having none are two separate calls, with NoYetAddedTags taking no argument, so
 * an implementation must handle both to render the tag area in every case.
 */
public interface IKnowledgeBaseView extends IAeduMvpView {
    /**
     * @return:void
     * @desc:showError                                     //   显示错误信息
     * @param:errorMsg
     */
    public void showError(String errorMsg);

    /**
     * @desc:yetAddedClassify                                     //   已有分类
     * @return:void
     * @param:yetAddedClassifyEntity
     */
    public void yetAddedClassify(KnowledgeTagEntity yetAddedClassifyEntity);

    /**
     * @desc:fileList //文件列表
     * @return:void
     * @param:knowledgeFileListEntity
     */
    public void fileList(KnowledgeFileListEntity knowledgeFileListEntity);

    /**
     * @desc:yetAddedTags                                         //所有给该文件设置的标签
     * @return:void
     * @param:yetAddedTags
     */
    public void yetAddedTags(KnowledgeYetAddedTagEntity yetAddedTags);

    /**
     * @desc:NoYetAddedTags 没有给文件设置标签
     * @return:void
     */
    public void NoYetAddedTags();

}
