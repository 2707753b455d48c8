/*
 * Fetches course categories through the course model and routes each reply to the search view. The
 * constructor looks up the model once by key. getCourseCategory sends a request code, the default
 * tag and a handler. The handler acts only on replies whose arg1 matches that code: a null payload
 * is a failure, arg2 of zero is success carrying a CourseCategoryEntity, and any other arg2 is an
 * error whose text comes from the payload.
 */
package net.ralrivel.project.volcano.function.search.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.CourseCategoryEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ICourseModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.search.view.ISearchView;

/**
 * 课程搜索presenter的具体实现
 */

public class SearchPresenter extends BasePresenter<ISearchView> implements ISearchPresenter {

    private final ICourseModel mCourseModel;

    public SearchPresenter(Context context, ISearchView view) {
        super(context, view);
        mCourseModel = (ICourseModel) getMvpModel("course_model");
    }

    @Override
    public void getCourseCategory() {
        // 590592: request code of the course category query
        mCourseModel.getCourseCategory(Vars.GET_COURSE_CATEGORY, getDefaultTag(), getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (Vars.GET_COURSE_CATEGORY == msg.arg1) {
                    // The null check runs first so the toString call further down never meets a
                    // null payload; only this branch dismisses the loading dialog.
                    if (msg.obj == null) {
                        LoadingProgressDialog.cancelLoadingDialog();
                        getView().onGetCourseCategoryFailed("分类数据获取失败");
                        return;
                    }
                    if (msg.arg2 == 0) {
                        getView().updateCategory((CourseCategoryEntity) msg.obj);

                    } else {
                        getView().onGetCourseCategoryFailed(msg.obj.toString());
                    }
                }
            }
        }));
    }
}
