/*
 * Sends two login-model requests for the course center and passes their replies to the view. One
 * checks the user's state for a chosen course and the other looks up the category-to-tag relation.
 * Each request has its own anonymous handler wrapped by getHandler. A reply with arg2 other than 0
 * is a failure, and its obj is shown as a toast.
 */
package net.ralrivel.project.volcano.function.course.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.CheckUserStateEntity;
import net.ralrivel.project.corelib.entity.CourseListEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ILoginModel;
import net.ralrivel.project.volcano.function.course.view.ICourseCenterView;

import org.json.JSONObject;

/**
 * @desc 课程中心presenter
 */
public class CourseCenterPresenter extends BasePresenter<ICourseCenterView> implements ICourseCenterPresenter {
    private ILoginModel mLoginModel;

    public CourseCenterPresenter(Context context, ICourseCenterView view) {
        super(context, view);
        // The model is looked up by key from the base presenter, so this cast holds only if that
        // key maps to an ILoginModel.
        mLoginModel = (ILoginModel) getMvpModel("login_model");
    }

    @Override
    public void checkUserState(String courseId, final CourseListEntity.PaginateDataBean data){
        mLoginModel.checkUserState(Vars.CHECK_USER_STATE_URL, getDefaultTag(), courseId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 != 0) {
                    //网络请求失败
                    String message = (String) msg.obj;
                    getView().showToast(message);
                }else {
                    try {
                        // If obj is not a CheckUserStateEntity, the cast throws and the catch
                        // reads obj as error text instead.
                        CheckUserStateEntity result = (CheckUserStateEntity) msg.obj;
                        getView().getUserState(result, data);
                    } catch (Exception e) {
                        String message = (String) msg.obj;
                        getView().showToast(message);
                    }
                }
            }
        }));
    }

    /**
     * 获取分类标签关系
     */
    @Override
    public void categoryTagRelation(){
        mLoginModel.categoryTagRelation(Vars.CATEGORY_TAG_RELATION_REQUEST, getDefaultTag(), getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 != 0) {
//                    网络请求失败
                    String message = (String) msg.obj;
                     getView().showToast(message);
                }else {
                    try {
                        JSONObject result = (JSONObject) msg.obj;
                        // A successful reply with a null result makes no view call and shows no
                        // toast.
                        if(result!=null){
                            getView().categoryTagRelation(result);
                        }
                    } catch (Exception e) {
                        String message = (String) msg.obj;
                        getView().showToast(message);
                    }
                }
            }
        }));
    }
}
