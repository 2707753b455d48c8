/*
 * Requests a course's detail catalog from the course model and forwards the reply to the report
 * view. The model is given a handler that wraps this presenter, so the answer arrives later in
 * handleMessage.
 */
package net.ralrivel.project.volcano.function.report.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.CourseCatalogTopicNodeResultEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ICourseModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.report.view.IReportInfoView;

public class ReportInfoPresenter extends BasePresenter<IReportInfoView> implements IReportInfoPresenter, WeakReferenceHandler.IHandleMessage
{
    private final ICourseModel mCourseModel;

    public ReportInfoPresenter(Context context, IReportInfoView view)
    {
        super(context, view);
        // Looked up by key from the base presenter; a different type stored under that key fails
        // the cast here, at construction.
        mCourseModel = (ICourseModel) getMvpModel("course_model");
    }

    @Override
    public void getCourseDetailCatalog(String courseId, String taskId)
    {
        // 590629: message id of the course detail catalog request
        mCourseModel.getCourseDetailCatalog(Vars.COURSE_GET_CATALOG, getDefaultTag(), getCurrentUserId(),courseId,taskId,getHandler(this));
    }

    @Override
    public void handleMessage(Message msg)
    {
        // The loading dialog is dismissed before the view check, so it closes even when the view
        // is already gone.
        LoadingProgressDialog.cancelLoadingDialog();
        if(getView() == null)
            return;
        // arg1 is the request id; an arg2 of 0 means obj holds the catalog entity, and any other
        // value means obj holds an error text.
        if (Vars.COURSE_GET_CATALOG == msg.arg1) {
            if(msg.arg2 == 0){
                getView().onLoadCourseCategoryDataSucc((CourseCatalogTopicNodeResultEntity) msg.obj);
            }else{
                getView().onGetCourseDetailCatalogFailed((String) msg.obj);
            }
        }
    }
}
