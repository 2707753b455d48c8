/*
 * Loads or searches profile labels page by page and shows them in the view.
 * getOrSearchLabelUrlData records whether the page should be appended and sends the request
 * through the setting model. handleMessage either replaces the cached label entity or appends the
 * new page's items to it. It then passes the whole entity to the view, or shows the no-data
 * layout.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.MineSettingInformationAddLabelEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.volcano.function.setting.presenter.IMineSettingInformationAddLabelActivityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineSettingInformationAddLabelActivityView;

public class MineSettingInformationAddLabelActivityPresenter extends BasePresenter<IMineSettingInformationAddLabelActivityView>
        implements IMineSettingInformationAddLabelActivityPresenter, WeakReferenceHandler.IHandleMessage {

    private ISettingModel mCommonMode;
    private Context mContext;
    /**
     * Cached label result. Pages loaded with isMore true are appended to its list, so an earlier
     * load with isMore false must have set it.
     */
    private MineSettingInformationAddLabelEntity mLabelEntity;
    private boolean mIsMore;


    public MineSettingInformationAddLabelActivityPresenter(Context context, IMineSettingInformationAddLabelActivityView view) {
        super(context, view);
        mContext = context;
        mCommonMode = (ISettingModel) getMvpModel("setting_model");
    }

    @Override
    public void initHistoryList() {
    }

    /**
     * 发送网络返回的数据到界面
     *
     * @param labelEntity
     */
    @Override
    public void sendUrlDataToView(MineSettingInformationAddLabelEntity labelEntity) {
        getView().initUrlData(labelEntity);
    }

    /**
     * 获取服务器的标签数据
     *
     * @param userId
     * @param tagType
     * @param tagName
     * @param pageNo
     * @param pageSize
     * @param isMore
     */
    @Override
    public void getOrSearchLabelUrlData(String userId, String tagType, String tagName, int pageNo, int pageSize, boolean isMore) {
        // The flag is kept in a field because the reply is matched only by its request code; no
        // progress dialog is opened here.
        mIsMore = isMore;
        mCommonMode.getOrSearchMineInformationAddLabel(getDefaultTag(), userId, tagType, tagName, pageNo, pageSize, getHandler(this), Vars.VOLBEACON_MINE_SETTING_INFORMATION_ADD_LABEL);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // arg2 为 0 表示请求成功
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.VOLBEACON_MINE_SETTING_INFORMATION_ADD_LABEL:
                        if (mIsMore) {
                            MineSettingInformationAddLabelEntity entity = (MineSettingInformationAddLabelEntity) msg.obj;
                            // Example: a search returning 20 labels followed by a more-load of 20
                            // leaves 40 in this list, and all 40 are sent to the view.
                            mLabelEntity.getPaginateData().addAll(entity.getPaginateData());
                        } else {
                            mLabelEntity = (MineSettingInformationAddLabelEntity) msg.obj;
                        }
                        // A null reply on a fresh load clears the cache and shows the empty state
                        // instead of the list.
                        if (mLabelEntity == null) {
                            getView().showDataToast("暂无数据");
                            getView().dismissProgressDialog();
                            getView().showNoDataLayout(true);
                            return;
                        }
                        sendUrlDataToView(mLabelEntity);
                        break;
                }
            } else {
                getView().showDataToast(String.valueOf(msg.obj));
            }
        } catch (Exception e) {
            getView().showDataToast(String.valueOf(msg.obj));
            getView().dismissProgressDialog();
        }
        getView().dismissProgressDialog();
    }
}
