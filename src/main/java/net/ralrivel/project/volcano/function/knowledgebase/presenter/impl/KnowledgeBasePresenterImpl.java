/*
 * Loads the data for the knowledge base screen through the study model: a paged resource list, the
 * categories the user has added, and the categories in use. Each request carries a request code
 * that its reply handler compares with msg.arg1. Every handler first drops the reply when the view
 * is gone, closing any loading dialog. It then treats a non-zero arg2 as failure and shows obj's
 * text. Casts and view calls run inside a try block that swallows exceptions.
 */
package net.ralrivel.project.volcano.function.knowledgebase.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeFileListEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeTagEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeYetAddedTagEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IStudyModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.knowledgebase.presenter.IKnowledgeBasePresenter;
import net.ralrivel.project.volcano.function.knowledgebase.view.IKnowledgeBaseView;

public class KnowledgeBasePresenterImpl extends BasePresenter<IKnowledgeBaseView> implements IKnowledgeBasePresenter {
    private final IStudyModel mStudyModel;
    private KnowledgeFileListEntity mEntity;

    public KnowledgeBasePresenterImpl(Context context, IKnowledgeBaseView view) {
        super(context, view);
        mStudyModel = (IStudyModel) getMvpModel("study_model");
    }

    @Override
    public void getKnowledgeContentList(String resourceName, String resourceCategoryCode, int pageNo, int pageSize) {
        // The user id comes from the presenter, not from the caller. The name, category code,
        // pageNo and pageSize are forwarded unchanged.
        mStudyModel.getKnowledgeContentList(Vars.KNOWLEDGE_FILE_CONTENT_LIST_REQUEST, getDefaultTag(), getCurrentUserId(), resourceName, resourceCategoryCode, pageNo, pageSize,
                getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (getView() == null) {
                            // The dialog is closed even though the reply is dropped, so a dialog
                            // left open by the caller is not stranded after the view detaches.
                            LoadingProgressDialog.cancelLoadingDialog();
                            return;
                        }
                        try {
                            if (msg.arg2 != 0) {
                                // String.valueOf turns a null obj into the text "null" instead of
                                // throwing.
                                getView().showError(String.valueOf(msg.obj));
                            } else {
                                // A successful reply with any other arg1 is ignored.
                                if (Vars.KNOWLEDGE_FILE_CONTENT_LIST_REQUEST == msg.arg1) {
                                    // A null list entity is passed straight to the view without a
                                    // check.
                                    KnowledgeFileListEntity result = (KnowledgeFileListEntity) msg.obj;
                                    getView().fileList(result);
                                }
                            }
                        }catch (Exception e){
                        }
                    }
                }));

    }

    @Override
    public void getKnowledgeTagList(String userId){

        // Unlike getKnowledgeContentList, this method takes the user id from the caller.
        mStudyModel.classifyYetAdded(Vars.PERSON_INFORMATION_CONTENT_TAG_REQUEST, getDefaultTag(), userId,
                getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        if(getView() == null){
                            LoadingProgressDialog.cancelLoadingDialog();
                            return;
                        }
                        try{
                            if (msg.arg2 != 0) {
                                getView().showError(String.valueOf(msg.obj));
                            } else {
                                if (Vars.PERSON_INFORMATION_CONTENT_TAG_REQUEST == msg.arg1) {
                                    KnowledgeTagEntity result = (KnowledgeTagEntity) msg.obj;
                                    // A null result produces no callback at all, whereas
                                    // getKnowledgeTags reports that case separately.
                                    if (null != result) {
                                        getView().yetAddedClassify(result);
                                    }
                                }
                            }
                        }catch (Exception e){
                        }
                    }
                }));

    }

    @Override
    public void getKnowledgeTags(String userId) {
        mStudyModel.classifyYetAddedTags(Vars.RESOURCE_CATEGORY_USEDLIST_REQUEST, getDefaultTag(), userId,
                getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        if(getView() == null){
                            LoadingProgressDialog.cancelLoadingDialog();
                            return;
                        }
                        try{
                            if (msg.arg2 != 0) {
                                getView().showError(String.valueOf(msg.obj));
                            } else {
                                // The code compared with arg1 here is
                                // RESOURCE_CATEGORY_USEDLIST_REQUEST, the same value sent with
                                // classifyYetAddedTags above.
                                if (Vars.RESOURCE_CATEGORY_USEDLIST_REQUEST == msg.arg1) {
                                    KnowledgeYetAddedTagEntity result = (KnowledgeYetAddedTagEntity) msg.obj;
                                    // A successful reply without an entity goes to NoYetAddedTags,
                                    // so the view always hears back on success.
                                    if (null != result) {
                                        getView().yetAddedTags(result);
                                           }else {
                                        getView().NoYetAddedTags();
                                    }
                                }
                            }
                        }catch (Exception e){
                        }
                    }
                }));
    }



}
