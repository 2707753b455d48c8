/*
 * Fetches the first page of platform topics sorted by heat, 15 to a page, and passes either the
 * list or a failure to the view.
 */
package net.ralrivel.project.volcano.function.topics.presenter;

import android.content.Context;
import android.os.Message;

import java.util.ArrayList;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.TopicFatherEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISpeakModel;
import net.ralrivel.project.volcano.function.topics.view.ITopicView;

/**
 * 输入话题页：平台热点话题（按热度排序的话题列表第一页）
 */
public class TopicPresenter extends BasePresenter<ITopicView> implements ITopicPresenter {

    /** 话题列表排序：热度 */
    private static final int SORT_HOT = 3;

    private final ISpeakModel mModel;

    public TopicPresenter(Context context, ITopicView view) {
        super(context, view);
        // Resolved through the base presenter under the topic module key.
        mModel = (ISpeakModel) getMvpModel(MvpModelManager.TOPIC_MODULE);
    }

    @Override
    public void getHotTopicList() {
        mModel.getHotTopicList(getDefaultTag(), getCurrentUserId(), SORT_HOT, 1, 15, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                // Success needs an arg2 of 0 and a topic entity in obj; any other reply goes to
                // getHotTopicListFail without its error text.
                if (0 == msg.arg2 && msg.obj instanceof TopicFatherEntity) {
                    TopicFatherEntity entity = (TopicFatherEntity) msg.obj;
                    // A missing page list is sent as an empty list, so the view never receives
                    // null on success.
                    getView().getHotTopicList(entity.getPaginateData() == null ? new ArrayList<>() : entity.getPaginateData());
                } else {
                    getView().getHotTopicListFail();
                }
            }
        }), 0);
    }
}
