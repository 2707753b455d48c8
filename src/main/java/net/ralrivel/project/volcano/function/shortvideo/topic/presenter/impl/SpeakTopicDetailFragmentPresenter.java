/*
 * Presenter for a topic detail fragment that pages through a topic's hot or new videos. Both loads
 * use the same model call with different request codes, and handleMessage treats the two codes
 * identically. A first page stores the detail entity and its paginated video entity. A further
 * page appends to the stored video list. After a handled reply or an error status, sendDataToView
 * passes the stored pair to the view.
 */
package net.ralrivel.project.volcano.function.shortvideo.topic.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.SpeakTopicDetailEntity;
import net.ralrivel.project.corelib.entity.SpeakVideoEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISpeakModel;
import net.ralrivel.project.volcano.function.shortvideo.topic.presenter.ISpeakTopicDetailFragmentPresenter;
import net.ralrivel.project.volcano.function.shortvideo.topic.view.ISpeakTopicDetailFragmentView;

public class SpeakTopicDetailFragmentPresenter extends BasePresenter<ISpeakTopicDetailFragmentView> implements ISpeakTopicDetailFragmentPresenter, WeakReferenceHandler.IHandleMessage {
    private ISpeakModel mSpeakModel;
    /**
     * Detail of the topic from the latest first-page load. Later pages do not replace it.
     */
    private SpeakTopicDetailEntity mTopicDetailEntity;
    /**
     * Video page taken from the detail entity. Later pages are appended to its paginated list.
     */
    private SpeakVideoEntity mEntity;
    private boolean mIsMore;

    public SpeakTopicDetailFragmentPresenter(Context context, ISpeakTopicDetailFragmentView view) {
        super(context, view);
        mSpeakModel = (ISpeakModel) MvpModelManager.getInstance().getMvpModel("speak_model");
    }

    @Override
    public void getSpeakHotList(String pId, String userId, int type, int pageIndex, int pageSize, boolean isMore) {
        getView().showProgressDialog();
        // Shared with getSpeakNewList, so a hot request and a new request in flight at once both
        // read whichever flag was set last.
        mIsMore = isMore;
        // The type argument is passed through unchanged. Only the request code decides which case
        // handles the reply.
        mSpeakModel.getSpeakTopicListDetail(getDefaultTag(), pId, userId, type, pageIndex, pageSize, getHandler(this), Vars.SPEAK_TOPIC_LIST_BEST_HOT_VIDEO);
    }

    @Override
    public void getSpeakNewList(String pId, String userId, int type, int pageIndex, int pageSize, boolean isMore) {
        getView().showProgressDialog();
        mIsMore = isMore;
        mSpeakModel.getSpeakTopicListDetail(getDefaultTag(), pId, userId, type, pageIndex, pageSize, getHandler(this), Vars.SPEAK_TOPIC_LIST_BEST_NEW_VIDEO);
    }

    @Override
    public void sendDataToView(SpeakTopicDetailEntity detailEntity, SpeakVideoEntity videoEntity) {
        // A null video entity gives the view a third argument of true, otherwise false, so the
        // view can tell a topic without videos from one with videos.
        if (videoEntity == null) {
            getView().initVideoData(detailEntity, videoEntity, true);
        } else {
            getView().initVideoData(detailEntity, videoEntity, false);
        }
    }


    @Override
    public void handleMessage(Message msg) {
        try {
            //判断状态码
            if(msg.arg2 == 0){
                switch (msg.arg1) {
                    case Vars.SPEAK_TOPIC_LIST_BEST_HOT_VIDEO:
                        if (mIsMore) {
                            SpeakTopicDetailEntity temDetailEntity = (SpeakTopicDetailEntity) msg.obj;
                            SpeakVideoEntity tempEntity = temDetailEntity.getPaginateResult();
                            // A further page with no paginated result adds nothing and shows a
                            // no-more-data toast. The view is still refreshed with the held data.
                            if (tempEntity != null) {
                                mEntity.getPaginateData().addAll(tempEntity.getPaginateData());
                            } else {
                                getView().showStringToast("没有更多数据");
                            }
                        } else {
                            mTopicDetailEntity = (SpeakTopicDetailEntity) msg.obj;
                            mEntity = mTopicDetailEntity.getPaginateResult();
                        }
                        sendDataToView(mTopicDetailEntity, mEntity);
                        break;
                    case Vars.SPEAK_TOPIC_LIST_BEST_NEW_VIDEO:
                        if (mIsMore) {
                            SpeakTopicDetailEntity temDetailEntity = (SpeakTopicDetailEntity) msg.obj;
                            SpeakVideoEntity tempEntity = temDetailEntity.getPaginateResult();
                            if (tempEntity != null) {
                                mEntity.getPaginateData().addAll(tempEntity.getPaginateData());
                            } else {
                                getView().showStringToast("没有更多数据");
                            }
                        } else {
                            mTopicDetailEntity = (SpeakTopicDetailEntity) msg.obj;
                            mEntity = mTopicDetailEntity.getPaginateResult();
                        }
                        sendDataToView(mTopicDetailEntity, mEntity);
                        break;
                    default:
                        break;
                }
            }else{
                //报错
                getView().showStringToast(String.valueOf(msg.obj));
                // On an error status the view is redrawn with whatever was held before, which is
                // null after a failed first load.
                sendDataToView(mTopicDetailEntity, mEntity);
            }
        } catch (Exception e) {
        }
        getView().dismissProgressDialog();
    }
}
