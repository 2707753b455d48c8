/*
 * Loads selectable interest and skill tags, lets the user save a selection, and reports results to
 * the view. Each request method opens the progress dialog and sends a request through the setting
 * model with this presenter as the callback. saveCommitData turns the tags marked as clicked into
 * one space-separated string, keeps it in a field and saves it. handleMessage switches on the
 * request code in arg1 to show a toast, pass the loaded page to the view, or report a saved
 * selection, then closes the dialog.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.MineSettingInterestEntity;
import net.ralrivel.project.corelib.entity.MineSettingInterestInfoPagingEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.volcano.function.setting.presenter.ISettingStudyInterestPresenter;
import net.ralrivel.project.volcano.function.setting.view.ISettingStudyInterestView;

/**
 * 我的页面设置界面的逻辑
 */
public class SettingStudyInterestPresenter extends BasePresenter<ISettingStudyInterestView>
        implements ISettingStudyInterestPresenter, WeakReferenceHandler.IHandleMessage {

    private ISettingModel mCommonMode;
    private Context mContext;
    /**
     * Last page returned by the content list request; each reply replaces it rather than merging
     * into it.
     */
    private MineSettingInterestInfoPagingEntity mInterestEntity;
    /**
     * Set only by saveCommitData and read when the skill save reply arrives, so that reply reports
     * the most recently built string.
     */
    private String mInterestData;

    public SettingStudyInterestPresenter(Context context, ISettingStudyInterestView view) {
        super(context, view);
        mContext = context;
        mCommonMode = (ISettingModel) getMvpModel("setting_model");
    }

    /**
     * 请求接口数据，展示兴趣爱好标签（请求）
     */
    @Override
    public void mineSettingInterestGetUrlData(int pageNo, int pageSize) {
        getView().showProgressDialog();
        mCommonMode.getInterestListData(getDefaultTag(), pageNo, pageSize, getHandler(this), Vars.VOLBEACON_MINE_SETTING_INTEREST_PEOPLE_LIST_REQUEST);
    }

    /**
     * 请求接口数据，展示擅长爱好标签（请求）
     */
    @Override
    public void mineSettingGoodAtGetUrlData(int pageNo, int pageSize) {
        getView().showProgressDialog();
        mCommonMode.getGoodAtListData(getDefaultTag(), pageNo, pageSize, getHandler(this), Vars.VOLBEACON_MINE_SETTING_INTEREST_CONTENT_LIST_REQUEST);
    }

    /**
     * 保存兴趣爱好接口
     */
    @Override
    public void mineSettingInterestSaveUrlData(String userId, String tags) {
        getView().showProgressDialog();
        // Sends the userId and tag string as given; saveCommitData calls it with the current
        // user's id.
        mCommonMode.saveInterestData(getDefaultTag(), userId, tags, getHandler(this), Vars.VOLBEACON_MINE_SETTING_INTEREST_PEOPLE_SAVE_REQUEST);
    }

    /**
     * 发送网络返回值到View
     */
    @Override
    public void sendInterestAdapterData(MineSettingInterestInfoPagingEntity interestEntity) {
        getView().initData(interestEntity);
    }

    /**
     * 保存特长爱好接口
     */
    @Override
    public void mineSettingGoodAtSaveUrlData(String userId, String tags) {
        getView().showProgressDialog();
        mCommonMode.saveGoodAtData(getDefaultTag(), userId, tags, getHandler(this), Vars.VOLBEACON_MINE_SETTING_INTEREST_CONTENT_SAVE_REQUEST);
    }

    /**
     * 保存标签的Tag数据，以空格隔开上传数据
     */
    @Override
    public void saveCommitData(MineSettingInterestEntity interestEntity) {
        StringBuilder interestString = new StringBuilder();
        List<String> interestList = new ArrayList<>();
        // Only items whose click flag is set are included, and each name is followed by one space.
        for (int i = 0; i < interestEntity.getPaginateData().size(); i++) {
            if (interestEntity.getPaginateData().get(i).isClick()) {
                interestString.append(interestEntity.getPaginateData().get(i).getEname() + " ");
                interestList.add(interestEntity.getPaginateData().get(i).getEname());
            }
        }
        // Example: for items A, B and C with A and C clicked, the string is A C with a trailing
        // space and the list size is 2. With none clicked, a toast is shown and no request is
        // sent.
        if (interestList.size() < 1) {
            getView().showStringToast("至少选择一项", false);
            return;
        }
        mInterestData = interestString.toString();
        //保存数据
        mineSettingInterestSaveUrlData(UserManager.getInstance().getCurrentUser().getId(), mInterestData);
    }

    /**
     * 请求回调函数，返回后根据对象及标识进行处理
     *
     * @param msg
     */
    @Override
    public void handleMessage(Message msg) {
        // Returns before touching the view when getView returns null, so such a reply does
        // nothing.
        if (getView() == null) {
            return;
        }
        try {
            // arg2 为 0 表示请求成功
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.VOLBEACON_MINE_SETTING_INTEREST_PEOPLE_SAVE_REQUEST:
                        getView().showStringToast("信息保存成功", true);
                        break;
                    case Vars.VOLBEACON_MINE_SETTING_INTEREST_CONTENT_LIST_REQUEST:
                        mInterestEntity = (MineSettingInterestInfoPagingEntity) msg.obj;
                        sendInterestAdapterData(mInterestEntity);
                        break;
                    case Vars.VOLBEACON_MINE_SETTING_INTEREST_CONTENT_SAVE_REQUEST:
                        getView().saveGoodAtSuccess(getCurrentUserId(), mInterestData);
                        break;
                    default:
                        break;
                }
            } else {
                // The failure text comes from msg.obj; String.valueOf shows the text null when it
                // is absent.
                getView().showStringToast(String.valueOf(msg.obj), false);
                getView().dismissProgressDialog();
            }
        } catch (Exception e) {
            getView().showStringToast(String.valueOf(msg.obj), false);
            getView().dismissProgressDialog();
        }
        getView().dismissProgressDialog();
    }
}
