/*
 * Loads the course and knowledge category trees for a view and keeps each in memory after its
 * first success. Each getter answers at once from its cached list. Otherwise it asks its model,
 * and the handler callback converts the reply with CategoryEntity.from or fromKnowledge, caches it
 * and passes it to updateCategory. Failures leave the cache null, so the next call requests again.
 */
package net.ralrivel.project.volcano.function.category.presenter;

import android.content.Context;
import android.os.Message;

import java.util.ArrayList;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.CourseCategoryEntity;
import net.ralrivel.project.corelib.entity.KnowledgeCategoryEntity1;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ICourseModel;
import net.ralrivel.project.corelib.model.IStudyModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.category.entity.CategoryEntity;
import net.ralrivel.project.volcano.function.category.view.ICategoryGetterView;

public class CategoryGetterPresenter extends BasePresenter<ICategoryGetterView>implements ICategoryGetterPresenter {


    private final ICourseModel mCourseModel;
    private final IStudyModel mStudyModel;
    private ArrayList<CategoryEntity> mCourseCategoryList;
    private ArrayList<CategoryEntity> mKnowledgeCategoryList;

    public CategoryGetterPresenter(Context context, ICategoryGetterView view){
        super(context,view);
        // Models are looked up by string key and cast, so a key bound to another type fails here
        // with a ClassCastException.
        mCourseModel=(ICourseModel) getMvpModel("course_model");
        mStudyModel=(IStudyModel) getMvpModel("study_model");
    }
    @Override
    public void getCourseCategory() {
        // A cached empty list still counts as loaded and is not fetched again.
        if (mCourseCategoryList!=null){
            getView().updateCategory(mCourseCategoryList);
        }else{
            mCourseModel.getCourseCategory(Vars.GET_COURSE_CATEGORY,getDefaultTag(),getHandler(new WeakReferenceHandler.IHandleMessage() {
                @Override
                public void handleMessage(Message msg) {
                    // The null check comes first because the error branch below calls
                    // obj.toString().
                    if (msg.obj == null) {
                        LoadingProgressDialog.cancelLoadingDialog();
                        getView().onGetCourseCategoryFailed("分类数据获取失败");
                        return;
                    }
                    // arg2 of 0 marks success; any other value passes obj's text to the view as
                    // the error message.
                    if (msg.arg2 == 0) {
                        mCourseCategoryList = CategoryEntity.from((CourseCategoryEntity) msg.obj);
                        getView().updateCategory(mCourseCategoryList);
                    }else{
                        getView().onGetCourseCategoryFailed(msg.obj.toString());
                    }
                }
            }));
        }
    }
    @Override
    public void getKnowledgeCategory() {
        if (mKnowledgeCategoryList!=null){
            getView().updateCategory(mKnowledgeCategoryList);
        }else{
            // Fetches through the study model but reports through the same view callbacks as the
            // course getter, including onGetCourseCategoryFailed.
            mStudyModel.getCourseCategory(590592,getDefaultTag(),getHandler(new WeakReferenceHandler.IHandleMessage() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.obj == null) {
                        LoadingProgressDialog.cancelLoadingDialog();
                        getView().onGetCourseCategoryFailed("分类数据获取失败");
                        return;
                    }
                    if (msg.arg2 == 0) {
                        mKnowledgeCategoryList = CategoryEntity.fromKnowledge((KnowledgeCategoryEntity1) msg.obj);
                        getView().updateCategory(mKnowledgeCategoryList);
                    }else{
                        getView().onGetCourseCategoryFailed(msg.obj.toString());
                    }
                }
            }));
        }
    }
}
