/*
 * Presenter for a topic detail activity that only toggles whether a user follows a topic. It sends
 * the follow or unfollow request through the model fetched by name from MvpModelManager, tagging
 * it with a request code. handleMessage then reports success through the matching view callback or
 * shows the error text. The progress dialog opened for the request is closed after the try block.
 */
package net.ralrivel.project.volcano.function.shortvideo.topic.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISpeakModel;
import net.ralrivel.project.volcano.function.shortvideo.topic.presenter.ISpeakTopicListDetailActivityPresenter;
import net.ralrivel.project.volcano.function.shortvideo.topic.view.ISpeakTopicListDetailActivityView;

public class SpeakTopicListDetailActivityPresenter extends BasePresenter<ISpeakTopicListDetailActivityView> implements ISpeakTopicListDetailActivityPresenter, WeakReferenceHandler.IHandleMessage {
    private ISpeakModel mSpeakModel;

    public SpeakTopicListDetailActivityPresenter(Context context, ISpeakTopicListDetailActivityView view) {
        super(context, view);
        mSpeakModel = (ISpeakModel) MvpModelManager.getInstance().getMvpModel("speak_model");
    }

    @Override
    public void changeFocusTopicState(String userId, String topicId, boolean isFocus) {
        getView().showProgressDialog();
        // The two branches differ only in request code, which is how handleMessage tells a follow
        // reply from an unfollow one.
        if (isFocus) {
            mSpeakModel.changeSpeakTopicFocusState(getDefaultTag(), userId, topicId, getHandler(this), Vars.FOCUS_ON_SPEAK_TOPIC_LIST_DATA, isFocus);
        } else {
            mSpeakModel.changeSpeakTopicFocusState(getDefaultTag(), userId, topicId, getHandler(this), Vars.UNFOCUS_ON_SPEAK_TOPIC_LIST_DATA, isFocus);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            //判断状态码
            if(msg.arg2 == 0){
                switch (msg.arg1) {
                    case Vars.FOCUS_ON_SPEAK_TOPIC_LIST_DATA:
                        getView().focusOnTopicSucc();
                        break;
                    case Vars.UNFOCUS_ON_SPEAK_TOPIC_LIST_DATA:
                        getView().unFocusOnTopicSucc();
                        break;
                    default:
                        break;
                }
            }else{
                //报错
                getView().showStringToast(String.valueOf(msg.obj));
            }
        } catch (Exception e) {
        }
        getView().dismissProgressDialog();
    }
}
