package net.ralrivel.project.volcano.function.find.presenter;

import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.widget.imagepicker.bean.ImageItem;
import net.ralrivel.project.volcano.function.find.view.IFindAskQuestionManagerView;

/**发起问题的Manager
 */

public interface IFindAskQuestionManagerPresenter extends IAeduMvpPresenter<IFindAskQuestionManagerView
        ,IAeduMvpModel > {

    /**
     * 请求提问标题列表数据
     */
    void getAskTitleList(final String titleKey);

    /**
     * 上传图片的服务器（原始）
     */
    void uploadImg(ArrayList<ImageItem> image);

    /**
     * 上传语音
     */
    public void uploadVoice(String path,boolean isFrstResume);


    /**
     * 上传图片服务器（Service）
     */
    void uploadImgService(String path,boolean isFirsResume);

    /**
     * 上传文件服务器（Service）
     */
    void uploadFile(String apiUrlType, String h5UploadPath,ArrayList<String> pathList);
    
    /**
     * 请求内容数据
     */
    void getClassifyData(String userId);
    
    /**
     * 获取可用积分，活动调用
     */
    void getUsableScore(final String userId);
    
    /**
     * 问题保存
     */
    void saveQuestionContent(final String categoryId, final String userId, final String title, final String inviterId,
            final String content, final String tags,
            final int rewardScore, final int rewardDay, final int saveQuestionContent, final int voiceTime);

    /**
     * H5上传图片的服务器（原始）
     */
    void uploadImgH5(final String apiUrlType, final String h5UploadPath, final List<String> paths);

    /**
     * H5的新的上传图片的服务器（原始）
     */
    void H5uploadImgService(String apiUrlType,String uploadPath,final String imgPath,boolean isFrstResume);
    
    
    /**
     * H5上传语音
     */
    public void newH5uploadVoice(File path, final String fileName, boolean isFrstResume, String groupId);
    
    /**
     * H5上传语音
     */
    public void H5uploadVoice(String voicePath, boolean isFrstResume, String groupId, CallBackFunction callBack);
    
 
    /**
     * H5上传文件服务器（Service）
     */
    void H5uploadFileService(final String apiUrlType, final String uploadPath, final String imgPath, boolean isFirsResume);

}
