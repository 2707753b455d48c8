package net.ralrivel.project.volcano.function.knowledgebase.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.KnowledgeCategoryEntity1;

/**
 * View contract for adding a resource; add, upload, category and config failures each report
 * through a separate callback so the screen can tell them apart.
 */
public interface IKnowledgeAddResourceView extends IAeduMvpView {
    /**
     * @desc:onAddResourceSucc
     * @param:type 添加资源成功响应
     * @return:void
     */
    public void onAddResourceSucc(int type);

    /**
     * @desc:onAddResourceError
     * @param:errorMsg 添加资源失败
     * @return:void
     */
    public void onAddResourceError(String errorMsg);

    /**
     * @desc:onUploadFileError
     * @param:errorMsg 文件上传失败
     * @return:void
     */
    public void onUploadFileError(String errorMsg);

    /**
     * @desc:onCategoryGetFailure
     * @param:errorMsg  获取分类失败
     * @return:void
     */
    public void onCategoryGetFailure(String errorMsg);

    /**
     * @desc:getConfigSucc//获取配置项成功
     * @param:type 配置项
     * @return:void
     */
    public void getConfigSucc(int  type);

    /**
     * @desc:updateCategorySucc
     * @param:entity1 //修改分类成功
     * @return:void
     */
    public void updateCategorySucc(KnowledgeCategoryEntity1 entity1);


}
