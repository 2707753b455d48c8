/*
 * Requests the newest topic for the current user through the ITopicModel registered as
 * "find_topic_model". The JSONObject result, or a String error, is passed to ITopicsMainView.
 */
package net.ralrivel.project.volcano.function.find.topics.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ITopicModel;
import net.ralrivel.project.volcano.function.find.topics.view.ITopicsMainView;

import org.json.JSONObject;

public class TopicsMainPresenter extends BasePresenter<ITopicsMainView> implements ITopicsMainPresenter {

    private final ITopicModel mModel;

    public TopicsMainPresenter(Context context, ITopicsMainView view) {
        super(context, view);
        mModel = (ITopicModel) getMvpModel("find_topic_model");
    }

    @Override
    public void getNewestTopic() {
        // Without an attached view there is nothing to report to, so no request is sent.
        if (null == getView()) {
            return;
        }

        mModel.getNewestTopic(getDefaultTag(), getCurrentUserId(), getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                // An arg2 of 0 marks success with a JSONObject in obj; any other value carries a
                // String error.
                if (0 == msg.arg2) {
                    getView().onGetNewestTopicSucc((JSONObject) msg.obj);
                } else {
                    getView().onGetNewestTopicFailed((String) msg.obj);
                }
            }
        }));
    }
}
