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
     * @param resourceId
     * @param resoverId
     * @param memberId
     */
    void getAppletQrcode(String resourceId,int resoverId,String memberId);

    /**
     * 加载资源文件信息
     * @param userId
     * @param resourceId
     */
    void getKnowledgeFileDetail(String userId,String resourceId);

    /**
     * 删除资源
     * @param userId
     * @param resourceId
     */
    void deleteResource(String userId,String resourceId);

    /**
     * 修改资源点赞状态
     * @param userId
     * @param resourceId
     */
    void thumbUpSuc(String userId,String resourceId);
    /**
     * 修改资源点赞状态
     * @param userId
     * @param resourceId
     */
    void thumbUpCancle(String userId,String resourceId);

    /**
     * Saves a rating for the resource, with the value given in sorce.
     */
    void starDetailSave(String userId,String resourceId,int sorce);


}
