/*
 * Lists the topics the user follows, page by page, and removes a followed topic, both through the
 * setting model. Requests are tagged with the class's simple name rather than the default tag.
 * Their replies reach handleMessage with the request code in msg.arg1. A list reply replaces
 * mEntity, or appends its paginated items when the request had isMore set, and the whole
 * accumulated entity is then sent to the view.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.MineFocusTopicEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.volcano.function.setting.presenter.IMineFocusTopicFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineFocusTopicFragmentView;

public class MineFocusTopicFragmentPresenter extends BasePresenter<IMineFocusTopicFragmentView>
        implements IMineFocusTopicFragmentPresenter, WeakReferenceHandler.IHandleMessage {

    private ISettingModel mISettingModel;
    private MineFocusTopicEntity mEntity;
    private boolean mIsMore;

    public MineFocusTopicFragmentPresenter(Context context, IMineFocusTopicFragmentView view) {
        super(context, view);
        mISettingModel = (ISettingModel) getMvpModel("setting_model");
    }

    @Override
    public void getTopicData(String userId, String title, int pageNo, int pageSize, boolean isMore) {
        // Set before the request so the reply handler knows whether to append; a later call
        // overwrites it.
        mIsMore = isMore;
        getView().showProgressDialog();
        // title comes before userId in this call, the reverse of this method's own parameters.
        mISettingModel.getTopicList(getClass().getSimpleName(), title, userId, pageNo, pageSize,
                getHandler(this), Vars.MINE_FOCUS_TOPIC);
    }

    @Override
    public void removeTopic(String userId, String topicId) {
        getView().showProgressDialog();
        mISettingModel.removeTopic(getClass().getSimpleName(), topicId, userId, getHandler(this),
                Vars.MINE_FOCUS_TOPIC_REMOVE);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.MINE_FOCUS_TOPIC:
                        if (mIsMore) {
                            MineFocusTopicEntity entity = (MineFocusTopicEntity) msg.obj;
                            mEntity.getPaginateData().addAll(entity.getPaginateData());
                        } else {
                            mEntity = (MineFocusTopicEntity) msg.obj;
                        }
                        // On success a null first page is passed to the view unchanged; no no-data
                        // call is made on this path.
                        getView().sendEntityToView(mEntity);
                        break;
                    case Vars.MINE_FOCUS_TOPIC_REMOVE:
                        // The view removes the topic itself; the reply's object is not read.
                        getView().removeTopicData();
                        break;
                    default:
                        break;
                }
            } else {
                getView().showStringToast(String.valueOf(msg.obj));
                // Any failure puts the view in the no-data state, including a failure of the
                // remove request.
                getView().isNoData(true);
            }
        } catch (Exception e) {
            getView().isNoData(true);
        }
        getView().cancelProgressDialog();
    }
}
