/*
 * Sends topic detail, flowTopic, unflowTopic and active-user requests through the ITopicModel
 * registered as "find_topic_model", and routes each reply to ITopicDetailView. Every reply arrives
 * as a Message in a callback passed through getHandler. An arg2 of 0 is treated as success with
 * the payload in obj; any other value is a failure with a String in obj. getTopicDetail also
 * drives the hosting activity's content and no-network layouts, so its view must be a
 * MainframeActivity.
 */
package net.ralrivel.project.volcano.function.find.topics.presenter;

import android.content.Context;
import android.os.Message;
import android.view.View;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.TopicEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ITopicModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.find.topics.view.ITopicDetailView;

import org.json.JSONObject;

public class TopicDetailPresenter extends BasePresenter<ITopicDetailView> implements ITopicDetailPresenter {

    private final ITopicModel mModel;

    public TopicDetailPresenter(Context context, ITopicDetailView view) {
        super(context, view);
        // The model is looked up by name and cast, so the registered model must implement
        // ITopicModel.
        mModel = (ITopicModel) getMvpModel("find_topic_model");
    }

    @Override
    public void getTopicDetail(final boolean created, final String userId, final String topicId) {

        // getView() is cast directly, so this presenter only works with a view that is also a
        // MainframeActivity.
        final MainframeActivity activity = (MainframeActivity) getView();
        // On a first load (created false) the content is hidden while the request runs. A refresh
        // of a screen already shown keeps the layout as it is.
        if (!created) {
            activity.hideContentView();
            activity.hideNoNetworkLayout();
        }

        mModel.getTopicDetail(getDefaultTag(), userId, topicId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (0 == msg.arg2) {
                    if (!created) {
                        activity.showContentView();
                        activity.hideNoNetworkLayout();
                    }
                    getView().onGetTopicDetailSucc((TopicEntity) msg.obj);
                } else {
                    // 9999: no network connection
                    if (!created && null != msg.getData() && 9999 == msg.getData().getInt("responseCode")) {

                        // With no network on a first load, the content stays hidden and a retry
                        // tap repeats this request with the original arguments.
                        activity.hideContentView();
                        activity.showNoNetworkLayout(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getTopicDetail(created, userId, topicId);
                            }
                        });
                    }

                    // The failure callback runs for every error, including the no-network case.
                    getView().onGetTopicDetailFailed((String) msg.obj);
                }
            }
        }));
    }

    @Override
    public void flowTopic(String userId, final int position, final TopicEntity data) {
        // Shows the shared loading dialog before the request is sent.
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        mModel.flowTopic(getDefaultTag(), userId, data.getTopicId(), getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (0 == msg.arg2) {
                    // position and data are handed back unchanged so the view can update the item
                    // it asked about.
                    getView().onFlowTopicSucc(position, data);
                } else {
                    getView().onFlowTopicFailed((String) msg.obj);
                }
            }
        }));
    }

    @Override
    public void unflowTopic(String userId, final int position, final TopicEntity data) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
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

    @Override
    public void getActiveUsers(String topicId) {
        mModel.getActiveUsers(getDefaultTag(), topicId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                // The loading dialog is closed on any reply, success or failure, before the view
                // is told.
                LoadingProgressDialog.cancelLoadingDialog();
                if (0 == msg.arg2) {
                    getView().onGetActiveUsersSucc((JSONObject) msg.obj);
                } else {
                    getView().onGetActiveUsersFailed((String) msg.obj);
                }
            }
        }));
    }
}
