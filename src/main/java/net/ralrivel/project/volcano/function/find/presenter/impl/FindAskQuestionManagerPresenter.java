/*
 * Uploads a voice recording and pictures one at a time through the model, then saves a question
 * that lists those uploads as JSON attachments. It also uploads images, files, attachments and
 * memorial covers for an H5 page and hands the gathered results to the view. Every model request
 * passes getHandler(this), so each response comes back to handleMessage as a Message whose arg1 is
 * the request code. The upload calls and handleMessage share mSDImgPathList, mUploadPicIndex,
 * mImgNames and mImgPaths: each successful response advances the index and starts the next file
 * until the queue runs out. saveQuestionContent attaches only what the upload responses have
 * already recorded, so it must run after those uploads finish.
 */
package net.ralrivel.project.volcano.function.find.presenter.impl;

import android.content.Context;
import android.os.Message;

import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduFileUtils;
import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.AskClassifyEntity;
import net.ralrivel.project.corelib.entity.AskClassifyListEntity;
import net.ralrivel.project.corelib.entity.FinalH5PicUploadAttachMentEntity;
import net.ralrivel.project.corelib.entity.FinalH5PicUploadFileEntity;
import net.ralrivel.project.corelib.entity.FinalH5PicUploadImgAttachMentEntity;
import net.ralrivel.project.corelib.entity.FinalH5PicUploadImgEntity;
import net.ralrivel.project.corelib.entity.FinalH5PicUploadMemorialEntity;
import net.ralrivel.project.corelib.entity.FindAskQuestionManagerSaveEntity;
import net.ralrivel.project.corelib.entity.FindTitleListEntry;
import net.ralrivel.project.corelib.entity.FindUsableScoreEntity;
import net.ralrivel.project.corelib.entity.H5PicUploadAttachMentEntity;
import net.ralrivel.project.corelib.entity.H5PicUploadImageEntity;
import net.ralrivel.project.corelib.entity.H5PicUploadMemorialEntity;
import net.ralrivel.project.corelib.entity.H5PicUploadfileEntity;
import net.ralrivel.project.corelib.entity.SettingUploadHeadImgEntity;
import net.ralrivel.project.corelib.entity.SpeakReleaseEntity;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IFindModel;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.widget.imagepicker.bean.ImageItem;
import net.ralrivel.project.volcano.function.find.presenter.IFindAskQuestionManagerPresenter;
import net.ralrivel.project.volcano.function.find.view.IFindAskQuestionManagerView;
import net.ralrivel.project.volcano.function.h5.WebActivity;
import net.ralrivel.project.volcano.function.h5.dictionary.UploadImgTypeEnum;

/**
 * Implements IHandleMessage so that the handler from getHandler(this) routes every network result
 * into handleMessage below.
 */
public class FindAskQuestionManagerPresenter extends BasePresenter<IFindAskQuestionManagerView> implements IFindAskQuestionManagerPresenter, WeakReferenceHandler.IHandleMessage{
    /** mIsUploadVoice 是否已经上传了语音*/
    private boolean mIsUploadVoice = false;
    /** mIsUploadImg 是否已经上传了图片*/
    private boolean mIsUploadImg = false;
    /** mUploadPicIndex 第几张图片上传以后的标示符*/
    private int mUploadPicIndex = 0;
    /** 用户程序上下文*/
    private Context mContext;
    /** 声音的名字*/
    private String mVoiceName;
    /** 声音的路径*/
    private String mVoicePath;

    /** 本地记录声音的路径*/
    private String mSDVoicePath;

    /** 本地图片的路径集合*/
    private List<String> mSDImgPathList;
    /** 图片的名字*/
    private List<String> mImgNames;
    /** 图片的路径*/
    private List<String> mImgPaths;

    /** model对象*/
    private IFindModel mCommonMode;
    /** 底层H5互动，保存完以后的回掉*/
    private CallBackFunction mFunction;
    /** h5上传路径*/
    private String H5UploadPath = "";
    /**
     * handleMessage compares this label with the UploadImgTypeEnum labels to choose which H5
     * entity type to cast the response to. Only H5uploadImgService sets it; H5uploadFileService
     * does not.
     */
    private String mApiUrlType = "";
    /** 底层H5互动，图片文件路径上传完以后的组装*/
    FinalH5PicUploadImgEntity finalH5PicUploadImgEntity = new FinalH5PicUploadImgEntity();
    /** 底层H5互动，图片附件路径上传完以后的组装*/
    FinalH5PicUploadImgAttachMentEntity finalH5PicUploadImgAttachMentEntity = new FinalH5PicUploadImgAttachMentEntity();
    /** 底层H5互动，文件路径上传完以后的组装*/
    FinalH5PicUploadFileEntity finalH5PicUploadFileEntity = new FinalH5PicUploadFileEntity();
    /** 底层H5互动，附件路径上传完以后的组装*/
    FinalH5PicUploadAttachMentEntity finalH5PicUploadAttachMentEntity = new FinalH5PicUploadAttachMentEntity();
    /** 底层H5互动，纪念册路径上传完以后的组装*/
    FinalH5PicUploadMemorialEntity finalH5PicUploadMemorialEntity = new FinalH5PicUploadMemorialEntity();
    /**图片路径*/
    List<H5PicUploadImageEntity> uploadImageList = new ArrayList<>();
    /**文件路径*/
    List<H5PicUploadfileEntity> uploadFileList = new ArrayList<>();
    /**附件*/
    List<H5PicUploadAttachMentEntity> uploadAttachMentList = new ArrayList<>();
    /**纪念册*/
    List<H5PicUploadMemorialEntity> uploadMemorialList = new ArrayList<>();

    /**
     * The lists are created here so that the upload methods can append to them before anything
     * else has touched them.
     */
    public FindAskQuestionManagerPresenter(Context context, IFindAskQuestionManagerView view) {
        super(context, view);
        // The model is looked up by the "find_model" key and cast. A registered model that does
        // not implement IFindModel fails here with a ClassCastException.
        mCommonMode = (IFindModel) getMvpModel("find_model");
        mContext = context;
        mSDImgPathList = new ArrayList<>();
        mImgNames = new ArrayList<>();
        mImgPaths = new ArrayList<>();
    }

    /**
     * Builds one attachment entry for the voice clip (etype "1", with voiceTime as its length)
     * when mIsUploadVoice is set. It then adds one entry for each recorded image upload (etype
     * "2", length "0"). The list is sent as JSON, or as an empty string when neither flag is set.
     * The reply arrives as FIND_QA_CONTENT_SAVE.
     */
    @Override
    public void saveQuestionContent(String categoryId, String userId, String title, String inviterId, String content, String tags, int rewardScore, int rewardDay, int saveQuestionContent,int voiceTime) {
        FindAskQuestionManagerSaveEntity findAskQuestionManagerSaveEntity;
        List<FindAskQuestionManagerSaveEntity> saveEntityList = new ArrayList<>();
        try {
            if (mIsUploadVoice){
                findAskQuestionManagerSaveEntity = new FindAskQuestionManagerSaveEntity();
                // The size is read from the local recording in mSDVoicePath, while the name and
                // path fields use the server path returned by the voice upload.
                findAskQuestionManagerSaveEntity.setAttachSize(String.valueOf(AeduFileUtils.getFileSize(mSDVoicePath)));
                findAskQuestionManagerSaveEntity.setEtype("1");
                findAskQuestionManagerSaveEntity.setLength(String.valueOf(voiceTime));
                findAskQuestionManagerSaveEntity.setEname(mVoicePath);
                // The extension is taken from the last dot of the server path, so "a/b/rec.amr"
                // gives ".amr". With no dot, lastIndexOf returns -1, substring throws, and the
                // catch below stops building the list; whatever entries were already added are
                // still sent.
                findAskQuestionManagerSaveEntity.setExtName(mVoicePath.substring(mVoicePath.lastIndexOf("."), mVoicePath.length()));
                findAskQuestionManagerSaveEntity.setFilePath(mVoicePath);
                saveEntityList.add(findAskQuestionManagerSaveEntity);
            }
            if (mIsUploadImg) {
                for (int i = 0; i < mImgPaths.size(); i++) {
                    findAskQuestionManagerSaveEntity = new FindAskQuestionManagerSaveEntity();
                    // Index i pairs the local file in mSDImgPathList (used for its size) with the
                    // server name and path recorded at the same position by handleMessage, so
                    // those lists must stay in step.
                    findAskQuestionManagerSaveEntity.setAttachSize(String.valueOf(AeduFileUtils.getFileSize(mSDImgPathList.get(i))));
                    findAskQuestionManagerSaveEntity.setEtype("2");
                    findAskQuestionManagerSaveEntity.setLength("0");
                    findAskQuestionManagerSaveEntity.setEname(mImgNames.get(i));
                    findAskQuestionManagerSaveEntity.setExtName(mImgPaths.get(i).substring(mImgPaths.get(i).lastIndexOf("."), mImgPaths.get(i).length()));
                    findAskQuestionManagerSaveEntity.setFilePath(mImgPaths.get(i));
                    saveEntityList.add(findAskQuestionManagerSaveEntity);
                }
            }
        }catch (Exception e){

        }
        // The non-short-circuit | gives the same result as || here. The two calls differ only in
        // the attachment JSON argument.
        if (mIsUploadImg | mIsUploadVoice) {
            // tags.toString() on a String returns the same string. A null tags value throws a
            // NullPointerException before the request is sent.
            mCommonMode.saveQuestionContent(getDefaultTag(), categoryId, userId, title, inviterId, content, tags.toString(), GsonUtil.toJson(saveEntityList), rewardScore, rewardDay,saveQuestionContent, getHandler(this), Vars.FIND_QA_CONTENT_SAVE);
        }else {
            mCommonMode.saveQuestionContent(getDefaultTag(), categoryId, userId, title, inviterId, content, tags.toString(), "", rewardScore, rewardDay,saveQuestionContent, getHandler(this), Vars.FIND_QA_CONTENT_SAVE);
        }
    }

    @Override
    public void uploadVoice(String path, boolean isUploadImg) {
        mSDVoicePath = path;
        Map<String, String> attachParams = new HashMap();
        attachParams.put("tenantCode", TenantManager.getInstance().getCurrentTenant().getEnterpriseId());
        File file = new File(path);
        if(file.exists()) {
            Map<String, File> files = new HashMap();
            files.put("file", file);
            mCommonMode.uploadVoiceAndImg(attachParams, files,
                    getHandler(this), Vars.ASK_UPLOAD_VOICE_REQUEST);
        } else {
            // A missing file ends the flow here with a toast, and no response message arrives.
            getView().dismissProgressDialog();
            getView().showStringToast("语音文件获取失败",false);
        }
    }

    @Override
    public void uploadImg(ArrayList<ImageItem> pathList) {
        for (int i=0;i< pathList.size(); i++) {
            mSDImgPathList.add(pathList.get(i).path);
        }
        if (mSDImgPathList.size() == 1) {
            uploadImgService(mSDImgPathList.get(0), true);
        }else {
            uploadImgService(mSDImgPathList.get(mUploadPicIndex), true);
        }
    }

    @Override
    public void uploadImgService(String imgPath, boolean isFirstUpload) {
        Map<String, String> attachParams = new HashMap();
        attachParams.put("tenantCode", TenantManager.getInstance().getCurrentTenant().getEnterpriseId());
        File file = new File(imgPath);
        if(file.exists()) {
            Map<String, File> files = new HashMap();
            files.put("file", file);
            mCommonMode.uploadImg(attachParams, files, getHandler(this),
                    Vars.ASK_UPLOAD_IMG_REQUEST);
        } else {
            getView().dismissProgressDialog();
            getView().showStringToast("图片文件获取失败",false);
        }
    }

    @Override
    public void getUsableScore(String userId) {
        // The progress dialog opened here is closed by the FIND_GET_USABLE_SCORE_REQUEST case
        // whether or not a result arrives.
        getView().showProgressDialog();
        mCommonMode.getUsableScore(getDefaultTag(), userId, getHandler(this), Vars.FIND_GET_USABLE_SCORE_REQUEST);
    }

    @Override
    public void getAskTitleList(String title) {
        // Title suggestions arrive as AUTO_SEARCH_ASK_TITLE, and a null result is ignored there
        // without any toast or dialog change.
        mCommonMode.getAskTitleList(getDefaultTag(), title, getHandler(this), Vars.AUTO_SEARCH_ASK_TITLE);
    }

    @Override
    public void getClassifyData(String userId) {
        // The category list arrives as ASK_CATEGORY_LIST_REQUEST and reaches the view only when
        // both the result and its paginated data are non-null.
        mCommonMode.classifyData(getDefaultTag(), userId,getHandler(this), Vars.ASK_CATEGORY_LIST_REQUEST);
    }

    @Override
    public void H5uploadVoice(String path, boolean isUploadImg, String uploadPath, CallBackFunction function) {

    }

    @Override
    public void newH5uploadVoice(File file, String path, boolean isUploadImg, String uploadPath) {

    }

    @Override
    public void uploadImgH5(String apiUrlType, String h5UploadPath, List<String> pathList) {
        for (int i=0;i< pathList.size(); i++) {
            mSDImgPathList.add(pathList.get(i));
        }
        if (mSDImgPathList.size() == 1) {
            H5uploadImgService(apiUrlType, h5UploadPath, mSDImgPathList.get(0), true);
        }else {
            H5uploadImgService(apiUrlType, h5UploadPath, mSDImgPathList.get(mUploadPicIndex), true);
        }
    }

    @Override
    public void H5uploadImgService(String apiUrlType, String uploadPath, String imgPath, boolean isFirstUpload) {
        // The path and type are kept so that handleMessage can send each following queued file
        // with the same settings.
        H5UploadPath = uploadPath;
        mApiUrlType = apiUrlType;
        Map<String, String> attachParams = new HashMap();
        // The tenant code here comes from the static WebActivity.TENANT_CODE rather than from
        // TenantManager.
        attachParams.put("tenantCode", WebActivity.TENANT_CODE);
        File file = new File(imgPath);
        if(file.exists()) {
            Map<String, File> files = new HashMap();
            files.put("file", file);
            mCommonMode.H5uploadImg(apiUrlType, uploadPath, attachParams, files, getHandler(this),
                    Vars.H5_ASK_UPLOAD_IMG_REQUEST);
        } else {
            getView().dismissProgressDialog();
            getView().showStringToast("图片文件获取失败",false);
        }
    }

    @Override
    public void uploadFile(String apiUrlType, String h5UploadPath, ArrayList<String> pathList) {
        for (int i=0;i< pathList.size(); i++) {
            mSDImgPathList.add(pathList.get(i));
        }
        if (mSDImgPathList.size() == 1) {
            H5uploadImgService(apiUrlType, h5UploadPath, mSDImgPathList.get(0), true);
        }else {
            H5uploadImgService(apiUrlType, h5UploadPath, mSDImgPathList.get(mUploadPicIndex), true);
        }
    }

    @Override
    public void H5uploadFileService(String apiUrlType, String uploadPath, String imgPath, boolean isFirstUpload) {
        H5UploadPath = uploadPath;
        Map<String, String> attachParams = new HashMap();
        attachParams.put("tenantCode", WebActivity.TENANT_CODE);
        File file = new File(imgPath);
        if(file.exists()) {
            Map<String, File> files = new HashMap();
            files.put("file", file);
            mCommonMode.H5uploadImg(apiUrlType, uploadPath, attachParams, files, getHandler(this),
                    Vars.H5_ASK_UPLOAD_FILE_REQUEST);
        } else {
            getView().dismissProgressDialog();
            getView().showStringToast("图片文件获取失败",false);
        }
    }

    /**
     * msg.arg2 of 0 means the request succeeded, and msg.obj then holds the parsed entity for the
     * code in arg1. Any other arg2 treats msg.obj as an error message. Both that path and any
     * exception drop the local paths not yet uploaded, so the next batch resumes at
     * mUploadPicIndex with the lists still in step.
     */
    @Override
    public void handleMessage(Message msg) {
        try {
            if (0 == msg.arg2) {
                switch (msg.arg1) {
                    case Vars.ASK_UPLOAD_VOICE_REQUEST:
                        // A null entity clears the voice flag, so saveQuestionContent will not
                        // attach a voice entry.
                        SettingUploadHeadImgEntity mVoiceEntity = (SettingUploadHeadImgEntity) msg.obj;
                        if (null == mVoiceEntity) {
                            getView().showStringToast("语音上传失败", false);
                            getView().dismissProgressDialog();
                            mIsUploadVoice = false;
                            return;
                        }
                        mVoiceName = mVoiceEntity.getFileName();
                        // This server path is what saveQuestionContent later stores as the voice
                        // entry's name, path and extension source.
                        mVoicePath = mVoiceEntity.getFilePath();
                        mIsUploadVoice = true;
                        getView().uploadVoiceSuccess();
                        break;
                    case Vars.ASK_UPLOAD_IMG_REQUEST:
                        SettingUploadHeadImgEntity mImgEntity = (SettingUploadHeadImgEntity) msg.obj;
                        if (null == mImgEntity) {
                            getView().showStringToast("图片上传失败", false);
                            getView().dismissProgressDialog();
                            mIsUploadImg = false;
                            return;
                        }
                        // A non-null responseText is treated as a rejection. The message is shown,
                        // the index is not advanced, and the chain stops. The queue is kept, so
                        // the next uploadImg call retries from the same position.
                        if (mImgEntity.getResponseText() != null) {
                            getView().dismissProgressDialog();
                            getView().showStringToast(mImgEntity.getResponseText(), false);
                        } else {
                            // The index is advanced before the bound check. With two files queued,
                            // the first success gives index 1, which is still within size - 1 = 1,
                            // so the second file is sent. The next success gives 2, which ends the
                            // chain.
                            mUploadPicIndex++;
                            mImgNames.add(mImgEntity.getEname());
                            mImgPaths.add(mImgEntity.getPath());
                            mIsUploadImg = true;
                            if (mUploadPicIndex <= mSDImgPathList.size() - 1) {
                                uploadImgService(mSDImgPathList.get(mUploadPicIndex), false);
                            } else {
                                // This path does not clear the queue or reset the index, so local
                                // paths stay aligned by position with mImgPaths for
                                // saveQuestionContent.
                                getView().uploadImgSuccess();
                            }
                        }
                        break;
                    case Vars.FIND_QA_CONTENT_SAVE:
                        SpeakReleaseEntity askReleasesResult = (SpeakReleaseEntity) msg.obj;
                        if (null != askReleasesResult) {
                            // A needAudit value of 1 hands control to the view's audit notice; any
                            // other value shows a success toast. A null result only closes the
                            // dialog.
                            if (1 == askReleasesResult.getNeedAudit()){
                                getView().askNeedAudit();
                            }else {
                                getView().showStringToast("问题已上传", true);
                            }
                        }
                        getView().dismissProgressDialog();
                        break;
                    case Vars.FIND_GET_USABLE_SCORE_REQUEST:
                        // The dialog is closed in both branches so that the one opened by
                        // getUsableScore never stays up.
                        if (msg.obj != null) {
                            FindUsableScoreEntity entity = (FindUsableScoreEntity) msg.obj;
                            getView().getUsableScore(entity);
                            getView().dismissProgressDialog();
                        }else {
                            getView().dismissProgressDialog();
                        }
                        break;
                    case Vars.AUTO_SEARCH_ASK_TITLE:
                        if (msg.obj != null) {
                            FindTitleListEntry entity = (FindTitleListEntry) msg.obj;
                            getView().showAskTitleList(entity);
                        }
                        break;
                    case Vars.ASK_CATEGORY_LIST_REQUEST:
                        AskClassifyListEntity result = (AskClassifyListEntity) msg.obj;
                        if (null != result) {
                            List<AskClassifyEntity> list = result.getPaginateData();
                            // An absent paginated list is skipped silently, so the view keeps
                            // whatever categories it already had.
                            if ((null != list)) {
                                getView().onGetClassifySuc(list);
                            }
                        }
                        break;
                    case Vars.H5_ASK_UPLOAD_IMG_REQUEST:
                        // A type that matches none of the four labels falls through with no view
                        // call, which leaves the chain stopped and the dialog open.
                        if (UploadImgTypeEnum.IMAGE.getLabel().equals(mApiUrlType)) {
                            H5PicUploadImageEntity uploadImageEntity = (H5PicUploadImageEntity) msg.obj;
                            if (null == uploadImageEntity) {
                                getView().showStringToast("图片上传失败", false);
                                getView().dismissProgressDialog();
                                mIsUploadImg = false;
                                return;
                            }
                            if (uploadImageEntity.getResponseText() != null) {
                                getView().dismissProgressDialog();
                                getView().showStringToast(uploadImageEntity.getResponseText(), false);
                            } else {
                                mUploadPicIndex++;
                                mImgNames.add(uploadImageEntity.getEname());
                                mImgPaths.add(uploadImageEntity.getPath());
                                mIsUploadImg = true;
                                // Each success is added to the batch list, and the wrapper is
                                // refreshed with it before the view receives it at the end of the
                                // batch.
                                uploadImageList.add(uploadImageEntity);
                                finalH5PicUploadImgEntity.setData(uploadImageList);
                                if (mUploadPicIndex <= mSDImgPathList.size() - 1) {
                                    H5uploadImgService(mApiUrlType, H5UploadPath, mSDImgPathList.get(mUploadPicIndex), false);
                                } else {
                                    getView().uploadH5ImgSuccess(finalH5PicUploadImgEntity);
                                    // Once the view has the batch, the list, queue and index are
                                    // reset so the next H5 batch starts at 0. mImgNames and
                                    // mImgPaths are not cleared.
                                    uploadImageList.clear();
                                    mSDImgPathList.clear();
                                    mUploadPicIndex = 0;
                                }
                            }
                        }else if (UploadImgTypeEnum.FILE.getLabel().equals(mApiUrlType)) {
                            H5PicUploadfileEntity h5PicUploadfileEntity = (H5PicUploadfileEntity) msg.obj;
                            if (null == h5PicUploadfileEntity) {
                                getView().showStringToast("图片上传失败", false);
                                getView().dismissProgressDialog();
                                mIsUploadImg = false;
                                return;
                            }
                            if (h5PicUploadfileEntity.getResponseText() != null) {
                                getView().dismissProgressDialog();
                                getView().showStringToast(h5PicUploadfileEntity.getResponseText(), false);
                            } else {
                                mUploadPicIndex++;
                                // File replies record the original name and the folder in place of
                                // a name and path.
                                mImgNames.add(h5PicUploadfileEntity.getOriginalName());
                                mImgPaths.add(h5PicUploadfileEntity.getFolder());
                                mIsUploadImg = true;
                                uploadFileList.add(h5PicUploadfileEntity);
                                finalH5PicUploadFileEntity.setData(uploadFileList);
                                if (mUploadPicIndex <= mSDImgPathList.size() - 1) {
                                    H5uploadImgService(mApiUrlType, H5UploadPath, mSDImgPathList.get(mUploadPicIndex), false);
                                } else {
                                    getView().uploadH5FileSuccess(finalH5PicUploadFileEntity);
                                    uploadFileList.clear();
                                    mSDImgPathList.clear();
                                    mUploadPicIndex = 0;
                                }
                            }
                        }else if (UploadImgTypeEnum.ATTACHMENT.getLabel().equals(mApiUrlType)) {
                                // This branch has no responseText check, so any non-null entity
                                // counts as a success.
                                H5PicUploadAttachMentEntity h5PicUploadAttachMentEntity = (H5PicUploadAttachMentEntity) msg.obj;
                                if (null == h5PicUploadAttachMentEntity) {
                                    getView().showStringToast("图片上传失败", false);
                                    getView().dismissProgressDialog();
                                    mIsUploadImg = false;
                                    return;
                                }
                                mUploadPicIndex++;
                                mImgNames.add(h5PicUploadAttachMentEntity.getFileName());
                                mImgPaths.add(h5PicUploadAttachMentEntity.getFilePath());
                                mIsUploadImg = true;
                                uploadAttachMentList.add(h5PicUploadAttachMentEntity);
                                finalH5PicUploadImgAttachMentEntity.setData(uploadAttachMentList);
                                if (mUploadPicIndex <= mSDImgPathList.size() - 1) {
                                    H5uploadImgService(mApiUrlType, H5UploadPath, mSDImgPathList.get(mUploadPicIndex), false);
                                } else {
                                    getView().uploadH5ImgAttachMentSuccess(finalH5PicUploadImgAttachMentEntity);
                                    uploadAttachMentList.clear();
                                    mSDImgPathList.clear();
                                    mUploadPicIndex = 0;
                                }

                            }else if (UploadImgTypeEnum.MEMORIAL.getLabel().equals(mApiUrlType)) {
                            H5PicUploadMemorialEntity h5PicUploadMemorialEntity = (H5PicUploadMemorialEntity) msg.obj;
                                if (null == h5PicUploadMemorialEntity) {
                                    getView().showStringToast("图片上传失败", false);
                                    getView().dismissProgressDialog();
                                    mIsUploadImg = false;
                                    return;
                                }
                                if (h5PicUploadMemorialEntity.getResponseText() != null) {
                                    getView().dismissProgressDialog();
                                    getView().showStringToast(h5PicUploadMemorialEntity.getResponseText(), false);
                                } else {
                                    mUploadPicIndex++;
                                    mImgNames.add(h5PicUploadMemorialEntity.getEname());
                                    // Memorial replies record the cover path as the uploaded path.
                                    mImgPaths.add(h5PicUploadMemorialEntity.getCoverPath());
                                    mIsUploadImg = true;
                                    uploadMemorialList.add(h5PicUploadMemorialEntity);
                                    finalH5PicUploadMemorialEntity.setData(uploadMemorialList);
                                    if (mUploadPicIndex <= mSDImgPathList.size() - 1) {
                                        H5uploadImgService(mApiUrlType, H5UploadPath, mSDImgPathList.get(mUploadPicIndex), false);
                                    } else {
                                        getView().uploadH5MemorialSuccess(finalH5PicUploadMemorialEntity);
                                        uploadMemorialList.clear();
                                        mSDImgPathList.clear();
                                        mUploadPicIndex = 0;
                                    }
                                }
                            }
                        break;
                    case Vars.H5_ASK_UPLOAD_FILE_REQUEST:
                        // Replies to H5uploadFileService land here. Each success replaces the
                        // wrapper's data with the latest single entity instead of building a list.
                        H5PicUploadAttachMentEntity h5PicUploadAttachMentEntity = (H5PicUploadAttachMentEntity) msg.obj;
                        if (null == h5PicUploadAttachMentEntity) {
                            getView().showStringToast("图片上传失败", false);
                            getView().dismissProgressDialog();
                            mIsUploadImg = false;
                            return;
                        }
                        mUploadPicIndex++;
                        mImgNames.add(h5PicUploadAttachMentEntity.getFileName());
                        mImgPaths.add(h5PicUploadAttachMentEntity.getFilePath());
                        mIsUploadImg = true;
                        finalH5PicUploadAttachMentEntity.setData(h5PicUploadAttachMentEntity);
                        // The next queued file goes through H5uploadImgService, so its reply comes
                        // back under H5_ASK_UPLOAD_IMG_REQUEST and is handled by apiUrlType.
                        if (mUploadPicIndex <= mSDImgPathList.size() - 1) {
                            H5uploadImgService(mApiUrlType, H5UploadPath, mSDImgPathList.get(mUploadPicIndex), false);
                        } else {
                            getView().uploadH5AttachMentSuccess(finalH5PicUploadAttachMentEntity);
                            uploadAttachMentList.clear();
                            mSDImgPathList.clear();
                            mUploadPicIndex = 0;
                        }

                        break;
                    default:
                        break;
                }
            } else {
                // String.valueOf turns a null msg.obj into the text "null" rather than throwing.
                getView().showStringToast(String.valueOf(msg.obj), false);
                getView().dismissProgressDialog();
                // Removes the entries not yet uploaded from the queue, starting at the index. For
                // example, with size 3 and index 1, entries 1 and 2 are dropped and entry 0 is
                // kept. min keeps the start within bounds if the index exceeds the size.
                mSDImgPathList.subList(Math.min(mUploadPicIndex, mSDImgPathList.size()), mSDImgPathList.size()).clear();
            }
        }catch (Exception e){
            // Any exception, such as a ClassCastException from an unexpected msg.obj type, closes
            // the dialog without a toast and trims the queue the same way.
            getView().dismissProgressDialog();
            mSDImgPathList.subList(Math.min(mUploadPicIndex, mSDImgPathList.size()), mSDImgPathList.size()).clear();
        }
    }
}
