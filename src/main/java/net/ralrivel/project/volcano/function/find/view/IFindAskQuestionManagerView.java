/*
 * Declares what a view of the question-asking screen provides. That covers usable score,
 * classification and title list results, an audit notice, toasts and a progress dialog. It also
 * covers upload results for images, voice, files, attachments and memorials; eight of the ten
 * upload callbacks take an entity argument.
 */
package net.ralrivel.project.volcano.function.find.view;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.AskClassifyEntity;
import net.ralrivel.project.corelib.entity.FinalH5PicUploadAttachMentEntity;
import net.ralrivel.project.corelib.entity.FinalH5PicUploadFileEntity;
import net.ralrivel.project.corelib.entity.FinalH5PicUploadImgAttachMentEntity;
import net.ralrivel.project.corelib.entity.FinalH5PicUploadImgEntity;
import net.ralrivel.project.corelib.entity.FinalH5PicUploadMemorialEntity;
import net.ralrivel.project.corelib.entity.FindTitleListEntry;
import net.ralrivel.project.corelib.entity.FindUsableScoreEntity;
import net.ralrivel.project.corelib.entity.H5FileUploadEntity;
import net.ralrivel.project.volcano.function.h5.entity.VoiceBackToH5Entity;

public interface IFindAskQuestionManagerView extends IAeduMvpView{
    void getUsableScore(FindUsableScoreEntity data);

    void showStringToast(String msg, boolean isFinish);

    void askNeedAudit();

    void onGetClassifySuc(List<AskClassifyEntity> askClassifyEntities);

    void uploadImgSuccess();

    void uploadVoiceSuccess();

    void uploadH5ImgSuccess(FinalH5PicUploadImgEntity entity);

    void uploadH5ImgAttachMentSuccess(FinalH5PicUploadImgAttachMentEntity imgAttachMentEntity);

    void uploadH5FileSuccess(FinalH5PicUploadFileEntity entity);

    /**
     * Overloads the method above; Java picks between the two by the argument's static type, so a
     * bare null argument will not compile without a cast.
     */
    void uploadH5FileSuccess(H5FileUploadEntity entity);

    void showAskTitleList(FindTitleListEntry findTitleListEntry);

    void uploadH5MemorialSuccess(FinalH5PicUploadMemorialEntity entity);

    void showProgressDialog();

    void dismissProgressDialog();

    void uploadH5AttachMentSuccess(FinalH5PicUploadAttachMentEntity entity);

    void uploadH5VoiceSuccess(VoiceBackToH5Entity uploadEntity);

    /**
     * The failure callback receives the same VoiceBackToH5Entity type as the success callback.
     */
    void uploadH5VoiceFailed(VoiceBackToH5Entity uploadEntity);
}
