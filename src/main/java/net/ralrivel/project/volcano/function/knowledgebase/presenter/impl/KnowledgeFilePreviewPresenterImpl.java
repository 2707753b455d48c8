/*
 * Backs the file preview screen. It fetches a resource's detail, saves a star rating, toggles a
 * like, deletes the resource and requests an applet QR code, using the study, knowledge and common
 * models. The like and unlike requests both use the presenter itself as their handler, so its
 * handleMessage tells their replies apart by the request code in msg.arg1. The other calls each
 * use their own anonymous handler. Delete is the only call here that shows a loading dialog, and
 * its reply closes the dialog on both outcomes.
 */
package net.ralrivel.project.volcano.function.knowledgebase.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeFileListDetailEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ICommonModel;
import net.ralrivel.project.corelib.model.IKnowledgeModel;
import net.ralrivel.project.corelib.model.IStudyModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.knowledgebase.presenter.IKnowledgeFilePreviewPresenter;
import net.ralrivel.project.volcano.function.knowledgebase.view.IKnowledgeFilePreviewView;

import org.json.JSONObject;

/**
 * 知识库文件预览的Presenter实现
 */

public class KnowledgeFilePreviewPresenterImpl extends BasePresenter<IKnowledgeFilePreviewView> implements IKnowledgeFilePreviewPresenter,WeakReferenceHandler.IHandleMessage {
    private final IStudyModel mStudyModel;
    private final IKnowledgeModel mKnowledgeModel;
    private final ICommonModel mCommonModel;
    public KnowledgeFilePreviewPresenterImpl(Context context, IKnowledgeFilePreviewView view) {
        super(context, view);
        mStudyModel = (IStudyModel) getMvpModel("study_model");
        mKnowledgeModel = (IKnowledgeModel) getMvpModel("knowledge_model");
        mCommonModel = (ICommonModel) getMvpModel("common_model");
    }

    @Override
    public void getKnowledgeFileDetail(String resourceId, String userId){
        // The detail entity goes to the view without a check. A failure goes to onFailure, and the
        // reply is dropped with the dialog closed once the view is gone.
        mStudyModel.getKnowledgeDetail(Vars.KNOWLEDGE_FILE_CONTENT_LIST_DETAIL_REQUEST, getDefaultTag(), resourceId, userId,getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if(getView() == null){
                    LoadingProgressDialog.cancelLoadingDialog();
                    return;
                }
                try {
                    if (msg.arg2 != 0) {
                        getView().onFailure((String) msg.obj);
                    } else {
                        if (Vars.KNOWLEDGE_FILE_CONTENT_LIST_DETAIL_REQUEST == msg.arg1) {
                            KnowledgeFileListDetailEntity result = (KnowledgeFileListDetailEntity)msg.obj;
                            getView().getKnowledgeFileDetail(result);
                        }

                    }
                }catch (Exception e){

                }
            }
        }));
    }

    @Override
    public void starDetailSave(String resourceId, String userId, final int resourceScore) {
        // resourceScore is final so that the handler can pass the submitted score back alongside
        // the reply. This lets the view show the rating it just sent.
        mStudyModel.starDetailSave(Vars.KNOWLEDGE_RESOURCE_STAR_DETAIL_SAVE_REQUEST,getDefaultTag(),resourceId,userId,resourceScore,getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if(getView() == null){
                    LoadingProgressDialog.cancelLoadingDialog();
                    return;
                }
                try {
                    if (msg.arg2 != 0) {
                        getView().onFailure((String) msg.obj);
                    } else {
                        if (Vars.KNOWLEDGE_RESOURCE_STAR_DETAIL_SAVE_REQUEST == msg.arg1) {
                            CommonEntity result = (CommonEntity) msg.obj;
                            getView().saveStar(result,resourceScore);
                        }
                    }
                    }catch (Exception e){

                    }
            }
        }));
    }

    @Override
    public void thumbUpSuc(String resourceId, String userId) {
        // Passing this as the handler routes the reply to the presenter's own handleMessage below,
        // which is shared with thumbUpCancle.
        mStudyModel.thumbUpSuc(Vars.KNOWLEDGE_RESOURCE_SUPPORTED_SAVE_REQUEST,getDefaultTag(),resourceId,userId,getHandler(this));
    }

    @Override
    public void thumbUpCancle(String resourceId, String userId){
        // The cancel request uses its own code, which is how the shared handler tells it apart
        // from the like.
        mStudyModel.thumbUpCancle(Vars.KNOWLEDGE_RESOURCE_SUPPORTED_CANCEL_REQUEST,getDefaultTag(),resourceId,userId,getHandler(this));
    }

    @Override
    public void deleteResource(String resourceId, String userId) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        mKnowledgeModel.deleteResource(getDefaultTag(), resourceId,userId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                // The dialog is closed before the outcome is checked, so it closes on success and
                // on failure alike.
                LoadingProgressDialog.cancelLoadingDialog();
                if (msg.arg2 == 0) {
                    getView().onDeleteResourceSucc();
                } else {
                    // On failure obj is cast to String and passed on as the reason.
                    getView().onDeleteResourceFail((String) msg.obj);
                }
            }
        }));

    }

    @Override
    public void handleMessage(Message msg) {
        // Handles the replies for requests made with getHandler(this). Only the two like codes are
        // acted on; a successful reply with any other arg1 is ignored.
        if(getView() == null){
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        // No try block wraps these casts, so a ClassCastException thrown here leaves this method.
        if (msg.arg2 != 0) {
            getView().onFailure((String)msg.obj);
        } else {
            // The two checks are separate ifs. Because arg1 holds a single code, at most one of
            // them runs.
            if (Vars.KNOWLEDGE_RESOURCE_SUPPORTED_SAVE_REQUEST == msg.arg1) {
                CommonEntity result = (CommonEntity)msg.obj;
                getView().thumbUpSucc(result);
            }
            if (Vars.KNOWLEDGE_RESOURCE_SUPPORTED_CANCEL_REQUEST == msg.arg1) {
                CommonEntity result = (CommonEntity)msg.obj;
                getView().thumbUpCancle(result);
            }
        }
    }

    @Override
    public void getAppletQrcode(String userId, int type, String resourceId) {
        // type is sent as its decimal string, for example 2 becomes "2", together with the user
        // and resource ids. The map becomes the request parameters for the common model.
        Map<String,String> params = new HashMap<>();
        params.put("userId",userId);
        params.put("type",String.valueOf(type));
        params.put("resourceId",resourceId);
        mCommonModel.getAppletQrcode(getDefaultTag(),params,getHandler(new WeakReferenceHandler.IHandleMessage(){

            @Override
            public void handleMessage(Message msg) {
                // On success obj is the reply as a JSONObject. On failure obj's text is shown as a
                // toast instead of going to the view.
                if (msg.arg2 == 0) {
                    getView().onGetAppletQrcodeSucc((JSONObject)msg.obj);
                }else {
                    AeduToastUtil.show(String.valueOf(msg.obj));
                }
            }
        }));
    }
}
