package net.ralrivel.project.volcano.function.knowledgebase.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.knowledgebase.view.IKnowledgeFilePreviewView;

/**
 * Requests for the resource preview screen: its detail, deletion, likes and rating.
 */
public interface IKnowledgeFilePreviewPresenter extends IAeduMvpPresenter<IKnowledgeFilePreviewView,IAeduMvpModel>{

    /**
     * 获取小程序二维码
     * @param userId
     * @param type
     * @param resourceId
     */
    void getAppletQrcode(String userId,int type,String resourceId);

    /**
     * 加载资源文件信息
     * @param resourceId
     * @param userId
     */
    void getKnowledgeFileDetail(String resourceId,String userId);

    /**
     * 删除资源
     * @param resourceId
     * @param userId
     */
    void deleteResource(String resourceId,String userId);

    /**
     * 修改资源点赞状态
     * @param resourceId
     * @param userId
     */
    void thumbUpSuc(String resourceId,String userId);
    /**
     * 修改资源点赞状态
     * @param resourceId
     * @param userId
     */
    void thumbUpCancle(String resourceId,String userId);

    /**
     * Saves a rating for the resource, with the value given in resourceScore.
     */
    void starDetailSave(String resourceId,String userId,int resourceScore);


}
