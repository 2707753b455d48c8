/*
 * Edits the current user's profile: it loads profile data, saves changed fields, and uploads a new
 * head image in two steps. Each request goes through the setting model with this presenter as the
 * callback, tagged by a request code that handleMessage switches on. The upload first sends the
 * file with the tenant code. When that reply carries a file path, a second request binds the path
 * to the current user, and only that reply shows the image URL in the view. Failed replies show
 * msg.obj as text.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.NewSettingInformationEntity;
import net.ralrivel.project.corelib.entity.SettingUploadHeadImgEntity;
import net.ralrivel.project.corelib.entity.SettingUploadImageHeadEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.volcano.function.setting.presenter.IMineSettingInformationActivityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineSettingInformationActivityView;

public class MineSettingInformationActivityPresenter extends BasePresenter<IMineSettingInformationActivityView>
        implements IMineSettingInformationActivityPresenter, WeakReferenceHandler.IHandleMessage {
    private ISettingModel mCommonMode;
    private Context mContext;
    /**
     * Holds the local path when an upload starts and is replaced by the server file path once the
     * first upload reply succeeds.
     */
    private String mImgPath;


    public MineSettingInformationActivityPresenter(Context context, IMineSettingInformationActivityView view) {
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
        // The upload carries the current tenant's enterprise id as the tenantCode form field and
        // the image under the key file.
        Map<String, String> attachParams = new HashMap<>();
        attachParams.put("tenantCode", TenantManager.getInstance().getCurrentTenant().getEnterpriseId());
        File file = new File(imgPath);
        // If no file exists at imgPath, nothing is sent, no dialog is shown and no reply will
        // arrive.
        if (file.exists()) {
            Map<String, File> files = new HashMap<>();
            files.put("file", file);
            mImgPath = imgPath;
            getView().showProgressDialog();
            mCommonMode.uploadHeadImgGetFileName(attachParams, files, getHandler(this), Vars.SETTING_UPLOAD_HEAD_IMG_FILE_REQUEST);
        }
    }

    /**
     * 控件内的数据
     *
     * @param userId
     */
    @Override
    public void getInformationUrlData(String userId) {
        // Unlike the other requests, this one does not open the progress dialog before sending.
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
    public void commitMineInformation(String email, String userId, String address, String gender) {
        getView().showProgressDialog();
        mCommonMode.saveSettingInformationData(getDefaultTag(), email, userId, address, gender, getHandler(this), Vars.VOLBEACON_MINE_SETTING_INFORMATION_UPDATE);
    }

    /**
     * 获取修改后的数据信息
     *
     * @param userId
     */
    @Override
    public void getSettingInformationData(String userId) {
        getView().showProgressDialog();
        mCommonMode.getSettingInformationData(getDefaultTag(), userId, getHandler(this), Vars.USER_INFORMATION_GET);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // arg2 为 0 表示请求成功
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.VOLBEACON_MINE_SETTING_INFORMATION_UPDATE:
                        getView().showDataToast("信息更新成功", true);
                        break;
                    // The refreshed profile is passed on only when the reply carries an object; an
                    // empty success reply changes nothing except closing the dialog.
                    case Vars.USER_INFORMATION_GET:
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
                            // This path skips the final dismiss, so the dialog is
                            // dismissed here first.
                            return;
                        } else {
                            // A non-null response text is treated as an error from the upload and
                            // shown as the toast instead of going on to the second step.
                            if (entity.getResponseText() != null) {
                                getView().dismissProgressDialog();
                                getView().showDataToast(entity.getResponseText(), false);
                            } else {
                                mImgPath = entity.getFilePath();
                                // The second request passes the current user's id, the returned
                                // file path and an empty string, and reuses this presenter as the
                                // callback under its own request code.
                                mCommonMode.sendUploadHeadImgSuccess(getDefaultTag(), UserManager.getInstance().getCurrentUser().getId(), entity.getFilePath(), "", getHandler(this), Vars.SETTING_UPLOAD_HEAD_IMG_FILE_SUCCESS_REQUEST);
                                // The dialog stays open until the reply to the second request arrives.
                                return;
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
                // String.valueOf turns a null msg.obj into the text null rather than throwing.
                getView().showDataToast(String.valueOf(msg.obj), false);
            }
        } catch (Exception e) {
            getView().showDataToast(String.valueOf(msg.obj), false);
        }
        // Every path except the early returns ends here, so the dialog is always closed.
        getView().dismissProgressDialog();
    }
}
