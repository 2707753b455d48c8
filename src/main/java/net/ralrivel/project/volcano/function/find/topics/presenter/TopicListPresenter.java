/*
 * Sends flowTopic and unflowTopic requests for a TopicEntity through the ITopicModel registered as
 * "find_topic_model", and reports the outcome to ITopicListView. A reply with arg2 of 0 counts as
 * success; otherwise obj carries a String error. No loading dialog is shown here, unlike in the
 * detail presenter.
 */
package net.ralrivel.project.volcano.function.find.topics.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.TopicEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ITopicModel;
import net.ralrivel.project.volcano.function.find.topics.view.ITopicListView;

public class TopicListPresenter extends BasePresenter<ITopicListView> implements ITopicListPresenter {

    private final ITopicModel mModel;

    public TopicListPresenter(Context context, ITopicListView view) {
        super(context, view);
        mModel = (ITopicModel) getMvpModel("find_topic_model");
    }

    @Override
    public void flowTopic(String userId, final int position, final TopicEntity data) {

        // The request uses only the topic id from data. position and data come back in the success
        // callback so the view can update that row.
        mModel.flowTopic(getDefaultTag(), userId, data.getTopicId(), getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (0 == msg.arg2) {
                    getView().onFlowTopicSucc(position, data);
                } else {
                    getView().onFlowTopicFailed((String) msg.obj);
                }
            }
        }));
    }

    @Override
    public void unflowTopic(String userId, final int position, final TopicEntity data) {

        mModel.unflowTopic(getDefaultTag(), userId, data.getTopicId(), getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (0 == msg.arg2) {
                    getView().onUnFlowTopicSucc(position, data);
                } else {
                    getView().onUnFlowTopicFailed((String) msg.obj);
                }
            }
        }));
    }
}
