/*
 * Uploads local images to the server one at a time, then hands the view either the list of
 * returned paths or the first error; two create calls then save those paths as an offline task
 * result or a face patrol result. Each upload's callback starts the next one, so requests run
 * strictly in order and the path list matches the selection order. A shared result list travels
 * through the chain, and every model callback treats arg2 equal to 0 as success.
 */
package net.ralrivel.project.volcano.function.project.offline.presenter;

import android.content.Context;
import android.os.Message;

import java.util.ArrayList;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.OfflineProjectShowUploadResultEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IOfflineProjectModel;
import net.ralrivel.project.volcano.function.project.offline.view.IOfflineProjectCreateShowView;

/**
 * 线下任务展示跟踪图片上传
 */
public class OfflineProjectCreateShowPresenter extends BasePresenter<IOfflineProjectCreateShowView> implements IOfflineProjectCreateShowPresenter {
    /**model */
    private final IOfflineProjectModel mModel;

    /**
     * 构造方法
     * @param context 上下文对象
     * @param view 视图
     */
    public OfflineProjectCreateShowPresenter(Context context, IOfflineProjectCreateShowView view) {
        super(context, view);
        // The model is looked up by the key offline_project and cast, so whatever is registered
        // under that key must implement IOfflineProjectModel.
        mModel = (IOfflineProjectModel) getMvpModel("offline_project");
    }

    @Override
    public void uploadImages(ArrayList<String> selectedImages) {
        // Starts the chain at index 0 with a new result list, so each call collects its own paths;
        // an empty selection reports success at once with an empty list.
        uploadImages(selectedImages, new ArrayList<String>(), 0);
    }

    @Override
    public void uploadFaceImages(ArrayList<String> selectedImages) {
        uploadFaceImages(selectedImages, new ArrayList<String>(), 0);
    }

    @Override
    public void studyProjectPictureCreate(String userId, String extraActivityId, String imagePaths) {
        mModel.studyProjectPictureCreate(getDefaultTag(), userId, extraActivityId, imagePaths, getHandler(new WeakReferenceHandler.IHandleMessage() {

            /**
             * 接收消息
             * @param msg message
             */
            @Override
            public void handleMessage(Message msg) {
                // A non-zero arg2 means the request failed and msg.obj holds the message passed to
                // the view.
                if (msg.arg2 == 0) {
                    // 成功
                    getView().onStudyProjectPictureCreateSucc();
                } else {
                    // 失败
                    getView().onStudyProjectPictureCreateFail(msg.obj.toString());
                }

            }
        }));
    }


    @Override
    public void faceCoursePictureCreate(String userId, String courseId, String batchId, String imagePaths) {
        // Reports through the same view callbacks as studyProjectPictureCreate.
        mModel.faceCoursePictureCreate(getDefaultTag(), userId, courseId, batchId, imagePaths, getHandler(new WeakReferenceHandler.IHandleMessage() {

            /**
             * 接收消息
             * @param msg message
             */
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 == 0) {
                    // 成功
                    getView().onStudyProjectPictureCreateSucc();
                } else {
                    // 失败
                    getView().onStudyProjectPictureCreateFail(msg.obj.toString());
                }

            }
        }));
    }

    /**
     * 上传图片
     * @param selectedImages
     * @param result
     * @param index
     */
    private void uploadImages(final ArrayList<String> selectedImages, final ArrayList<String> result, final int index) {
        // 完成
        if (index >= selectedImages.size()) {
            // 成功
            getView().onUploadImagesSucc(result);

            // Example: with three images, indexes 0, 1 and 2 upload, and at index 3 the full list
            // of three paths is reported and the chain ends here.
            return;
        }

        mModel.uploadImage(selectedImages.get(index), getHandler(new WeakReferenceHandler.IHandleMessage() {

            /**
             * 接收消息
             * @param msg message
             */
            @Override
            public void handleMessage(Message msg) {
                // An arg2 of 0 only means the request came back; the entity may still carry a
                // rejection in its response text.
                if (msg.arg2 == 0) {
                    OfflineProjectShowUploadResultEntity data = (OfflineProjectShowUploadResultEntity) msg.obj;

                    // 上传失败
                    if (data == null) {
                        // 失败
                        getView().onUploadImagesFail("上传失败");
                        // Stopping here ends the chain, so later images are never uploaded.
                        return;
                    }

                    // 返回失败信息
                    if (data.getResponseText() != null) {
                        // 失败
                        getView().onUploadImagesFail(data.getResponseText());
                    } else {
                        // The path is added before recursing, so if the second of three uploads
                        // fails the view gets only the error and the one collected path is not
                        // passed on.
                        result.add(data.getPath());
                        // The next upload is started only from this callback, never in parallel.
                        uploadImages(selectedImages, result, index + 1);
                    }
                } else {
                    // 失败
                    getView().onUploadImagesFail(msg.obj.toString());
                }

            }
        }));
    }

    /**
     * 上传人脸图片
     * @param selectedImages
     * @param result
     * @param index
     */
    private void uploadFaceImages(final ArrayList<String> selectedImages, final ArrayList<String> result, final int index) {
        // 完成
        if (index >= selectedImages.size()) {
            // 成功
            getView().onUploadImagesSucc(result);

            return;
        }

        // Same sequential chain as uploadImages, but each file goes through uploadFaceImage;
        // success still calls onUploadImagesSucc.
        mModel.uploadFaceImage(selectedImages.get(index), getHandler(new WeakReferenceHandler.IHandleMessage() {

            /**
             * 接收消息
             * @param msg message
             */
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 == 0) {
                    OfflineProjectShowUploadResultEntity data = (OfflineProjectShowUploadResultEntity) msg.obj;

                    // 上传失败
                    if (data == null) {
                        // 失败
                        getView().onUploadImagesFail("上传失败");
                        return;
                    }

                    // 返回失败信息
                    if (data.getResponseText() != null) {
                        // 失败
                        getView().onUploadImagesFail(data.getResponseText());
                    } else {
                        result.add(data.getPath());
                        uploadFaceImages(selectedImages, result, index + 1);
                    }
                } else {
                    // 失败
                    getView().onUploadImagesFail(msg.obj.toString());
                }

            }
        }));
    }
}
