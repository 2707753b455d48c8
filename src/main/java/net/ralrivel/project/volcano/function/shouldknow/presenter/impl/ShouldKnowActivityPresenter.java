/*
 * Drives a home-module screen: paged module data, an elite-teacher list, an exam check and a
 * shop-time query, all through the home-module model. Every request shows a progress dialog and
 * reports back to handleMessage with its own code, which dispatches to the matching view callback.
 * Only module data keeps state, merging pages into mEntity according to mIsMore.
 */
package net.ralrivel.project.volcano.function.shouldknow.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.List;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.HomeEliteTeacherInfoEntity;
import net.ralrivel.project.corelib.entity.HomeModuleEntity;
import net.ralrivel.project.corelib.entity.ShopTimeEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.corelib.model.IHomeModuleModel;
import net.ralrivel.project.volcano.function.shouldknow.presenter.IShouldKnowActivityPresenter;
import net.ralrivel.project.volcano.function.shouldknow.view.IShouldKnowActivity;

/**
 * Desp: 首页各模块Activity主持器实现
 */
public class ShouldKnowActivityPresenter extends BasePresenter<IShouldKnowActivity> implements IShouldKnowActivityPresenter, WeakReferenceHandler.IHandleMessage {

    private IHomeModuleModel mModuleModel;
    /**
     * Written only by getHomeModuleData, so other requests leave it as the last module load set
     * it.
     */
    private boolean mIsMore;
    /**
     * Pages of module data gathered since the last non-append load.
     */
    private HomeModuleEntity mEntity;

    private IHomeModel mHomeModel;

    public ShouldKnowActivityPresenter(Context context, IShouldKnowActivity v) {
        super(context, v);
        this.mModuleModel = (IHomeModuleModel) MvpModelManager.getInstance().getMvpModel("home_module");
    }

    @Override
    public void getHomeModuleData(String userId, String moduleId, int pageNo, int pageSize, boolean isMore) {
        // Call with isMore false before any call with isMore true, since an append reply works on
        // the entity a replacing load stored.
        mIsMore = isMore;
        getView().showProgressDialog();
        mModuleModel.getHomeModuleData(getDefaultTag(), userId, moduleId, pageNo, pageSize, getHandler(this), Vars.HOME_MODULE_GET_DATA_REQUEST);
    }

    @Override
    public void getEliteTeacherList(int pageNo, int pageSize) {
        getView().showProgressDialog();
        mModuleModel.getEliteTeacher(getDefaultTag(), pageNo, pageSize, getHandler(this), Vars.HOME_MODULE_GET_ELITE_TEACHER_LIST_REQUEST);
    }

    @Override
    public void checkExam(String trainTaskId, String userId) {
        getView().showProgressDialog();
        mModuleModel.checkExam(getDefaultTag(), trainTaskId, userId, getHandler(this), Vars.HOME_ADVERTISEMENT_CHECKEXAM_REQUEST);
    }

    @Override
    public void checkShopTime() {
        getView().showProgressDialog();
        // Uses a literal request code that handleMessage matches in its own case.
        mModuleModel.getShopTimeState(getDefaultTag(), getHandler(this), 591209);
    }

    @Override
    public void handleMessage(Message msg) {

        try {
            // arg2 == 0: request succeeded; arg1 carries the request code
            if(msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.HOME_MODULE_GET_DATA_REQUEST:
                        if(msg.obj != null) {
                            if (mIsMore) {
                                HomeModuleEntity entity = (HomeModuleEntity) msg.obj;
                                // An append before any full load leaves mEntity null; the
                                // exception is caught and the dialog is still dismissed.
                                mEntity.getPaginateData().addAll(entity.getPaginateData());
                            } else {
                                mEntity = (HomeModuleEntity) msg.obj;
                            }
                            // Unlike the ranking presenters, an empty list also counts as no data
                            // here: a merged list of size 0 shows the no-data layout.
                            if (mEntity == null || null == mEntity.getPaginateData() || mEntity.getPaginateData().size() <= 0) {
                                getView().showNoDataLayout(true);
                            } else {
                                getView().showNoDataLayout(false);
                                getView().getDataToView(mEntity);
                            }
                        }
                        break;
                    case Vars.HOME_MODULE_GET_ELITE_TEACHER_LIST_REQUEST:
                        if (msg.obj != null) {
                            // Unchecked cast. The teacher list goes straight to the view without
                            // touching mEntity or mIsMore.
                            List<HomeEliteTeacherInfoEntity> entity = (List<HomeEliteTeacherInfoEntity>) msg.obj;
                            getView().getTeacherDataToView(entity);
                        }
                        break;
                    case Vars.HOME_ADVERTISEMENT_CHECKEXAM_REQUEST:
                        // Success alone is the signal; obj is not read.
                        getView().checkExamSucc();
                        break;
                    case 591209:
                        if (msg.obj != null) {
                            ShopTimeEntity result = (ShopTimeEntity)msg.obj;
                            getView().getShopTimeState(result);
                        } else {
                            // A success with a null obj still reaches the view as a null
                            // ShopTimeEntity, so the view must accept null.
                            getView().getShopTimeState(null);
                        }
                        break;
                    default:
                        break;
                }
            }else {
                // Failure for any request shows obj as a toast, with null becoming the text null.
                getView().showStringToast(String.valueOf(msg.obj));
            }
        } catch (Exception e) {
            // Errors are printed rather than swallowed silently, and the finally block below still
            // runs.
            e.printStackTrace();
        } finally {
            // In finally, so the progress dialog is dismissed even when an exception is thrown
            // above.
            getView().dismissProgressDialog();
        }
    }
}
