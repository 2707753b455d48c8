/*
 * Fetches department course rankings through the shared home-module model and hands them to the
 * fragment view. Each loader records isMore, shows a progress dialog and starts an asynchronous
 * request. The reply returns as a Message to handleMessage, which replaces or appends to the held
 * entity.
 */
package net.ralrivel.project.volcano.function.shouldknow.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.HomeCourseRankingEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModuleModel;
import net.ralrivel.project.volcano.function.shouldknow.presenter.ICourseDepartmentRankingFragmentPresenter;
import net.ralrivel.project.volcano.function.shouldknow.view.ICourseDepartmentRankingFragment;

/**
 * Desp: 课程排行榜-学院排行Fragment主持器实现
 */
public class CourseDepartmentRankingFragmentPresenter extends BasePresenter<ICourseDepartmentRankingFragment> implements ICourseDepartmentRankingFragmentPresenter, WeakReferenceHandler.IHandleMessage {

    private IHomeModuleModel mModuleModel;
    /**
     * Set by whichever loader ran last. handleMessage reads it at reply time to choose append or
     * replace, so a reply is merged by the flag of the latest call, not of its own request.
     */
    private boolean mIsMore;
    /**
     * Holds every page since the last replacing reply. An append reply dereferences it, so a
     * replacing load must come first.
     */
    private HomeCourseRankingEntity mEntity;

    public CourseDepartmentRankingFragmentPresenter(Context context, ICourseDepartmentRankingFragment v) {
        super(context, v);
        this.mModuleModel = (IHomeModuleModel) MvpModelManager.getInstance().getMvpModel("home_module");
    }

    @Override
    public void getDepartmentData(int range, int cycle, int pageNo, int pageSize, boolean isMore) {
        mIsMore = isMore;
        getView().showProgressDialog();
        mModuleModel.getNewGoodCourse(getDefaultTag(), range, cycle, pageNo, pageSize, getHandler(this), 590981);
    }

    @Override
    public void getHottestDepartmentData(int range, int cycle, int pageNo, int pageSize, boolean isMore) {
        mIsMore = isMore;
        getView().showProgressDialog();
        // Uses the same request code as getDepartmentData, so handleMessage handles both replies
        // in one case and merges them into the same entity.
        mModuleModel.getHottestCourese(getDefaultTag(), range, cycle, pageNo, pageSize, getHandler(this), 590981);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // arg2 == 0: request succeeded; arg1 carries the request code
            if(msg.arg2 == 0) {
                switch (msg.arg1) {
                    case 590981:
                        if(msg.obj != null) {
                            if (mIsMore) {
                                HomeCourseRankingEntity entity = (HomeCourseRankingEntity) msg.obj;
                                // Example: page 1 gives 10 rows and an isMore page 2 gives 10
                                // more, so mEntity now holds 20, which are passed whole to the
                                // view.
                                mEntity.getPaginateData().addAll(entity.getPaginateData());
                            } else {
                                mEntity = (HomeCourseRankingEntity) msg.obj;
                            }
                            // Only a null list shows the no-data view; an empty list still goes to
                            // getDataToView.
                            if (mEntity == null || null == mEntity.getPaginateData()) {
                                getView().showNoDataView(true);
                            } else {
                                getView().showNoDataView(false);
                                getView().getDataToView(mEntity);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }else {
                getView().showStringToast(String.valueOf(msg.obj));
            }
        } catch (Exception e) {
        }
        // Runs after the try and its empty catch, so the dialog closes even when processing threw.
        getView().dismissProgressDialog();
    }

}
