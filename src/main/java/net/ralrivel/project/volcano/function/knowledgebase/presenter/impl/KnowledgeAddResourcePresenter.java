/*
 * Drives the add-resource screen: it loads categories and the tenant's upload config for the view,
 * and publishes a resource in two chained network steps. addResource first uploads the first file
 * under a fresh random key. Only when that upload reply carries no error text does it build a form
 * map from the reply and the caller's fields and send it as the resource record. Every reply comes
 * back through a handler from getHandler and is reported to the view. The loading dialog opened at
 * the start of addResource spans both steps and is closed when the record reply arrives or when
 * the upload returns a non-zero status.
 */
package net.ralrivel.project.volcano.function.knowledgebase.presenter.impl;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.GetSystemConfigEntity;
import net.ralrivel.project.corelib.entity.KnowledgeCategoryEntity1;
import net.ralrivel.project.corelib.entity.KnowledgeReleaseEntity;
import net.ralrivel.project.corelib.entity.ResourceFileUploadResultEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IKnowledgeModel;
import net.ralrivel.project.corelib.model.IStudyModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.knowledgebase.presenter.IKnowledgeAddResourcePresenter;
import net.ralrivel.project.volcano.function.knowledgebase.view.IKnowledgeAddResourceView;

/**
 * 知识库添加资源presenter实现
 */
public class KnowledgeAddResourcePresenter extends BasePresenter<IKnowledgeAddResourceView> implements IKnowledgeAddResourcePresenter {

    private final IStudyModel mStudyModel;

    private final IKnowledgeModel mKnowledgeModel;

    public KnowledgeAddResourcePresenter(Context context, IKnowledgeAddResourceView view) {
        super(context, view);
        // Models are looked up by string key from the base presenter. The casts assume each key
        // maps to the named interface; otherwise a ClassCastException is thrown here in the
        // constructor.
        this.mStudyModel = (IStudyModel) getMvpModel("study_model");
        mKnowledgeModel = (IKnowledgeModel) getMvpModel("knowledge_model");
    }

    @Override
    public void getKnowledgeCategory() {
        // The same literal 590592 is passed as the request code and compared with msg.arg1 in the
        // reply, so the two must change together. An arg2 of 0 means success, and obj then holds
        // the category entity; otherwise obj's text is passed on as the failure.
        mStudyModel.getCourseCategory(590592, getDefaultTag(), getHandler(new WeakReferenceHandler.IHandleMessage() {

            @Override
            public void handleMessage(android.os.Message msg) {
                if (590592 == msg.arg1) {
                    if (msg.arg2 == 0) {
                        getView().updateCategorySucc((KnowledgeCategoryEntity1)msg.obj);
                    } else {
                        getView().onCategoryGetFailure(msg.obj.toString());
                    }
                }

            }
        }));
    }

    @Override
    public void addResource(String userId, ModuleTypeEnum fromModule,String projectId, String knowledgeName, String description, String categoryCode,
                            int shareType, int price, final List<File> files,int scopeType) {

        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        String key = UUID.randomUUID().toString(); // 随机生成fileKey
        // Only files.get(0) is uploaded and later list entries are ignored. An empty list throws
        // IndexOutOfBoundsException after the dialog is shown and before any request is sent.
        mKnowledgeModel.upload(userId, "resources", key, files.get(0), getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                // A detached view ends the chain here, so no record is created for an upload that
                // has finished.
                if (getView() == null) {
                    return;
                }
                    // An arg2 of 0 only means the upload call completed. The entity's response
                    // text is checked next for an error reported by the server.
                    if (msg.arg2 == 0) {
                        try {
                            File file = files.get(0);
                            ResourceFileUploadResultEntity entity = (ResourceFileUploadResultEntity) msg.obj;

                            if (entity.getResponseText() != null) { // 错误
                                // On this path the record request is never sent.
                                getView().onUploadFileError(entity.getResponseText());

                            } else {
                                // File metadata comes from the upload reply and the size from the
                                // local file, so the record refers to the key that was just
                                // uploaded.
                                Map<String, String> params = new HashMap<>();
                                params.put("ename", knowledgeName);
                                params.put("summary", description);
                                params.put("resourceCategoryCodes", categoryCode);
                                params.put("shared", String.valueOf(shareType));
                                // A negative price is sent as 0. For example, a price of -5 gives
                                // score "0" and a price of 20 gives "20".
                                params.put("score", price<0?"0":String.valueOf(price));
                                params.put("fileName", entity.getOriginalName());
                                params.put("fileFormat", entity.getExtName());
                                params.put("folder", entity.getFolder());
                                params.put("fileKey", entity.getFileKey());
                                params.put("size", String.valueOf(file.length()));
                                // The userId sent here is the presenter's current user, not the
                                // userId argument, which was used only for the upload.
                                params.put("userId", getCurrentUserId());
                                params.put("scopeType", String.valueOf(scopeType));
                                // When projectId is null or empty it is left out of the map
                                // entirely rather than sent blank.
                                if(!TextUtils.isEmpty(projectId)){
                                    params.put("projectId",projectId);
                                }
                                mKnowledgeModel.addResource(getDefaultTag(),fromModule , params,getHandler(new WeakReferenceHandler.IHandleMessage() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        if (getView() == null) {
                                            return;
                                        }
                                        LoadingProgressDialog.cancelLoadingDialog();
                                            if (msg.arg2 == 0) {
                                               int type=0;//0：不用进行资源审核，直接发布成功；1：添加成功，等待审核中
                                                // A success reply with no body keeps the default of
                                                // 0.
                                                if(msg.obj!=null){
                                                    KnowledgeReleaseEntity result = (KnowledgeReleaseEntity)msg.obj;
                                                    type=result.getNeedAudit();
                                                }
                                                getView().onAddResourceSucc(type);
                                            } else {
                                                // The failure text is cast to String, so obj must be
                                                // a String or null.
                                                getView().onAddResourceError((String)msg.obj);
                                            }
                                        }
                                }));
                            }
                        } catch (Exception e) {
                            // Exceptions raised while reading the upload reply or building the
                            // record request are printed and swallowed, and the view gets no
                            // callback.
                            e.printStackTrace();
                        }
                    } else {
                        // A failed upload status closes the dialog and reports obj as the upload
                        // error.
                        LoadingProgressDialog.cancelLoadingDialog();
                        getView().onUploadFileError((String)msg.obj);
                    }
                }

        }));
    }

    @Override
    public void getSystemConfig(String tenantCode) {
        // Reads the tenant's default scope type and stores it on the current user before handing
        // it to the view, so later reads of the user see the same value.
        mKnowledgeModel.getSystemConfig(Vars.GET_SYSTEM_CONFIG,getDefaultTag(),tenantCode,getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(android.os.Message msg) {
               if(msg.arg2==0){
                   try {
                       GetSystemConfigEntity entity =(GetSystemConfigEntity)msg.obj;
                       // A null entity, or any exception from the cast or the user lookup, is
                       // ignored. The stored scope then stays unchanged and the view gets no
                       // callback.
                       if(entity!=null){
                           int scopeType= entity.getResourceUploadDefaultScopeType();

                           UserManager.getInstance().getCurrentUser().setResourceUploadDefaultScopeType(scopeType);
                           getView().getConfigSucc(scopeType);
                       }

                   }catch (Exception e){

                   }
               }else {
                   String errorMessage = (String) msg.obj;
                   // A config failure is reported through the add-resource error callback, the
                   // same one used when a publish fails.
                   getView().onAddResourceError(errorMessage);
               }
            }
        }));
    }
}
