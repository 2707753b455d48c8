/*
 * Turns the replies to scan-driven sign-in and sign-out requests, and to an eligibility check,
 * into calls on the view. Each public method hands its arguments to a model along with a handler
 * built by getHandler. The model later delivers a Message: arg2 is 0 on success, obj carries a
 * StudyProjectSignEntity or an error text, and the data Bundle carries an int under "detailCode".
 * The callbacks pick a view method from these values. The scan methods also receive the scanner
 * Activity and its CaptureScanActivityHandler, restarting the scan on several failure paths and
 * finishing the Activity after an accepted sign-in in the two studyProjectSign methods.
 */
package net.ralrivel.project.volcano.function.project.offline.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.uuzuche.lib_zxing.scan.CaptureScanActivityHandler;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.StudyProjectSignEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ICommonModel;
import net.ralrivel.project.corelib.model.IOfflineProjectModel;
import net.ralrivel.project.volcano.function.project.offline.view.IOfflineProjectFlowView;

/**
 * 线下活动（签到、二维码）
 * 
 */
public class OfflineProjectFlowPresenter extends BasePresenter<IOfflineProjectFlowView> implements IOfflineProjectFlowPresenter {
    /**
     * Model for project-level calls, used here only by studyProjectCanSatisfy; both models are
     * resolved by key through getMvpModel when the presenter is constructed.
     */
    private final IOfflineProjectModel   mModel       = (IOfflineProjectModel) getMvpModel("offline_project");
    
    /**
     * Model behind every sign-in and sign-out request in this class.
     */
    private final ICommonModel mCommonModel = (ICommonModel) getMvpModel("common_model");

    public OfflineProjectFlowPresenter(Context context, IOfflineProjectFlowView view) {
        super(context, view);
    }

    /**
     * Acceptance needs arg2 0, a data Bundle, a non-null entity and a Bundle detailCode of 0 or 7.
     * Inside that branch the entity's own detailCode picks the text, so a Bundle code of 0 with an
     * entity code of 7 still shows the already-signed-in message. Every rejection restarts the
     * scan before reporting. It shows the entity's msg when that is non-empty and otherwise the
     * fixed failure text.
     */
    @Override
    public void studyProjectSign(final Activity scannerActivity, final CaptureScanActivityHandler handler, String userId, String extraActivitySignScheduleId, String trainActivityId, String expireTime) {
        mCommonModel.studyProjectSign(getDefaultTag(),extraActivitySignScheduleId, trainActivityId, expireTime, userId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if(msg.arg2 == 0 && msg.getData() != null){
                    StudyProjectSignEntity entity = (StudyProjectSignEntity)msg.obj;
                    if(entity == null){
                        handler.restartScan();
                        getView().onStudyProjectSignFail("签到失败");
                        return;
                    }
                    
                    // Bundle.getInt returns 0 for a missing key, so a reply with no detailCode
                    // entry is treated as code 0 and accepted.
                    if(0 == msg.getData().getInt("detailCode") || 7 == msg.getData().getInt("detailCode")){
                        if(7==entity.getDetailCode()){
                            getView().onStudyProjectSignSuccess("已经签到，进入活动", (StudyProjectSignEntity)msg.obj);
                        }else{
                            getView().onStudyProjectSignSuccess("签到成功", (StudyProjectSignEntity)msg.obj);
                        }
                        // The scanner Activity is closed only on this accepted path; the failure
                        // paths keep it open and restart the scan instead.
                        scannerActivity.finish();
                    }else{
                        if(!TextUtils.isEmpty(entity.getMsg())){
                            handler.restartScan();
                            getView().onStudyProjectSignFail(entity.getMsg());
                        }else{
                            handler.restartScan();
                            getView().onStudyProjectSignFail("签到失败");
                        }
                    }
                }else{
                    handler.restartScan();
                    getView().onStudyProjectSignFail("签到失败");
                }
            }
        }), 0);
    }

	/**
	 * Like studyProjectSign, but it sends the extra fixed argument and gives Bundle detailCodes
	 * 152 to 155 their own fixed texts. For those codes an entity popHint of 1 chooses
	 * onShowSignFailDialog and any other value chooses onStudyProjectSignFail, and the scan is not
	 * restarted. Other rejected codes fall back to the entity msg, or else to a "default" dialog
	 * or the fixed failure text depending on popHint.
	 */
	@Override
    public void studyProjectSignNew(final Activity scannerActivity, final CaptureScanActivityHandler handler, String userId, String extraActivityId, String trainActivityId, String fixed, String expireTime) {
        mCommonModel.studyProjectSignNew(getDefaultTag(),extraActivityId, trainActivityId, fixed, expireTime, userId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if(msg.arg2 == 0 && msg.getData() != null){
                    StudyProjectSignEntity entity = (StudyProjectSignEntity)msg.obj;
                    if(entity == null){
                        handler.restartScan();
                        getView().onStudyProjectSignFail("签到失败");
                        return;
                    }
                    
                    if(0 == msg.getData().getInt("detailCode") || 7 == msg.getData().getInt("detailCode")){
                        if(7==entity.getDetailCode()){
                            getView().onStudyProjectSignSuccess("已经签到，进入活动", (StudyProjectSignEntity)msg.obj);
                        }else{
                            getView().onStudyProjectSignSuccess("签到成功", (StudyProjectSignEntity)msg.obj);
                        }
                        scannerActivity.finish();
                    }else{
                        // Example: Bundle detailCode 153 with popHint 1 shows the sign-up-required
                        // text in a dialog, while popHint 0 sends the same text to
                        // onStudyProjectSignFail; neither branch calls restartScan.
                        if(152 == msg.getData().getInt("detailCode")){
                            if(1 == entity.getPopHint()){
                                getView().onShowSignFailDialog("您无此内容查阅权限");  
                            }else{
                                getView().onStudyProjectSignFail("您无此内容查阅权限");
                            }
                        }else if(153 == msg.getData().getInt("detailCode")){
                            if(1 == entity.getPopHint()){
                                getView().onShowSignFailDialog("活动所在项目需报名，请前往课程中心报名");  
                            }else{
                                getView().onStudyProjectSignFail("活动所在项目需报名，请前往课程中心报名");
                            }
                        }else if(154 == msg.getData().getInt("detailCode")){
                            if(1 == entity.getPopHint()){
                                getView().onShowSignFailDialog("报名审核中，请稍后再试");  
                            }else{
                                getView().onStudyProjectSignFail("报名审核中，请稍后再试");
                            }
                        }else if(155 == msg.getData().getInt("detailCode")){
                            if(1 == entity.getPopHint()){
                                getView().onShowSignFailDialog("报名审核未通过，请重新报名");  
                            }else{
                                getView().onStudyProjectSignFail("报名审核未通过，请重新报名");
                            }
                        }else{
                            if(!TextUtils.isEmpty(entity.getMsg())){
                                handler.restartScan();
                                getView().onStudyProjectSignFail(entity.getMsg());
                            }else{
                                handler.restartScan();
                                if(1 == entity.getPopHint()){
                                    getView().onShowSignFailDialog("default");  
                                }else{
                                    getView().onStudyProjectSignFail("签到失败");
                                }
                            }
                        }
                    }
                }else{
                    // Any non-null obj other than the empty string is shown through
                    // String.valueOf; a null or empty obj shows the dialog with the "default" key.
                    handler.restartScan();
                    if(null != msg.obj){
                    	if(!"".equals(msg.obj)){
                    		getView().onShowSignFailDialog(String.valueOf(msg.obj));  
                    	}else{
                    		getView().onShowSignFailDialog("default");  
                    	}
                    }else{
                    	getView().onShowSignFailDialog("default");  
                    }
                }
            }
        }), 0);
    }
    
    /**
     * Sends a face-course sign-in and routes most rejections through onShowSignFailDialog. Bundle
     * detailCodes 159 to 163 each map to a fixed text without restarting the scan. Any other code
     * with arg2 0 depends on the entity's popHint: 1 passes the entity to
     * onStudyProjectSignSuccess with an empty message, and other values call
     * onStudyProjectSignFail with the sign-in success text.
     */
    @Override
    public void faceCourseSign(final Activity scannerActivity, final CaptureScanActivityHandler handler,String courseId,String batchId,String userId,String fixed,String flagId,String expireTime,String trainTaskId) {
        mCommonModel.faceCourseSign(getDefaultTag(), courseId, batchId, userId, fixed, flagId, expireTime,trainTaskId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
            	// Any exception thrown while mapping the reply is caught and printed, and the view
            	// then gets no callback. One example is a ClassCastException when obj is not a
            	// StudyProjectSignEntity.
            	try {
            		if(msg.arg2 == 0 && msg.getData() != null){
                        StudyProjectSignEntity entity = (StudyProjectSignEntity)msg.obj;
                        if(entity == null){
                            handler.restartScan();
                            getView().onShowSignFailDialog("default");  
                            return;
                        }
                        
                        // Example: Bundle detailCode 0 with popHint 1 passes all five checks and
                        // reaches onStudyProjectSignSuccess("", entity).
                        if(159 == msg.getData().getInt("detailCode")){
                            getView().onShowSignFailDialog("您未在当前课程班次内");  
                        }else if(160 == msg.getData().getInt("detailCode")){
                            getView().onShowSignFailDialog("签到未开启");  
                        }else if(161 == msg.getData().getInt("detailCode")){
                            getView().onShowSignFailDialog("签退未开启");  
                        }else if(162 == msg.getData().getInt("detailCode")){
                            getView().onShowSignFailDialog("班次已结束，如有疑问请联系管理员");  
                        }else if(163 == msg.getData().getInt("detailCode")){
                            getView().onShowSignFailDialog("二维码已超时");  
                        }else{
                        	if(1 == entity.getPopHint()){
                                getView().onStudyProjectSignSuccess("",(StudyProjectSignEntity)msg.obj);  
                            }else{
                                getView().onStudyProjectSignFail("签到成功");
                            }
                        }
                    }else{
                        handler.restartScan();
                        if(null != msg.obj){
                        	if(!"".equals(msg.obj)){
                        		getView().onShowSignFailDialog(String.valueOf(msg.obj));  
                        	}else{
                        		getView().onShowSignFailDialog("default");  
                        	}
                        }else{
                        	getView().onShowSignFailDialog("default");  
                        }
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
        }), 0);
    }

    
    /**
     * Sign-out counterpart of faceCourseSign, with the same codes 159 to 163 and the same
     * fallbacks, but rejections go to onSignOutFail. A popHint of 1 sends the entity to
     * onSignOutSuccess, while other values call onStudyProjectSignFail with the sign-out success
     * text.
     */
    @Override
    public void faceCourseSignOut(final Activity scannerActivity, final CaptureScanActivityHandler handler,String courseId,String batchId,String userId,String fixed,String flagId,String expireTime,String trainTaskId) {
        mCommonModel.faceCourseSignOut(getDefaultTag(), courseId, batchId, userId, fixed, flagId, expireTime,trainTaskId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
            	try {
            		if(msg.arg2 == 0 && msg.getData() != null){
                        StudyProjectSignEntity entity = (StudyProjectSignEntity)msg.obj;
                        if(entity == null){
                            handler.restartScan();
                            getView().onSignOutFail("default");  
                            return;
                        }
                        
                        if(159 == msg.getData().getInt("detailCode")){
                            getView().onSignOutFail("您未在当前课程班次内");  
                        }else if(160 == msg.getData().getInt("detailCode")){
                            getView().onSignOutFail("签到未开启");  
                        }else if(161 == msg.getData().getInt("detailCode")){
                            getView().onSignOutFail("签退未开启");  
                        }else if(162 == msg.getData().getInt("detailCode")){
                            getView().onSignOutFail("班次已结束，如有疑问请联系管理员");  
                        }else if(163 == msg.getData().getInt("detailCode")){
                            getView().onSignOutFail("二维码已超时");  
                        }else{
                        	if(1 == entity.getPopHint()){
                                getView().onSignOutSuccess(entity);  
                            }else{
                                getView().onStudyProjectSignFail("签退成功");
                            }
                        }
                    }else{
                        handler.restartScan();
                        if(null != msg.obj){
                        	if(!"".equals(msg.obj)){
                        		getView().onSignOutFail(String.valueOf(msg.obj));  
                        	}else{
                        		getView().onSignOutFail("default");  
                        	}
                        }else{
                        	getView().onSignOutFail("default");  
                        }
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
        }), 0);
    }
    
	
	/**
	 * Asks the project model, for the current user, whether the project activity can be entered.
	 * isFromFace only selects which success callback runs, and the face variant gets projectId and
	 * trainActivityId back. On failure obj is cast to String and passed on as the message.
	 */
	@Override
    public void studyProjectCanSatisfy(final String projectId, final String trainActivityId, final boolean isFromFace) {
        mModel.studyProjectCanSatisfy(getDefaultTag(), getCurrentUserId(), projectId, trainActivityId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if(msg.arg2 == 0){
                    if(isFromFace){
                        getView().onStudyProjectCanSatisfySuccFace(projectId, trainActivityId);
                    }else{
                    	//非面授授课
                        getView().onStudyProjectCanSatisfySucc();
                    }
                    
                }else{
                    getView().onStudyProjectCanSatisfyFail((String)msg.obj);
                }
            }
        }));
    }


}
