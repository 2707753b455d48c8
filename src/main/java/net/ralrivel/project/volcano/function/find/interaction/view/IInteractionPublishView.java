/*
 * Callbacks for the publish screen's results: saving a post, uploading post images and uploading
 * PK images. The success methods carry the result objects: the saved entity, the list of
 * attachments, or the input entity with the first and last PK upload results. The failure methods
 * carry a message. Both PK callbacks also receive the PKInputActivity, so the receiver can act on
 * that screen.
 */
package net.ralrivel.project.volcano.function.find.interaction.view;

import java.util.ArrayList;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.BlogImageUploadResultEntity;
import net.ralrivel.project.corelib.entity.PKImageUploadResultEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.volcano.function.pk.view.PKInput;
import net.ralrivel.project.volcano.function.pk.view.PKInputActivity;

public interface IInteractionPublishView extends IAeduMvpView {
    /**
     * 保存动态成功
     *
     * @param entity
     */
    void onSaveBlogSucc(CommonEntity entity);

    /**
     * 保存动态失败
     *
     * @param msg
     */
    void onSaveBlogFailed(String msg);

    /**
     * 上传图片成功
     *
     * @param data
     */
    void onUploadBlogImageSucc(ArrayList<BlogImageUploadResultEntity.BlogSaveAttachEntity> data);

    /**
     * 上传图片失败
     */
    void onUploadBlogImageFailed(String msg);


    /**
     * 上传PK图片成功
     */
    void onUploadPKImageSucc(PKInputActivity activity, PKInput.PKInputEntity entity, PKImageUploadResultEntity firstPKResultEntity, PKImageUploadResultEntity lastPKResultEntity);

    /**
     * 上传PK图片失败
     */
    void onUploadPKImageFailed(PKInputActivity activity, String msg);
}
