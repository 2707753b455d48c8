/*
 * Presenter for the topic list screen. It starts requests on the model that MvpModelManager
 * returns for "speak_model" and gets the results back as Messages in handleMessage, where arg1
 * names the request and arg2 carries the status. Topic pages are kept in mEntity, replaced or
 * extended according to the isMore flag saved by the last list request. The merged entity is then
 * sent to the view. Each request opens the progress dialog, and handleMessage closes it after the
 * try block.
 */
package net.ralrivel.project.volcano.function.shortvideo.topic.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.SpeakTopicListEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISpeakModel;
import net.ralrivel.project.volcano.function.shortvideo.topic.presenter.ISpeakTopicActivityPresenter;
import net.ralrivel.project.volcano.function.shortvideo.topic.view.ISpeakTopicListActivityView;

public class SpeakTopicActivityPresenter extends BasePresenter<ISpeakTopicListActivityView> implements ISpeakTopicActivityPresenter, WeakReferenceHandler.IHandleMessage {
    private ISpeakModel mSpeakModel;
    private SpeakTopicListEntity mEntity;
    /**
     * Saved by the latest getTopicListData call and read when a list reply arrives, so overlapping
     * list requests share one flag.
     */
    private boolean mIsMore;

    public SpeakTopicActivityPresenter(Context context, ISpeakTopicListActivityView view) {
        super(context, view);
        mSpeakModel = (ISpeakModel) MvpModelManager.getInstance().getMvpModel("speak_model");
    }

    @Override
    public void getTopicListData(String userId, int pageIndex, int pageSize, boolean isMore) {
        //展示正在加载
        getView().showProgressDialog();
        mIsMore = isMore;
        //获取话题列表
        mSpeakModel.getSpeakTopicListData(getDefaultTag(), userId, pageIndex, pageSize, getHandler(this), Vars.GET_SPEAK_TOPIC_LIST_DATA);
    }

    @Override
    public void changeFocusTopicState(String userId, String topicId, boolean isFocus) {
        getView().showProgressDialog();
        // Both branches make the same call and differ only in the request code, which lets the
        // reply tell follow from unfollow.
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
                //返回值
                switch (msg.arg1) {
                    case Vars.GET_SPEAK_TOPIC_LIST_DATA:
                        if (msg.obj != null) {
                            //对数据进行选取,从中获取列表
                            getView().showNoData(false);
                            // Appending adds the new page's items to the list already held. Page 2
                            // of size 10 after page 1 gives the view one entity with 20 items.
                            if (mIsMore) {
                                SpeakTopicListEntity tempListEntity = (SpeakTopicListEntity) msg.obj;
                                mEntity.getPaginateData().addAll(tempListEntity.getPaginateData());
                            } else {
                                mEntity = (SpeakTopicListEntity) msg.obj;
                            }
                            //将数据传递给View层
                            getView().getDataToView(mEntity);
                        } else {
                            //暂无数据
                            getView().showNoData(true);
                        }
                        break;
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
                //暂无数据
                if (msg.arg1 == Vars.GET_SPEAK_TOPIC_LIST_DATA) {
                    getView().showNoData(true);
                }
            }
        } catch (Exception e) {
            //数据获取异常
            getView().showNoData(true);
        }
        // Runs after the try block on every path, pairing with the request's showProgressDialog.
        getView().dismissProgressDialog();
    }
}
