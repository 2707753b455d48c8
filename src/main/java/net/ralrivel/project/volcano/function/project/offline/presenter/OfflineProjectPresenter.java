/*
 * Drives the offline project detail screen through the offline project model. It loads the project
 * summary, a task template as raw JSON and the list of face-course batches, and it confirms or
 * leaves a batch. Each method passes a handler to the model, and the reply reports success when
 * arg2 is 0 with the payload in obj, or else an error text in obj. Failures of the template, the
 * batch list and the batch confirmation all reach the view through onStudyProjectTemplateFail.
 */
package net.ralrivel.project.volcano.function.project.offline.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.FaceCourseBatchListEntity;
import net.ralrivel.project.corelib.entity.FaceCourseConfirmBatchEntity;
import net.ralrivel.project.corelib.entity.OfflineProjectSummaryEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IOfflineProjectModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.project.offline.view.IOfflineProjectActivityView;

import org.json.JSONObject;

/**
 * 线下活动（详情）
 * 
 */
public class OfflineProjectPresenter extends BasePresenter<IOfflineProjectActivityView> implements IOfflineProjectPresenter {
    private final IOfflineProjectModel   mModel       = (IOfflineProjectModel) getMvpModel("offline_project");

    public OfflineProjectPresenter(Context context, IOfflineProjectActivityView view) {
        super(context, view);
    }

    /**
     * Same request and reply mapping as the introduction presenter's studyProject, reported to the
     * detail view instead.
     */
    @Override
    public void studyProject(final String projectId,String trainId,
    		String trainTaskId,String taskId, int isEnded,ModuleTypeEnum moduleType) {
        mModel.studyProject(getDefaultTag(), getCurrentUserId(), projectId, trainId, trainTaskId, taskId, isEnded, moduleType, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if(msg.arg2 == 0){
                    getView().onStudyProjectSucc((OfflineProjectSummaryEntity)msg.obj);
                }else{
                    getView().onStudyProjectFail((String)msg.obj);
                }
            }
        }));
    }

    /**
     * The JSONObject payload goes to the view unparsed; a payload of another type would throw
     * ClassCastException inside the handler.
     */
    @Override
    public void studyProjectTemplate(String taskId) {
        mModel.studyProjectTemplate(getDefaultTag(), taskId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if(msg.arg2 == 0){
                	JSONObject jsonObject = (JSONObject) msg.obj;
                	getView().onStudyProjectTemplateSucc(jsonObject);
                }else{
                    getView().onStudyProjectTemplateFail((String)msg.obj);
                }
            }
        }));
    }

	/**
	 * Dismisses the shared loading dialog first on every reply, failures included. It then checks
	 * getView() for null before each view call, unlike the other handlers in this class. Only a
	 * non-empty batch list reaches onFaceBatchListSucc, and exceptions are caught and printed.
	 */
	@Override
	public void faceCourseDetailBatchList(String courseId,String mTargetId) {
	     mModel.faceCourseDetailBatchList(getDefaultTag(), courseId, mTargetId, getHandler(new WeakReferenceHandler.IHandleMessage() {
	            @Override
	            public void handleMessage(Message msg) {
	            	try {
	            		LoadingProgressDialog.cancelLoadingDialog();
	            		if(msg.arg2 == 0){
		                	FaceCourseBatchListEntity batchListEntity = (FaceCourseBatchListEntity) msg.obj;
		                	// A null entity, a null list and an empty list all count as failure
		                	// and report through the template-failure callback with a null
		                	// message.
		                	if(batchListEntity == null){
		                		if(getView()!=null)
		                		getView().onStudyProjectTemplateFail((String)msg.obj);
		                		return;
		                	}
		                	if(batchListEntity.getCourseBatchList() == null){
		                		if(getView()!=null)
		                		getView().onStudyProjectTemplateFail(null);
		                		return;
		                	}
		                	if(batchListEntity.getCourseBatchList().size() == 0){
		                		if(getView()!=null)
		                		getView().onStudyProjectTemplateFail(null);
		                		return;
		                	}
		                	if(getView()!=null)
		                		getView().onFaceBatchListSucc(batchListEntity.getCourseBatchList());
		                }else{
		                	if(getView()!=null)
		                    getView().onStudyProjectTemplateFail((String)msg.obj);
		                }
					} catch (Exception e) {
						e.printStackTrace();
					}
	               
	            }
	        }));
		
	}

	/**
	 * Confirms the user's chosen batch and hands the entity's needAudit int to the view, which
	 * decides what it means. A null entity is reported as a failure with a null message, because a
	 * null obj casts to a null String.
	 */
	@Override
	public void confirmBatch(String userId,String courseId,String batchId) {
		 mModel.confirmBatch(getDefaultTag(), userId, courseId,batchId, getHandler(new WeakReferenceHandler.IHandleMessage() {
	            @Override
	            public void handleMessage(Message msg) {
	            	if(msg.arg2 == 0){
	            		FaceCourseConfirmBatchEntity entity = (FaceCourseConfirmBatchEntity) msg.obj;
	            		if(entity==null){
	            			getView().onStudyProjectTemplateFail((String)msg.obj);
	            			return;
	            		}
	                	int isNeedAudit = entity.getNeedAudit();
	                	getView().confirmFaceBatchSucc(isNeedAudit);
                   	}else{
	                    getView().onStudyProjectTemplateFail((String)msg.obj);
	                }
	            }
	        }));
	}

	/**
	 * Leaves the current batch; a success carries no payload, and on failure obj is passed on as
	 * the error text.
	 */
	@Override
	public void logOutCurrentBatch(String userId,String courseId,String batchId) {
		   mModel.logOutCurrentBatch(getDefaultTag(), userId, courseId,batchId, getHandler(new WeakReferenceHandler.IHandleMessage() {
	            @Override
	            public void handleMessage(Message msg) {
	            	if(msg.arg2 == 0){
	                	getView().logOutSucc();
                   	}else{
	                    getView().logOutFail((String)msg.obj);
	                }
	            }
	        }));
	}
}
