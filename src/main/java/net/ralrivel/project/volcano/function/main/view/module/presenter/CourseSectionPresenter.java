/*
 * Serves a home course section: each request method forwards to the home-module model or to the
 * home model, both fetched by key in the constructor, passing a request code and a handler bound
 * to this presenter. Replies arrive later as Messages in handleMessage. On success, arg2 is 0 and
 * arg1 carries the request code; the branch casts obj to that request's entity and hands it to the
 * view. Any other arg2 shows obj as a toast. recommendFeedback stores its value in a field that is
 * read when the reply arrives.
 */
package net.ralrivel.project.volcano.function.main.view.module.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.dictionary.RecommendCourseFedBackEnum;
import net.ralrivel.project.corelib.entity.HomeCourseListEntity;
import net.ralrivel.project.corelib.entity.HomeCourseRankingEntity;
import net.ralrivel.project.corelib.entity.HomeModuleEntity;
import net.ralrivel.project.corelib.entity.ShopTimeEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.corelib.model.IHomeModuleModel;
import net.ralrivel.project.volcano.function.main.view.module.view.ICourseSectionView;

public class CourseSectionPresenter extends BasePresenter<ICourseSectionView> implements ICourseSectionPresenter, WeakReferenceHandler.IHandleMessage {

    private IHomeModuleModel mModuleModel;
    private IHomeModel mHomeModel;

    /**
     * The last feedback value sent through recommendFeedback, -1 before the first call. A feedback
     * reply reaches the view only when this matches Praise or Tread. If two feedback requests
     * overlap, both replies are read against the later value.
     */
    private int feedBack = -1;

    public CourseSectionPresenter(Context context, ICourseSectionView view) {
        super(context, view);
        // Models are looked up by string key and cast, so a model registered under the key with
        // another type fails here with ClassCastException.
        mModuleModel = (IHomeModuleModel) MvpModelManager.getInstance().getMvpModel("home_module");
        mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");
    }

    @Override
    public void getHomeModuleData(String tranTaskId, String userId, int pageNo, int pageSize) {
        mModuleModel.getHomeModuleData(getDefaultTag(), tranTaskId, userId, pageNo, pageSize, getHandler(this), Vars.HOME_MODULE_GET_DATA_REQUEST);
    }

    @Override
    public void loadCourseData(String userId, int page, int prePageSize) {
        mHomeModel.courseList(Vars.HOME_COURSE_LIST_REQEUST, getDefaultTag(), userId, page, prePageSize, getHandler(this));
    }

    @Override
    public void loadBigDataRecommendCourseData(String userName, int inferType, int clickTimes) {
        mHomeModel.bigDataRecommendCourseList(Vars.HOME_COURSE_RECOMMENT_BIG_DATA_REQUEST, getDefaultTag(), userName, inferType, clickTimes, getHandler(this));
    }

    @Override
    public void recommendFeedback(int order, String userName, String CourseId, int feedback) {
        // Set before the request goes out, so the value is in place by the time handleMessage sees
        // the reply.
        this.feedBack = feedback;
        mHomeModel.recommendFeedback(Vars.RECOMMEND_FEED_BACK_REQUEST, getDefaultTag(), order, userName, CourseId, feedback, getHandler(this));
    }

    @Override
    public void getNewCourseData(int titleCategory, int scopeRange, int pageNo, int pageSize) {
        mModuleModel.getNewGoodCourse(getDefaultTag(), titleCategory, scopeRange, pageNo, pageSize, getHandler(this), Vars.HOME_MODULE_GET_NEW_COURSE_REQUEST);
    }

    @Override
    public void getHottestCourseData(int titleCategory, int scopeRange, int pageNo, int pageSize) {
        mModuleModel.getHottestCourese(getDefaultTag(), titleCategory, scopeRange, pageNo, pageSize, getHandler(this), 590981);
    }

    @Override
    public void getShopTimeState() {
        // This literal request code must match the case of the same value in handleMessage, or the
        // reply is not routed.
        mModuleModel.getShopTimeState(getDefaultTag(), getHandler(this), 591209);
    }

    @Override
    public void checkExam(String tranTaskId, String userId) {
        mModuleModel.checkExam(getDefaultTag(), tranTaskId, userId, getHandler(this), Vars.HOME_ADVERTISEMENT_CHECKEXAM_REQUEST);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // An arg2 of 0 marks success; only then is arg1 used to pick the branch.
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    // Both course-list requests share this branch and deliver a
                    // HomeCourseListEntity to getRecommendCourse. When obj is null, the view is
                    // not called.
                    case Vars.HOME_COURSE_LIST_REQEUST:
                    case Vars.HOME_COURSE_RECOMMENT_BIG_DATA_REQUEST:
                        if (msg.obj != null) {
                            HomeCourseListEntity homeCourseListEntityEntity = (HomeCourseListEntity) msg.obj;
                            getView().getRecommendCourse(homeCourseListEntityEntity);
                        }
                        break;
                    case Vars.HOME_MODULE_GET_DATA_REQUEST:
                        if (msg.obj != null) {
                            HomeModuleEntity entity = (HomeModuleEntity) msg.obj;
                            getView().getDataToView(entity);
                        }
                        break;
                    case Vars.HOME_MODULE_GET_NEW_COURSE_REQUEST:
                        if (msg.obj != null) {
                            HomeCourseRankingEntity homeCourseRankingEntity = (HomeCourseRankingEntity) msg.obj;
                            getView().getNewGoodCourse(homeCourseRankingEntity);
                        }
                        break;
                    // obj is cast without a null check, so a null reply still reaches the view
                    // when the stored feedback is Praise or Tread. Any other stored value drops
                    // the reply silently.
                    case Vars.RECOMMEND_FEED_BACK_REQUEST:
                        try {
                            if (msg.arg2 == 0) {
                                HomeCourseRankingEntity homeCourseRankingEntity = (HomeCourseRankingEntity) msg.obj;
                                if (RecommendCourseFedBackEnum.Praise.getValue() == feedBack
                                        || RecommendCourseFedBackEnum.Tread.getValue() == feedBack) {
                                    getView().getRecommendCourseFeedBack(homeCourseRankingEntity, feedBack);
                                }
                            } else {
                                getView().cancelLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Unlike the other branches, a null obj is still passed on, so the view always
                    // gets a shop-time callback after a successful reply.
                    case 591209:
                        if (msg.obj != null) {
                            ShopTimeEntity entity = (ShopTimeEntity) msg.obj;
                            getView().getShopTimeState(entity);
                        } else {
                            getView().getShopTimeState(null);
                        }
                        break;
                    // obj is not read here; the view is told only that the check succeeded.
                    case Vars.HOME_ADVERTISEMENT_CHECKEXAM_REQUEST:
                        getView().checkExam();
                        break;
                }
            } else {
                // String.valueOf turns a null obj into the text "null". A reply whose obj equals
                // the one fixed message text shows no toast.
                if (!"未知错误".equals(String.valueOf(msg.obj)))
                    getView().showStringToast(String.valueOf(msg.obj));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
