/*
 * Presents a user's paged footprint list and looks up a course id for an entry.
 * getFootprintUrlData and getCourseId show the progress dialog, keep a value from the call in a
 * field, and send a request through the setting model with this presenter as the callback.
 * handleMessage matches each reply by its request code in arg1. It merges or replaces the cached
 * footprint entity, then forwards the result or a failure to the view.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.SettingFootprintCourseIdEntity;
import net.ralrivel.project.corelib.entity.SettingFootprintEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.volcano.function.setting.presenter.IMineSettingFootprintActivityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineSettingFootprintActivityView;

public class MineSettingFootprintActivityPresenter extends BasePresenter<IMineSettingFootprintActivityView>
        implements IMineSettingFootprintActivityPresenter, WeakReferenceHandler.IHandleMessage {

    private ISettingModel mCommonMode;
    private Context mContext;
    /**
     * Accumulated footprint result. A load with isMore false replaces it, and a load with isMore
     * true appends its page to this entity's list, so a more-load must follow a load that set it.
     */
    private SettingFootprintEntity mEntity;
    /**
     * Set by each footprint request and read when its reply arrives, so it reflects the most
     * recent call.
     */
    private boolean mIsMore;
    /**
     * The course id reply carries only the entity, so the type passed to getCourseId is held here
     * and handed back with it.
     */
    private int mCourseEtype;

    public MineSettingFootprintActivityPresenter(Context context, IMineSettingFootprintActivityView view) {
        super(context, view);
        mContext = context;
        mCommonMode = (ISettingModel) getMvpModel("setting_model");
    }

    /**
     * 请求数据
     */
    @Override
    public void getFootprintUrlData(final String userId, final int pageNo, final int pageSize, boolean isMore) {
        getView().showProgressDialog();
        mIsMore = isMore;
        mCommonMode.getFootprintUrlData(getDefaultTag(), userId, pageNo, pageSize, getHandler(this), Vars.SETTING_GET_FOOTPRINT_REQUEST);
    }

    /**
     * 发送数据到View
     */
    @Override
    public void sendDataToView(SettingFootprintEntity entity) {
        getView().initData(entity);
    }

    @Override
    public void getCourseId(String userId, String courseId, int courseEtype) {
        getView().showProgressDialog();
        mCourseEtype = courseEtype;
        mCommonMode.getCourseId(getDefaultTag(), userId, courseId, getHandler(this), Vars.GET_FOOTPRINT_COURSE_ID_REQUEST);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // arg2 为 0 表示请求成功
            if (msg.arg2 == 0) {
                getView().dismissProgressDialog();
                switch (msg.arg1) {
                    case Vars.SETTING_GET_FOOTPRINT_REQUEST:
                        // Example: page 1 loaded with isMore false caches 10 items; page 2 loaded
                        // with isMore true adds its 10, and the view receives the same entity, now
                        // holding 20.
                        if (mIsMore) {
                            SettingFootprintEntity entity = (SettingFootprintEntity) msg.obj;
                            if (entity == null) {
                                getView().getDataFail();
                                return;
                            }
                            if (entity.getPaginateData() == null) {
                                getView().getDataFail();
                                return;
                            }
                            mEntity.getPaginateData().addAll(entity.getPaginateData());
                        } else {
                            mEntity = (SettingFootprintEntity) msg.obj;
                        }
                        if (mEntity == null) {
                            getView().getDataFail();
                            return;
                        }
                        sendDataToView(mEntity);
                        break;
                    case Vars.GET_FOOTPRINT_COURSE_ID_REQUEST:
                        // A successful course id reply with no object sends nothing to the view.
                        if (msg.obj != null) {
                            SettingFootprintCourseIdEntity entity = (SettingFootprintCourseIdEntity) msg.obj;
                            getView().sendCourseIdToView(entity, mCourseEtype);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                getView().getDataFail();
            }
        } catch (Exception e) {
            getView().getDataFail();
        }
    }

}
