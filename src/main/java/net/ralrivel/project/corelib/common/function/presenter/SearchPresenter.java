/*
 * Fetches a page of courses for the search screen and passes the result back to the view.
 * getCourseList sends the query to the course model along with this presenter's handler. The
 * model's reply arrives later through handleMessage. That method routes the reply by request code
 * to the view's success or failure method.
 */
package net.ralrivel.project.corelib.common.function.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.common.function.view.ISearchView;
import net.ralrivel.project.corelib.entity.CourseListEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ICourseModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;

public class SearchPresenter extends BasePresenter<ISearchView> implements ISearchPresenter, WeakReferenceHandler.IHandleMessage {
    ICourseModel mCourseModel;

    public SearchPresenter(Context context, ISearchView view) {
        super(context, view);
        // The course model is looked up by key once, at construction, and is reused for every
        // request.
        mCourseModel = (ICourseModel) getMvpModel("course_model");
    }

    @Override
    public void getCourseList(String userId, String ename, String courseCategoryCode, String sort, int pageNo, int pageSize) {
        // The class's simple name is sent as a tag and Vars.QUERY_COURSE_LIST as the request code,
        // which handleMessage matches on. The handler built from this presenter receives the
        // reply.
        mCourseModel.getCourseList(Vars.QUERY_COURSE_LIST, this.getClass().getSimpleName(), ename, courseCategoryCode, sort, pageNo, pageSize, getHandler(SearchPresenter.this));
    }


    @Override
    public void handleMessage(Message msg) {
        // If the view is gone, the reply is dropped, but the loading dialog is still closed so it
        // does not stay on screen.
        if (getView() == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        switch (msg.arg1) {

            case Vars.QUERY_COURSE_LIST:
                // An arg2 of zero means success, and obj then holds the parsed CourseListEntity.
                // Any other value means failure, and obj is read as the error text.
                if (msg.arg2 == 0) {
                    CourseListEntity result = (CourseListEntity) msg.obj;
                    getView().updateCourseList(result);
                } else {
                    getView().onGetCourseListFailed((String) msg.obj);
                }
                break;
        }
    }
}
