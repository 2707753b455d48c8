/*
 * Presenter that fetches a special's detail, entry data, QR code and discussion comments through
 * two models, and routes each reply to ISpecialDetailView. Each request goes out with a Handler
 * from getHandler, and the reply arrives as a Message: arg1 is the request code, arg2 is zero on
 * success, and obj holds either the result or an error text. Detail, enrolment and discussion-list
 * replies share the class's handleMessage, which checks for a missing view and for errors before
 * it dispatches on arg1. The other calls use their own anonymous handlers. Loading entry data also
 * switches the content and no-network layouts of the hosting MainframeActivity.
 */
package net.ralrivel.project.volcano.function.course.presenter;

import android.content.Context;
import android.os.Message;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.DiscussMainListEntity;
import net.ralrivel.project.corelib.entity.SpecialDetailEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ICommonModel;
import net.ralrivel.project.corelib.model.ISpecialModel;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.course.view.ISpecialDetailView;

import org.json.JSONObject;

/**
 * Implements the handler callback itself, so requests that pass getHandler(this) reply into
 * handleMessage.
 */
public class SpecialDetailPresenter extends BasePresenter<ISpecialDetailView> implements ISpecialDetailPresenter, WeakReferenceHandler.IHandleMessage {

    /**
     * Both models are looked up by key in the constructor and are not reassigned anywhere in this
     * class.
     */
    private ISpecialModel mSpecialModel;
    private ICommonModel mCommonModel;
    /**
     * Holds the isAll flag of the getDiscussList call whose reply is being handled, so it can be
     * passed with the list result.
     */
    private boolean mIsAll = true;
    public SpecialDetailPresenter(Context context, ISpecialDetailView view) {
        super(context, view);
        mSpecialModel = getMvpModel("special_model");
        mCommonModel = getMvpModel("common_model");
    }

    @Override
    public void getSpecialDetail(String userId, String projectId) {
        // The reply is dispatched in handleMessage under SPECIAL_GET_DETAIL, the request code
        // passed here.
        mSpecialModel.getSpecialDetail(Vars.SPECIAL_GET_DETAIL, getDefaultTag(), userId, projectId, getHandler(this));
    }

    @Override
    public void enroll(String projectId, String userId) {
        // The reply is dispatched in handleMessage under SPECIAL_ENROLL.
        mSpecialModel.enroll(Vars.SPECIAL_ENROLL, getDefaultTag(), projectId, userId, getHandler(this));
    }

    @Override
    public void getSpecailEnterData(final String projectId) {
        // The loading dialog is shown before the layouts are hidden. The failure branch cancels
        // it, while the success branch leaves it alone.
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        // The view must be a MainframeActivity; otherwise this cast throws ClassCastException
        // before any request is sent.
        final MainframeActivity activity = (MainframeActivity) getView();
        activity.hideContentView();
        activity.hideNoNetworkLayout();
        // Sends the stored current user id instead of one supplied by the caller, unlike
        // getSpecialDetail.
        mSpecialModel.getSpecailEnterData(getDefaultTag(), getCurrentUserId(),  projectId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if(msg.arg2 == 0){
                    activity.showContentView();
                    activity.hideNoNetworkLayout();
                    getView().onGetSpecailEnterDataSucc((JSONObject) msg.obj);
                }else{
                    LoadingProgressDialog.cancelLoadingDialog();
                    // Only this response code switches to the no-network layout. Any other failure
                    // leaves the content hidden from the start of the call and only reports to the
                    // view.
                    if(msg.getData() != null && msg.getData().getInt("responseCode") == 9999){//网络不可用
                        activity.hideContentView();
                        activity.showNoNetworkLayout(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The retry reruns the whole method with the same projectId, so
                                // the loading dialog appears again and the layouts are reset.
                                getSpecailEnterData(projectId);
                            }
                        });
                    }
                    // Called on every failure, including after the no-network layout has been
                    // shown.
                    getView().onGetSpecailEnterDataFail((String) msg.obj);
                }
            }
        }));
    }

    @Override
    public void getAppletQrcode(String userId, int type, String projectId) {
        // All three values are sent as strings; type is converted first, so a type of 2 is sent as
        // "2".
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("type", String.valueOf(type));
        params.put("projectId", projectId);
        mCommonModel.getAppletQrcode(getDefaultTag(), params, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if(msg.arg2 == 0){
                    getView().onGetAppletQrcodeSucc((JSONObject) msg.obj);
                }else{
                    // String.valueOf keeps a null error object from throwing; in that case the
                    // toast shows the text null.
                    AeduToastUtil.show(String.valueOf(msg.obj));
                }
            }
        }));
    }

    @Override
    public void getDiscussList(final boolean isAll, String projectId, String userId, String trainId, String trainTaskId, int pageNo, int pageSize) {
        // The flag is put in the field when this request's reply arrives, so each reply is passed
        // on with the flag of its own call.
        mCommonModel.getDiscussList(Vars.DISCUSS_GET_MAIN_LIST, getDefaultTag(), isAll, projectId, userId, trainId, trainTaskId, pageNo, pageSize, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                mIsAll = isAll;
                // Delegating here means list replies go through the same missing-view and error
                // checks as the detail and enrol replies.
                SpecialDetailPresenter.this.handleMessage(msg);
            }
        }));
    }

    @Override
    public void thumbUpForDiscuss(ModuleTypeEnum commentType, final int position, String commentId, String userId) {
        mCommonModel.thumbUpForComment(Vars.PROJECT_SUPPORT_SAVE_LIST, getDefaultTag(), commentType, commentId, userId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if(msg.arg2 == 0){
                    // The captured position tells the view which row was thumbed up.
                    getView().onThumbUpForDiscussSucc(position);
                }else{
                    getView().onThumbUpForDiscussFailed((String) msg.obj);
                }
            }
        }));
    }

    @Override
    public void cancelThumbUpForComment(ModuleTypeEnum commentType, final int position, String commentId, String userId) {
        mCommonModel.cancelThumbUpForComment(Vars.PROJECT_SUPPORT_CANCEL, getDefaultTag(), commentType, commentId, userId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if(msg.arg2 == 0){
                    // As in thumbUpForDiscuss, the captured position identifies the row whose
                    // thumb-up was cancelled.
                    getView().onCancelThumbUpForDiscussSucc(position);
                }else{
                    getView().onCancelThumbUpForDiscussFailed((String) msg.obj);
                }
            }
        }));
    }

    @Override
    public void deleteDiscuss(final CommonUseAlertDialog dialog, ModuleTypeEnum commentType, final int position, String id) {
        mCommonModel.deleteDiscuss(Vars.PROJECT_COMMENT_DELETE_REQUEST, getDefaultTag(), commentType, id, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if(msg.arg2 == 0){
                    // The same dialog is handed back to the view on success and on failure; on
                    // success msg.obj is also cast to String.
                    getView().onDeleteDiscussSucc(dialog, position, (String) msg.obj);
                }else{
                    getView().onDeleteDiscussFailed(dialog, (String) msg.obj);
                }
            }
        }));
    }

    @Override
    public void handleMessage(Message msg) {
        // A reply can still arrive after the view is gone. In that case the loading dialog is
        // cancelled here and nothing else runs.
        if(getView() == null){
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        // Any failure for the three request codes below is reported through onError and returns
        // here.
        if(msg.arg2 != 0){
            getView().onError(String.valueOf(msg.obj));
            return;
        }
        // arg1 carries the request code that was given to the model, so each constant selects the
        // view callback for its own request. Codes not listed here are ignored.
        if(Vars.SPECIAL_GET_DETAIL == msg.arg1){
            // In this dispatcher, only the detail reply cancels the loading dialog.
            LoadingProgressDialog.cancelLoadingDialog();
            if(msg.arg2 == 0){
                getView().onGetSpecialDetailSucc((SpecialDetailEntity)msg.obj);
            }else{
                getView().onGetSpecialDetailFailed((String) msg.obj);
            }
        }else if(Vars.SPECIAL_ENROLL == msg.arg1){
            if(msg.arg2 == 0){
                getView().onEnrollSucc();
            }else{
                getView().onEnrollFailed((String) msg.obj);
            }
        }else if(Vars.DISCUSS_GET_MAIN_LIST == msg.arg1){
            if(msg.arg2 == 0){
                DiscussMainListEntity result = (DiscussMainListEntity) msg.obj;
                // mIsAll was set by the getDiscussList callback just before it delegated here. For
                // example, if a call with false is answered after a call with true, this reply
                // carries false.
                getView().onGetDiscussListSucc(result, mIsAll);
            }else{
                getView().onGetDiscussListFailed((String) msg.obj);
            }
        }
    }
}
