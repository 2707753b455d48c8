/*
 * Loads paged footprint records and course details through two models and passes the results to
 * the footprint view. Both requests pass getHandler(this) and a request code, and each reply comes
 * back through handleMessage, which checks msg.arg2 for success and then routes on msg.arg1. A
 * first-page reply replaces the cached entity, while a load-more reply appends its paginated items
 * to that cached entity. A load-more request therefore needs an earlier first-page reply to have
 * set mEntity. Every request opens the progress dialog, and handleMessage closes it at the end.
 */
package net.ralrivel.project.volcano.function.common.footprint.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.SettingFootprintCourseIdEntity;
import net.ralrivel.project.corelib.entity.SettingFootprintEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ICommonModel;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.volcano.function.common.footprint.presenter.IFootprintFragmentPresenter;
import net.ralrivel.project.volcano.function.common.footprint.view.IFootprintFragmentView;

/**
 * 足迹FragmentPresenter实现类
 */
public class FootprintFragmentPresenter extends BasePresenter<IFootprintFragmentView> implements IFootprintFragmentPresenter, WeakReferenceHandler.IHandleMessage {
    /**
     * Both models are looked up by key from the base presenter when the field is initialised.
     */
    private ISettingModel mSettingModel = (ISettingModel) getMvpModel("setting_model");
    private Context mContext;
    /**
     * Holds every page loaded so far; the view is always given this whole entity, not only the
     * latest page.
     */
    private SettingFootprintEntity mEntity;
    private ICommonModel mCommonModel = (ICommonModel) getMvpModel("common_model");
    /**
     * Stores the flag of the most recent footprint request; it is read when a reply is handled,
     * not when the request is sent.
     */
    private boolean mIsMore;

    public FootprintFragmentPresenter(Context context, IFootprintFragmentView footprintFragmentView) {
        super(context, footprintFragmentView);
        this.mContext = context;
    }

    /**
     * 获取网络数据
     *
     * @param userId        用户ID
     * @param studentUserId 学生ID
     * @param currentPage   当前页数
     * @param pageSize      条目数
     * @param isMore        是否加载更多
     */
    @Override
    public void getFootprintUrlData(String userId, String studentUserId, int currentPage, int pageSize, boolean isMore) {
        // This dialog is closed by the last line of handleMessage, whichever branch the reply
        // takes.
        getView().showProgressDialog();
        mIsMore = isMore;
        // The request code SETTING_GET_FOOTPRINT_REQUEST is what handleMessage uses to recognise
        // this reply in msg.arg1.
        mCommonModel.getCommonFootprintData(getDefaultTag(), userId, studentUserId, currentPage, pageSize, getHandler(this), Vars.SETTING_GET_FOOTPRINT_REQUEST);
    }

    /**
     * 发送数据给View
     *
     * @param entity 网络加载成功的数据
     */
    @Override
    public void sendDataToView(SettingFootprintEntity entity) {
        // After a load-more, initData receives the merged list, so the view redraws all pages
        // together.
        getView().initData(entity);
    }

    /**
     * 获取课程信息
     */
    @Override
    public void getCourseId(String userId, String courseId) {
        getView().showProgressDialog();
        // The reply comes back tagged with GET_FOOTPRINT_COURSE_ID_REQUEST and is passed on as a
        // SettingFootprintCourseIdEntity.
        mSettingModel.getCourseId(getDefaultTag(), userId, courseId,
                getHandler(this), Vars.GET_FOOTPRINT_COURSE_ID_REQUEST);

    }

    @Override
    public void handleMessage(Message msg) {

        try {
            // arg2 of 0 means success; any other value shows msg.obj as text in a toast.
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.SETTING_GET_FOOTPRINT_REQUEST: {
                        // A successful reply with no object is shown as the empty state rather
                        // than as an error.
                        if (msg.obj != null) {
                            getView().isShowNoData(false);
                            if (mIsMore) {
                                SettingFootprintEntity moreEntity = (SettingFootprintEntity) msg.obj;
                                // Appends the new page to the cached list, e.g. 10 cached items
                                // plus 10 new ones gives 20 sent to the view.
                                mEntity.getPaginateData().addAll(moreEntity.getPaginateData());
                            } else {
                                mEntity = (SettingFootprintEntity) msg.obj;
                            }
                            sendDataToView(mEntity);
                        } else {
                            getView().isShowNoData(true);
                        }
                        break;
                    }
                    case Vars.GET_FOOTPRINT_COURSE_ID_REQUEST: {
                        // A null course reply does nothing except let the dialog close below.
                        if (msg.obj != null) {

                            SettingFootprintCourseIdEntity courseIdEntity = (SettingFootprintCourseIdEntity) msg.obj;
                            getView().sendCourseIdToView(courseIdEntity);
                        }
                        break;
                    }
                    default:
                        break;
                }
            } else {
                getView().showStringToast(String.valueOf(msg.obj));
            }
        } catch (Exception e) {
            // Any exception raised while handling, such as a failed cast, is reported as a toast
            // of msg.obj.
            getView().showStringToast(String.valueOf(msg.obj));
        }
        // Runs after success, failure and exception alike, so the dialog opened by either request
        // is always closed.
        getView().dismissProgressDialog();
    }
}
