/*
 * Loads announcement pages for a standalone announcement screen and passes the kept entity to the
 * view's initData. getAnnouncementData stores the load-more flag and asks the setting model for
 * the current user's page, to be answered on this presenter's handler. handleMessage then appends
 * the reply to mAnnouncementEntity or replaces it, and it reports errors as toasts. The progress
 * dialog is shown when a reply arrives and is dismissed before handleMessage returns on every
 * path.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.SettingMineMessageAnnouncementEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.volcano.function.setting.presenter.IMineMessageAnnouncementPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineMessageAnnouncementView;

public class MineMessageAnnouncementActivityPresenter extends BasePresenter<IMineMessageAnnouncementView> implements
        IMineMessageAnnouncementPresenter, WeakReferenceHandler.IHandleMessage {

    /**公告Entity*/
    private SettingMineMessageAnnouncementEntity mAnnouncementEntity;
    /**消息Model*/
    private ISettingModel         mCommonMode;
    /**当前上下文*/
    private Context               mContext;
    /**是否更新（加载更多、下拉刷新）*/
    private boolean               mIsMore;

    /**
     * MineMessageAnnouncementActivityPresenter
     * @param context 当前上下文
     * @param v 当前视图View
     */
    public MineMessageAnnouncementActivityPresenter(Context context, IMineMessageAnnouncementView v) {
        super(context, v);
        // The model is looked up by key and cast, so the key must resolve to an ISettingModel.
        mCommonMode = (ISettingModel) getMvpModel("setting_model");
        mContext = context;
    }

    /**
     * 获取公告数据
     * @param pageNo 分页参数
     * @param pageSize 分页参数
     * @param isMore 是否是加载更多
     */
    @Override
    public void getAnnouncementData(int pageNo, int pageSize, boolean isMore) {
        // No progress dialog is shown when the request goes out; handleMessage shows it only once
        // the reply arrives.
        mIsMore = isMore;
        mCommonMode.getMessageAnnouncementData(getDefaultTag(), getCurrentUserId(), pageNo, pageSize,
                getHandler(this), Vars.VOLBEACON_MINE_SETTING_MESSAGE_LIST_REQUEST);
    }

    /**
     * 拿到所有数据后，发送给view
     * @param entity 数据源模型
     */
    @Override
    public void sendUrlDataToView(SettingMineMessageAnnouncementEntity entity) {
        getView().initData(entity);
    }

    /**
     * 获取网络请求后返回数据
     *
     * @param msg message
     */
    @Override
    public void handleMessage(Message msg) {

        getView().showProgressDialog();

        try {
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.VOLBEACON_MINE_SETTING_MESSAGE_LIST_REQUEST:

                        // Append mode needs an earlier full load. If mAnnouncementEntity is still
                        // null, or the reply is null, addAll throws and the catch toasts msg.obj.
                        if (mIsMore) {
                            SettingMineMessageAnnouncementEntity entity = (SettingMineMessageAnnouncementEntity) msg.obj;
                            mAnnouncementEntity.getPaginateData().addAll(entity.getPaginateData());
                        }
                        else {
                            mAnnouncementEntity = (SettingMineMessageAnnouncementEntity) msg.obj;
                        }

                        // The early return skips the dismiss at the end, so the dialog is
                        // dismissed here.
                        if (mAnnouncementEntity == null) {
                            getView().showStringToast("暂无数据");
                            getView().dismissProgressDialog();
                            return;
                        }
                        sendUrlDataToView(mAnnouncementEntity);
                        break;
                }
            }
            else {
                // A non-zero arg2 marks an error reply, whose obj is toasted as text. The kept
                // entity stays as it was.
                getView().showStringToast(String.valueOf(msg.obj));
            }

        }
        catch (Exception e) {
            getView().showStringToast(String.valueOf(msg.obj));
        }

        getView().dismissProgressDialog();
    }

}
