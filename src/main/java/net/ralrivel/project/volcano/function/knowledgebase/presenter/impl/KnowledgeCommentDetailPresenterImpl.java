/*
 * Loads a resource's comments page by page and posts new comments through the study model. Each
 * reply is checked against its own request code in msg.arg1. Both handlers drop the reply and
 * close any loading dialog once the view has gone. They send a non-zero arg2 to onFailure with obj
 * cast to String, and swallow exceptions from the casts or the view calls.
 */
package net.ralrivel.project.volcano.function.knowledgebase.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeCommentListEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IStudyModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.knowledgebase.presenter.IKnowledgeCommentDetailPresenter;
import net.ralrivel.project.volcano.function.knowledgebase.view.IKnowledgeCommentDetailView;

/**
 * 知识库内容评论详情的Presenter实现
 */

public class KnowledgeCommentDetailPresenterImpl extends BasePresenter<IKnowledgeCommentDetailView> implements IKnowledgeCommentDetailPresenter {
    private final IStudyModel mStudyModel;
    public KnowledgeCommentDetailPresenterImpl(Context context, IKnowledgeCommentDetailView view) {
        super(context, view);
        mStudyModel = (IStudyModel) getMvpModel("study_model");
    }

    @Override
    public void commentDetailList(String knowledgeId, int pageNo ,int pageSize) {
        // pageNo and pageSize are forwarded unchanged. The whole page entity goes to the view,
        // including a null one.
        mStudyModel.knowledgeCommentList(Vars.KNOWLEDGE_RESOURCE_COMMENT_LIST_REQUEST,getDefaultTag(),knowledgeId,pageNo,pageSize,getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if(getView() == null){
                    LoadingProgressDialog.cancelLoadingDialog();
                    return;
                }
                try {
                    if (msg.arg2 != 0) {
                        // The cast needs obj to be a String or null. Any other type throws, the
                        // exception is swallowed, and the view gets no callback.
                        getView().onFailure((String) msg.obj);

                    } else {
                        if (Vars.KNOWLEDGE_RESOURCE_COMMENT_LIST_REQUEST == msg.arg1) {
                            KnowledgeCommentListEntity result = (KnowledgeCommentListEntity) msg.obj;
                            getView().getCommentDetailList(result);
                        }

                    }
                        }
                catch (Exception e) {

               }
            }
        }));
    }

    /**
     * Posts commentText for the given user on the resource. The view is told only on failure, or
     * on success when arg1 matches the save request code.
     */
    @Override
    public void commitComment(String knowledgeId,String userId, String commentText) {
       // 590648 identifies the comment post; on success the view reloads the list to show it.
       mStudyModel.knowledgeCommentCommit(Vars.KNOWLEDGE_RESOURCE_COMMENT_SAVE_REQUEST,getDefaultTag(),knowledgeId,userId,commentText,getHandler(new WeakReferenceHandler.IHandleMessage() {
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
                       // The view receives null rather than a reply object, so its commitComment
                       // must accept null.
                       if (Vars.KNOWLEDGE_RESOURCE_COMMENT_SAVE_REQUEST == msg.arg1) {
                           // The model reads the reply as a CommonEntity, which carries no comment.
                           getView().commitComment(null);
                       }

                   }
               }
               catch (Exception e) {

               }
           }
       }));
    }



}
