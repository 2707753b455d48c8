/*
 * Loads the catalog tree of a course for the catalog view. The request sends the current user id
 * from the base presenter, and this presenter is its own reply handler, so each reply lands in
 * handleMessage and is matched by the request code in arg1.
 */
package net.ralrivel.project.volcano.function.course.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.CourseCatalogTopicNodeResultEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ICourseModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.course.view.ICourseDetailCatalogView;

/**
 * 课程目录presenter
 *
 */
public class CourseDetailCatalogPresenter extends BasePresenter<ICourseDetailCatalogView> implements ICourseDetailCatalogPresenter, WeakReferenceHandler.IHandleMessage{
    private final ICourseModel mCourseModel;

    /**
     * 构造器
     */
    public CourseDetailCatalogPresenter(Context context, ICourseDetailCatalogView view) {
        super(context, view);
        mCourseModel = (ICourseModel) getMvpModel("course_model");
    }


    @Override
    public void getCourseDetailCatalog(String trainId, String trainTaskId) {
        mCourseModel.getCourseDetailCatalog(Vars.COURSE_GET_CATALOG, getDefaultTag(), getCurrentUserId(), trainId, trainTaskId, getHandler(this));
    }

    @Override
    public void handleMessage(Message msg) {
        // The loading dialog is cancelled before the null-view check, so it closes even after the
        // view has gone.
        LoadingProgressDialog.cancelLoadingDialog();
        if(getView() == null){
            return;
        }
        // Replies with any other request code are ignored. On failure, obj is read as the error
        // text.
        if(Vars.COURSE_GET_CATALOG == msg.arg1){//加载课程目录数据
            if(0 == msg.arg2){
                CourseCatalogTopicNodeResultEntity courseCatalogNodeData = (CourseCatalogTopicNodeResultEntity) msg.obj;
                getView().onLoadCourseCategoryDataSucc(courseCatalogNodeData);
            }else{
                String errorMsg = (String)msg.obj;
                getView().onGetCourseDetailCatalogFailed(errorMsg);
            }
        }
    }
}
