/*
 * Loads the speak home screen: a paged hot or new video list and a topic menu, all requested
 * through the speak model, with replies routed to handleMessage. Each list call records its
 * request code and whether its reply should append. A reply for a list that is no longer current
 * is dropped. A matching reply either replaces mEntity or adds its page to it. Every message ends
 * by dismissing the progress dialog.
 */
package net.ralrivel.project.volcano.function.main.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.SpeakTopicListMenuEntity;
import net.ralrivel.project.corelib.entity.SpeakVideoEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISpeakModel;
import net.ralrivel.project.volcano.function.main.view.ISpeakHomeFragmentView;

public class SpeakHomePresenter extends BasePresenter<ISpeakHomeFragmentView> implements ISpeakHomePresenter, WeakReferenceHandler.IHandleMessage {
    private ISpeakModel mSpeakModel;
    /**
     * The list currently shown: replace replies overwrite it, and append replies add to its
     * paginate data.
     */
    private SpeakVideoEntity mEntity;
    /**
     * Shared by both list requests; the newest call decides whether the next reply appends or
     * replaces. Only replies of the list last requested are applied.
     */
    private boolean isMore;
    /**
     * Vars code of the last list request, compared with msg.arg1 in both list branches.
     */
    private int mListRequest;
    public SpeakHomePresenter(Context context, ISpeakHomeFragmentView view){
        super(context, view);
        mSpeakModel = (ISpeakModel) MvpModelManager.getInstance().getMvpModel("speak_model");
    }

    @Override
    public void getSpeakHotList(String content, int page, int pageSize, boolean isMore) {
        getView().showProgressDialog();
        // Set before the request goes out, so the reply handler sees this call's mode. Example: a
        // hot call with isMore true, then a new call with isMore false before the hot reply
        // arrives. mListRequest becomes the new-list code, the hot reply is dropped, and the new
        // reply replaces mEntity.
        this.isMore = isMore;
        mListRequest = Vars.SPEAK_GET_VIDEO_LIST_REQUEST;
        mSpeakModel.getSpeakHotList(getDefaultTag(), content, page, pageSize, getHandler(this), Vars.SPEAK_GET_VIDEO_LIST_REQUEST);
    }

    @Override
    public void getSpeakNewList(String content, int page, int pageSize, boolean isMore) {
        getView().showProgressDialog();
        this.isMore = isMore;
        mListRequest = Vars.SPEAK_VIDEO_GET_NEW_LIST;
        mSpeakModel.getSpeakNewList(getDefaultTag(), content, page, pageSize, getHandler(this), Vars.SPEAK_VIDEO_GET_NEW_LIST);
    }

    @Override
    public void sendDataToView(SpeakVideoEntity entity) {
        // A null entity is passed with the flag true and any other entity with false; the view
        // decides what that flag shows.
        if(entity == null){
            getView().initVideoData(entity,true);
        }else{
            getView().initVideoData(entity,false);
        }
    }
    @Override
    public void getSpeakTopicList() {
        getView().showProgressDialog();
        mSpeakModel.getSpeakTopicListMenu(getDefaultTag(), getHandler(this),Vars.GET_SPEAK_TOPIC_LIST);
    }
    @Override
    public void handleMessage(Message msg) {
        try {
            if(msg.arg2 == 0){
                switch (msg.arg1) {
                    case Vars.SPEAK_GET_VIDEO_LIST_REQUEST: {
                        if(msg.arg1 != mListRequest){
                            break;
                        }
                        SpeakVideoEntity entity = null;
                        if(isMore){
                            entity = (SpeakVideoEntity) msg.obj;
                            if(entity != null){
                                // Appending needs a replace reply to have set mEntity already; if
                                // mEntity is null, the exception goes to the empty catch and the
                                // view is not updated, though the dialog is still dismissed.
                                mEntity.getPaginateData().addAll(entity.getPaginateData());
                            }else {
                                // A null page while appending keeps the current list, shows a
                                // fixed toast and still redraws the list below.
                                getView().showStringToast("\u6ca1\u6709\u66f4\u591a\u6570\u636e");
                            }
                        }else{
                            mEntity = (SpeakVideoEntity) msg.obj;
                        }
                        sendDataToView(mEntity);
                        break;
                    }
                    // Same logic as the hot branch, keyed to the new-list code.
                    case Vars.SPEAK_VIDEO_GET_NEW_LIST: {
                        if(msg.arg1 != mListRequest){
                            break;
                        }
                        SpeakVideoEntity entity = null;
                        if(isMore){
                            entity = (SpeakVideoEntity) msg.obj;
                            if(entity != null){
                                mEntity.getPaginateData().addAll(entity.getPaginateData());
                            }else {
                                getView().showStringToast("\u6ca1\u6709\u66f4\u591a\u6570\u636e");
                            }
                        }else{
                            mEntity = (SpeakVideoEntity) msg.obj;
                        }
                        sendDataToView(mEntity);
                        break;
                    }
                    case Vars.GET_SPEAK_TOPIC_LIST:{
                        // A null reply is reported to the view as a failure with no entity.
                        if(msg.obj != null){
                            SpeakTopicListMenuEntity entity = (SpeakTopicListMenuEntity) msg.obj;
                            getView().getSpeakTopicListSuccess(true, entity);
                        }else {
                            getView().getSpeakTopicListSuccess(false, null);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }else{
                getView().showStringToast(String.valueOf(msg.obj));
                // On failure the view is redrawn with whatever list is held, or with the null flag
                // if none is held.
                sendDataToView(mEntity);
            }
        }catch (Exception e){

        }
        // Reached after every message, including ones whose exception was swallowed, so the dialog
        // shown by each request is closed.
        getView().dismissProgressDialog();
    }
}
