package net.ralrivel.project.volcano.function.shortvideo.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.shortvideo.view.IReleaseShortVideoView;

/***
 * 发布Presenter接口
 */
public interface IReleaseShortVideoPresenter extends IAeduMvpPresenter<IReleaseShortVideoView, IAeduMvpModel> {
	/**
	 * 上传视频方法
	 *
	 * @param videoPath       视频路径
	 * @param attachImagePath 视频图片路径
	 */
	void uploadVideoGetFilePath(String content, String videoPath, String attachImagePath, String topicId, String imageWidth, String imageHeight);

	/**
	 * 上传视频调用接口
	 *
	 * @param attachPath 视频路径
	 */
	void uploadVideoSuccess(String userId, String content, String mediaType, String attachPath, String attachImagePath);

	/**
	 * 上传视频图片方法
	 *
	 * @param filePath 图片路径
	 */
	void uploadVideoImg(String filePath);
}
