/*
 * Drives the personal-centre screen. It sends credits-URL, avatar-upload and sign-in requests
 * through the setting model. Each reply reaches handleMessage with the request code in arg1 and a
 * status in arg2, and is turned into view calls. An avatar change takes two round trips: the file
 * upload returns a server file path, which is then reported back with the current user's id, and
 * only that second reply tells the view the avatar changed. mIsGetData and mUploadImgComplete
 * track whether the credits data and the upload have finished, and mImgPath carries the avatar
 * path between the steps.
 */
package net.ralrivel.project.volcano.function.main.presenter;

import android.content.Context;
import android.os.Message;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.MineSignDetailEntity;
import net.ralrivel.project.corelib.entity.MineSignStateEntity;
import net.ralrivel.project.corelib.entity.SettingMineCreditsEntity;
import net.ralrivel.project.corelib.entity.SettingUploadHeadImgEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.volcano.function.main.view.ISettingHomeFragmentView;

/**
 * 个人中心个人信息Presenter
 */
public class SettingHomeFragmentPresenter extends BasePresenter<ISettingHomeFragmentView> implements ISettingHomeFragmentPresenter, WeakReferenceHandler.IHandleMessage {
    private Context mContext;
    /**
     * True once a credits reply has been handled since the last getCreditsUrlData call; it is read
     * together with mUploadImgComplete before dismissing the progress dialog.
     */
    private boolean mIsGetData=false;
    //判断头像图片是否上传完成
    private boolean mUploadImgComplete=true;
    private ISettingModel mCommonMode;

    //当前头像图片路劲
    private String mImgPath;

    //用于首页积分WebView的Url数据实体类
    private SettingMineCreditsEntity mEntity;

    public SettingHomeFragmentPresenter(Context context, ISettingHomeFragmentView view) {
        super(context, view);
        mContext = context;
        // The model is found by the key "setting_model"; every request here passes
        // getHandler(this), so all replies come back to handleMessage.
        mCommonMode = (ISettingModel) getMvpModel("setting_model");

    }

    @Override
    public void getCreditsUrlData(String userId) {
        // Reset before sending, so the dismiss check in the credits branch waits for this new
        // reply.
        mIsGetData=false;
        mCommonMode.getCreditsUrlData(getDefaultTag(),userId,getHandler(this), Vars.SETTING_GET_CREDITS_REQUEST);
    }

    @Override
    public void sendUrlDataToView(SettingMineCreditsEntity mEntity) {
        getView().initUrlData(mEntity);
    }

    @Override
    public void uploadHeadImgGetFileName(String path) {
        // Cleared before the existence check, so a path that does not exist sends nothing and
        // leaves the flag false until a later upload reply sets it again.
        mUploadImgComplete=false;
        //post参数
        Map<String, String> param = new HashMap<String, String>();
        // The tenant's enterprise id travels as the tenantCode form field beside the multipart
        // "file" part.
        param.put("tenantCode",TenantManager.getInstance().getCurrentTenant().getEnterpriseId());
        File file = new File(path);
        // When the file is missing the method returns with no request, no dialog and no toast.
        if (file.exists()) {
            Map<String, File> fileParams = new HashMap<String, File>();
            fileParams.put("file", file);
            //缓存图片路劲，发消息给后台使用
            mImgPath=path;
            getView().showProgressDialog();
            mCommonMode.uploadHeadImgGetFileName(param, fileParams,getHandler(this),Vars.SETTING_UPLOAD_HEAD_IMG_FILE_REQUEST);
        }
    }

    @Override
    public void getSignState(String userId) {
        getView().showProgressDialog();
        mCommonMode.getSignState(getDefaultTag(), userId, getHandler(this), Vars.MINE_GET_SIGN_STATE_REQUEST);
    }

    @Override
    public void saveSign(String userId) {
        getView().showProgressDialog();
        mCommonMode.saveSign(getDefaultTag(), userId, getHandler(this), Vars.MINE_SAVE_SIGN_REQUEST);
    }

    @Override
    public void getSignDetail(String userId) {
        getView().showProgressDialog();
        mCommonMode.getSignDetail(getDefaultTag(), userId, getHandler(this), Vars.MINE_GET_SIGN_DETAIL_REQUEST);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // An arg2 of 0 takes the success path keyed by arg1; any other value shows msg.obj as
            // text and closes the dialog.
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    //头像路劲已保存到后台
                    case Vars.SETTING_UPLOAD_HEAD_IMG_FILE_SUCCESS_REQUEST: {
                        getView().showStringToast("上传成功");
                        // By now mImgPath holds the server file path stored at the first step, not
                        // the local path cached by uploadHeadImgGetFileName.
                        getView().setUploadHeadImg(mImgPath, true);

                        getView().dismissProgressDialog();
                        break;
                    }
                    //上传头像图片结果
                    case Vars.SETTING_UPLOAD_HEAD_IMG_FILE_REQUEST: {
                        //上传图片消息处理
                        SettingUploadHeadImgEntity entity = (SettingUploadHeadImgEntity) msg.obj;
                        // A null upload reply returns early, which skips the shared dismiss at the
                        // end, so the dialog is closed here instead.
                        if (entity == null) {
                            getView().showStringToast("上传失败");
                            getView().dismissProgressDialog();
                            return;
                        }
                        //判断服务器返回错误信息
                        if (entity.getResponseText() != null) {
                            // A non-null response text is shown as the server's message; the
                            // completion flag stays false and no second request is sent.
                            getView().dismissProgressDialog();
                            getView().showStringToast(entity.getResponseText());
                        } else {
                            mUploadImgComplete=true;
                            //保存文件名称，给后台使用
                            mImgPath=entity.getFilePath();
                            // Second step: reports the server path for the current user; its reply
                            // comes back as SETTING_UPLOAD_HEAD_IMG_FILE_SUCCESS_REQUEST and is
                            // handled in the first case.
                            mCommonMode.sendUploadHeadImgSuccess(getDefaultTag(), UserManager.getInstance().getCurrentUser().getId(),
                                    entity.getFilePath(), "", getHandler(this), Vars.SETTING_UPLOAD_HEAD_IMG_FILE_SUCCESS_REQUEST);

                            // Example: the credits are already loaded (mIsGetData true) and this
                            // reply just set the upload flag, so the dialog closes while the
                            // second request is still pending.
                            if (mIsGetData&&mUploadImgComplete) {
                                getView().dismissProgressDialog();
                            }
                        }
                        break;
                    }
                    //请求用于首页积分WebView的Url
                    case Vars.SETTING_GET_CREDITS_REQUEST: {
                        mEntity= (SettingMineCreditsEntity) msg.obj;
                        sendUrlDataToView(mEntity);
                        mIsGetData = true;
                        if (mIsGetData&&mUploadImgComplete) {
                            getView().dismissProgressDialog();
                        }
                        break;
                    }
                    case Vars.MINE_GET_SIGN_STATE_REQUEST:
                        MineSignStateEntity entity = (MineSignStateEntity) msg.obj;
                        // A null entity throws here, and the catch then shows
                        // String.valueOf(msg.obj) as a toast.
                        getView().getSignStateSuccess(entity.getState());
                        break;
                    case Vars.MINE_GET_SIGN_DETAIL_REQUEST:
                        MineSignDetailEntity entity1= (MineSignDetailEntity) msg.obj;
                        getView().getSignDetailSuccess(entity1);
                        break;
                    case Vars.MINE_SAVE_SIGN_REQUEST:
                        getView().saveSignSuccess();
                        break;
                    default:
                        break;
                }

            } else {
                getView().showStringToast(String.valueOf(msg.obj));
                getView().dismissProgressDialog();

            }
        } catch (Exception e) {
            getView().showStringToast(String.valueOf(msg.obj));
            getView().dismissProgressDialog();
        }
        // Runs after every message that does not return early, so the dialog is dismissed even
        // when the flag checks above did not dismiss it.
        getView().dismissProgressDialog();
    }


}
