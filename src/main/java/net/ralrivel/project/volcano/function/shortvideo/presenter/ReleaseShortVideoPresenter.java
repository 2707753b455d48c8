/*
 * Publishes a short video in three chained asynchronous steps: upload the video file, then upload
 * its cover image, then submit the post with both returned server paths. uploadVideoGetFilePath
 * starts the chain and stores the text, topic and image size in fields. Each later step is started
 * from handleMessage, which routes results by the request code in msg.arg1. The model is fetched
 * once in the constructor and shared by all three requests.
 */
package net.ralrivel.project.volcano.function.shortvideo.presenter;

import android.content.Context;
import android.os.Message;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.SettingUploadHeadImgEntity;
import net.ralrivel.project.corelib.entity.SpeakReleaseEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISpeakModel;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.shortvideo.view.IReleaseShortVideoView;

/**
 * 发布Presenter
 */
public class ReleaseShortVideoPresenter extends BasePresenter<IReleaseShortVideoView> implements IReleaseShortVideoPresenter, WeakReferenceHandler.IHandleMessage {
	/**
	 * Key under which the constructor looks up the speak model; TENANT_CODE is the form field that
	 * carries the current tenant's enterprise id on both file uploads.
	 */
	private static final String SPEAK_MODEL = "speak_model";
	private static final String TENANT_CODE = "tenantCode";
	/**
	 * Request codes passed to the model come back in msg.arg1, so handleMessage can tell which
	 * step finished; the three values must stay distinct.
	 */
	private static final int FILE_NAME_MODEL = 590726;
	private static final int UPLOAD_VIDEO_SUCCESS = 590727;
	private static final int UPLOAD_IMG_NAME = 590738;

	private ISpeakModel mSpeakModel;
	private SettingUploadHeadImgEntity mVideoEntity;
	private SettingUploadHeadImgEntity mImgEntity;
	/**
	 * Form data kept between the asynchronous steps, because later steps run from handleMessage
	 * without these arguments.
	 */
	private String mAttachImagePath;
	private String mContent;
	private String mTopicId;
	private String mImgWidth;
	private String mImgHeight;

	/**
	 * Server-side paths taken from the two upload responses, then sent together in the final
	 * submit.
	 */
	private String mVideoPath;
	private String mImgPath;

	public ReleaseShortVideoPresenter(Context context, IReleaseShortVideoView vMvpView) {
		super(context, vMvpView);
		mSpeakModel = (ISpeakModel) getMvpModel(SPEAK_MODEL);
	}

	/**
	 * 上传视频文件
	 *
	 * @param content
	 * @param videoPath
	 */
	@Override
	public void uploadVideoGetFilePath(String content, String videoPath, String attachImagePath, String topicId
			, String imageWidth, String imageHeight) {
		//视频图片路径
		mAttachImagePath = attachImagePath;
		mContent = content;
		mImgWidth = imageWidth;
		mImgHeight = imageHeight;
		mTopicId = topicId;

		// The dialog stays up until a failure or the final result dismisses it.
		getView().showProgressDialog();

		Map<String, String> attachParams = new HashMap<>();
		attachParams.put(TENANT_CODE, TenantManager.getInstance().getCurrentTenant().getEnterpriseId());

		//视频路径
		File file = new File(videoPath);
		// If the local video file is missing, nothing is sent and only the dialog is closed.
		if (file.exists()) {
			Map<String, File> files = new HashMap<>();
			files.put("file", file);
			mSpeakModel.uploadVideoGetFileName(attachParams, files, getHandler(this), FILE_NAME_MODEL);

		} else {
			getView().dismissProgressDialog();
		}
	}

	/**
	 * 上传成功
	 *
	 * @param userId    id
	 * @param content   内容
	 * @param mediaType 媒体类型
	 */
	@Override
	public void uploadVideoSuccess(String userId, String content, String mediaType, String attachPath, String attachImagePath) {
		// Sends the literal media type "2" and the topic and image size stored by
		// uploadVideoGetFilePath, so that method must run first.
		mSpeakModel.uploadVideoSuccess(getDefaultTag(), userId, content, mTopicId, "2", attachPath, attachImagePath, mImgWidth, mImgHeight, getHandler(this), UPLOAD_VIDEO_SUCCESS);

	}


	/***
	 *
	 * @param imgPath  文件路径
	 */
	@Override
	public void uploadVideoImg(String imgPath) {
		Map<String, String> attachParams = new HashMap<>();
		attachParams.put(TENANT_CODE, TenantManager.getInstance().getCurrentTenant().getEnterpriseId());
		// Reads mAttachImagePath rather than the argument, which also requires
		// uploadVideoGetFilePath to have run first.
		File file = new File(mAttachImagePath);
		if (file.exists()) {
			Map<String, File> files = new HashMap<>();
			files.put("file", file);
			mSpeakModel.uploadImgGetFileName(attachParams, files, getHandler(this), UPLOAD_IMG_NAME);
		} else {
			getView().dismissProgressDialog();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			// arg2 of 0 means the request succeeded; any other value shows msg.obj as the error
			// text.
			if (msg.arg2 == 0) {
				switch (msg.arg1) {
					case FILE_NAME_MODEL:
						mVideoEntity = (SettingUploadHeadImgEntity) msg.obj;
						if (mVideoEntity != null) {
							mVideoPath = mVideoEntity.getFilePath();
							uploadVideoImg(mAttachImagePath);
						} else {
							LoadingProgressDialog.cancelLoadingDialog();
						}
						break;
					case UPLOAD_IMG_NAME:
						mImgEntity = (SettingUploadHeadImgEntity) msg.obj;
						if (mImgEntity != null) {
							mImgPath = mImgEntity.getFilePath();
							uploadVideoSuccess(UserManager.getInstance().getCurrentUser().getId(), mContent, "2", mVideoPath, mImgPath);
						} else {
							LoadingProgressDialog.cancelLoadingDialog();
						}
						break;
					case UPLOAD_VIDEO_SUCCESS:
						try {
							LoadingProgressDialog.cancelLoadingDialog();
							SpeakReleaseEntity mshortVideoEntity = (SpeakReleaseEntity) msg.obj;
							// A needAudit of 1 opens the review dialog; any other value shows the
							// success toast.
							if (1 == mshortVideoEntity.getNeedAudit()) {
								getView().showDialog(true);
							} else {
								String mss = "上传成功";
								getView().showStringToast(mss, true);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
				}
			} else {
				getView().dismissProgressDialog();
				getView().showStringToast(String.valueOf(msg.obj), false);
			}
		} catch (Exception e) {
			getView().dismissProgressDialog();
			getView().showStringToast(String.valueOf(msg.obj), false);
		}
	}


}
