/*
 * Edits an extended user profile: it loads and saves many profile fields, loads area and tag
 * choices, and uploads a head image in two steps. Most requests go through the setting model with
 * this presenter as the callback, and handleMessage switches on the request code in arg1. The area
 * and tag request uses its own anonymous callback instead. Saving keeps the real name so the reply
 * can update the cached current user and may mark the profile as completed. Failed replies show
 * msg.obj as text.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.AreaAndUserTagsEntity;
import net.ralrivel.project.corelib.entity.NewSettingInformationEntity;
import net.ralrivel.project.corelib.entity.SettingUploadHeadImgEntity;
import net.ralrivel.project.corelib.entity.SettingUploadImageHeadEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.volcano.function.setting.presenter.IMineSettingInformationH3cActivityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineSettingInformationH3cActivityView;

public class MineSettingInformationH3cActivityPresenter extends BasePresenter<IMineSettingInformationH3cActivityView> implements IMineSettingInformationH3cActivityPresenter, WeakReferenceHandler.IHandleMessage {
    private ISettingModel mCommonMode;
    private Context mContext;
    /**
     * Set to the local path when an upload starts, and to the server file path after the first
     * upload reply succeeds.
     */
    private String mImgPath;
    /**
     * The update reply does not carry the name, so commitMineInformation keeps it here for
     * handleMessage to write into the current user.
     */
    private String mRealName;


    public MineSettingInformationH3cActivityPresenter(Context context, IMineSettingInformationH3cActivityView view) {
        super(context, view);
        mContext = context;
        mCommonMode = (ISettingModel) getMvpModel("setting_model");
    }

    /**
     * 头像
     *
     * @param imgPath
     */
    @Override
    public void uploadHeadImgGetFileName(String imgPath) {
        Map<String, String> attachParams = new HashMap<>();
        // The tenant's enterprise id goes in the tenantCode field and the image under the key
        // file; if the file is missing, nothing is sent and no dialog is shown.
        attachParams.put("tenantCode", TenantManager.getInstance().getCurrentTenant().getEnterpriseId());
        File file = new File(imgPath);
        if (file.exists()) {
            Map<String, File> files = new HashMap<>();
            files.put("file", file);
            mImgPath = imgPath;
            getView().showProgressDialog();
            mCommonMode.uploadHeadImgGetFileName(attachParams, files, getHandler(this), Vars.SETTING_UPLOAD_HEAD_IMG_FILE_REQUEST);
        }
    }

    /**
     * 获取地区和用户标签数据
     */
    @Override
    public void getAreaAndUserTags() {
        // This reply goes to the anonymous handler below, not to handleMessage, and the progress
        // dialog is neither opened nor closed for it.
        mCommonMode.getAreaAndUserTags(591187, getDefaultTag(), getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                // On failure, msg.obj is cast to String for the toast. On success, a null entity
                // is ignored silently, and a failed cast falls to the catch, which again shows
                // msg.obj as a String.
                if (msg.arg2 != 0) {
                    String m = (String) msg.obj;
                    getView().showBgToast(m);
                } else {
                    try {
                        AreaAndUserTagsEntity entity = (AreaAndUserTagsEntity) msg.obj;
                        if (entity == null) {
                            return;
                        }
                        getView().getAreaAndUserTags(entity);
                    } catch (Exception e) {
                        String m = (String) msg.obj;
                        getView().showBgToast(m);
                    }

                }
            }
        }));
    }

    /**
     * 控件内的数据
     *
     * @param userId
     */
    @Override
    public void getInformationUrlData(String userId) {
        // No progress dialog is opened for this request.
        mCommonMode.getMineInformationData(getDefaultTag(), userId, getHandler(this), Vars.VOLBEACON_MINE_SETTING_INFORMATION_GET);
    }

    /**
     * 保存已经修改完成的修改过的数据
     *
     * @param email
     * @param userId
     * @param address
     * @param gender
     */
    @Override
    public void commitMineInformation(String email, String userId, String address, String gender,
                                      String realName, String birthday, String provinceCode, String cityCode, String levelCodes,
                                      String ecologicalTypes, String responsibleIndustries, String workExperience) {
        getView().showProgressDialog();
        mRealName = realName;
        mCommonMode.updateH3cUserInfo(getDefaultTag(), email, userId, address, gender, realName, birthday, provinceCode, cityCode, levelCodes, ecologicalTypes, responsibleIndustries, workExperience, getHandler(this), Vars.VOLBEACON_MINE_SETTING_INFORMATION_UPDATE);
    }

    /**
     * 获取修改后的数据信息
     *
     * @param userId
     */
    @Override
    public void getSettingInformationData(String userId) {
        getView().showProgressDialog();
        // Uses the USER_INFORMATION_GET_H3C code, whose reply is passed to the view only when it
        // carries an object.
        mCommonMode.getH3cUserInfo(getDefaultTag(), userId, getHandler(this), Vars.USER_INFORMATION_GET_H3C);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // arg2 为 0 表示请求成功
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.VOLBEACON_MINE_SETTING_INFORMATION_UPDATE:
                        NewSettingInformationEntity newSettingInformationEntity = (NewSettingInformationEntity) msg.obj;
                        // A null reply skips both the name update and any message, leaving only
                        // the final dialog dismiss.
                        if (newSettingInformationEntity != null) {
                            Log.i("message", "o == " + newSettingInformationEntity.toString());
                            UserManager.getInstance().getCurrentUser().setRealName(mRealName);
                            // Example: a cached completion value of 2 and a reply with
                            // firstCompleteUserInfo 1 set the cached value to 1 and call
                            // upUserInfoCompeleted instead of the success toast. Any other pair of
                            // values shows the toast.
                            if (UserManager.getInstance().getCurrentUser().getUserInfoCompleted() == 2 && newSettingInformationEntity.getFirstCompleteUserInfo() == 1) {
                                UserManager.getInstance().getCurrentUser().setUserInfoCompleted(1);
                                getView().upUserInfoCompeleted();
                            } else {
                                getView().showDataToast("信息更新成功", true);
                            }
                        }
                        break;
                    case Vars.USER_INFORMATION_GET_H3C:
                        if (msg.obj != null) {
                            NewSettingInformationEntity informationEntity = (NewSettingInformationEntity) msg.obj;
                            getView().getNewInformationData(informationEntity);
                        }
                        break;
                    case Vars.SETTING_UPLOAD_HEAD_IMG_FILE_REQUEST:
                        SettingUploadHeadImgEntity entity = (SettingUploadHeadImgEntity) msg.obj;
                        if (entity == null) {
                            getView().showDataToast("上传失败", false);
                            getView().dismissProgressDialog();
                            return;
                        } else {
                            if (entity.getResponseText() != null) {
                                getView().dismissProgressDialog();
                                getView().showDataToast(entity.getResponseText(), false);
                            } else {
                                mImgPath = entity.getFilePath();
                                // The second request binds the returned path to the current user
                                // with an empty fourth argument. Because this branch does not
                                // return, the dismiss at the end of handleMessage still runs while
                                // that request is pending.
                                mCommonMode.sendUploadHeadImgSuccess(getDefaultTag(), UserManager.getInstance().getCurrentUser().getId(), entity.getFilePath(), "", getHandler(this), Vars.SETTING_UPLOAD_HEAD_IMG_FILE_SUCCESS_REQUEST);
                            }
                        }
                        break;
                    case Vars.SETTING_UPLOAD_HEAD_IMG_FILE_SUCCESS_REQUEST:
                        getView().showDataToast("上传成功", false);
                        SettingUploadImageHeadEntity headEntity = (SettingUploadImageHeadEntity) msg.obj;
                        getView().setUploadHeadImg(headEntity.getImageUrl());
                        getView().dismissProgressDialog();
                        break;
                    default:
                        break;
                }
            } else {
                getView().showDataToast(String.valueOf(msg.obj), false);
            }
        } catch (Exception e) {
            getView().showDataToast(String.valueOf(msg.obj), false);
        }
        getView().dismissProgressDialog();
    }
}
