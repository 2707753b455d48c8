/*
 * Presenter that asks the offline project model for picture lists and passes each reply to the
 * show view. Each request hands the model the presenter's default tag and a handler from
 * getHandler. The handler reads msg.arg2, where 0 means success and msg.obj holds an
 * OfflineProjectShowEntity. Any other arg2 value means msg.obj carries the failure text.
 */
package net.ralrivel.project.volcano.function.project.offline.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.OfflineProjectShowEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IOfflineProjectModel;
import net.ralrivel.project.volcano.function.project.offline.view.IOfflineProjectShowView;

public class OfflineProjectShowPresenter
        extends BasePresenter<IOfflineProjectShowView>
        implements IOfflineProjectShowPresenter{

    /**
     * Looked up by the key "offline_project" as a field initialiser, so it runs just after the
     * BasePresenter constructor returns; the survey presenter uses the same key.
     */
    private final IOfflineProjectModel mModel = (IOfflineProjectModel)getMvpModel("offline_project");


    public OfflineProjectShowPresenter(Context mContext, IOfflineProjectShowView mView) {
        super(mContext, mView);

    }

    //获取项目作品列表
    @Override
    public void studyProjectPictureList(int pageIndex, int pageSize, String projectId, String userId){
        mModel.studyProjectPictureList(getDefaultTag(), pageIndex, pageSize, projectId, userId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                // The cast assumes the model put an OfflineProjectShowEntity into obj whenever
                // arg2 is 0.
                if (0 == msg.arg2) {
                    OfflineProjectShowEntity res = (OfflineProjectShowEntity) msg.obj;
                    getView().onStudyProjectPictureListSucc(res);

                }else {
                    // The view gets obj's string form as the error text.
                    getView().onStudyProjectPictureListFail(msg.obj.toString());
                }
            }
        }));
    }


    @Override
    public void facePictureList(int pageIndex, String userId, String courseId, String batchId) {

                mModel.facePictureList(getDefaultTag(),pageIndex,userId,courseId,batchId,getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {

                        // Unlike studyProjectPictureList, exceptions from the cast or the view
                        // callbacks are caught and printed here, so they stop at this handler.
                        try{

                            if(0==msg.arg2){
                                OfflineProjectShowEntity entity = (OfflineProjectShowEntity)msg.obj;
                                getView().facePictureList(entity);
                            }else{
                                // Failure reuses the callback of studyProjectPictureList, so that
                                // callback alone does not tell the view which request failed.
                                getView().onStudyProjectPictureListFail(msg.obj.toString());
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }));

    }
}
