/*
 * Fetches one page of project pictures for a given activity and user from the project model and
 * passes the result to the memory list view. When arg2 is 0, the reply is read as a
 * MemoryListEntity for the success callback. Any other arg2 sends obj, turned to text, to the
 * failure callback.
 */
package net.ralrivel.project.volcano.function.project.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.MemoryListEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IProjectModel;
import net.ralrivel.project.volcano.function.project.view.IProjectMemoryListView;

/**
 * 
 * 回忆列表Presenter
 * 
 */
public class ProjectMemoryListPresenter extends BasePresenter<IProjectMemoryListView> implements IProjectMemoryListPresenter {

    private IProjectModel mModel;
    
    /**
     * 构造函数.
     * @param context Context
     * @param view IProjectMemoryListView
     */
    public ProjectMemoryListPresenter(Context context, IProjectMemoryListView view) {
        super(context, view);
        mModel = (IProjectModel) getMvpModel("project_model");
    }

    @Override
    public void studyProjectPictureList(int pageNo, final int pageSize, String extraActivityId, String userId) {
        mModel.studyProjectPictureList(getDefaultTag(), pageNo, pageSize, extraActivityId, userId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                // The status code travels in arg2 rather than in what, the same as in the other
                // project presenters here.
                int type = msg.arg2;
                switch(type) {
                case 0:
                    MemoryListEntity data = (MemoryListEntity) msg.obj;
                    getView().onStudyProjectPictureListSucc(data);
                    break;
                default:
                    getView().onStudyProjectPictureListFail(String.valueOf(msg.obj));
                    break;
                }
            }
        }));
    }

}
