/*
 * Serves a vertically scrolling home section through the home model alone. It can request a paged
 * list of new resources and a paged list of hot ask topics, each tagged with its own request code.
 * handleMessage routes the reply on arg1 when arg2 is 0, casts obj to the matching entity and
 * passes it to the view. Any other arg2 is shown as a toast.
 */
package net.ralrivel.project.volcano.function.main.view.module.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.HomeHotAskListEntity;
import net.ralrivel.project.corelib.entity.HomeResourceEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.volcano.function.main.view.module.view.IVerticalScrollSectionView;

public class VerticalScrollSectionPresenter extends BasePresenter<IVerticalScrollSectionView> implements IVerticalScrollSectionPresenter, WeakReferenceHandler.IHandleMessage {

    private IHomeModel mHomeModel;

    public VerticalScrollSectionPresenter(Context context, IVerticalScrollSectionView view) {
        super(context, view);
        mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");
    }

    @Override
    public void getNewData(String userId, int pageNo, int pageSize) {
        // Here the request code is the first argument, while getAskList below takes it after the
        // paging values; each call must follow its model method's parameter order.
        mHomeModel.newResList(Vars.HOME_MODULE_GET_NEW_DATA_LIST_REQUEST, getDefaultTag(), userId, pageNo, pageSize, getHandler(this));
    }

    @Override
    public void getNewHotTopic(String userId, int pageNo, int pageSize) {
        mHomeModel.getAskList(getDefaultTag(), userId, pageNo, pageSize, Vars.HOME_MODULE_GET_NEW_HOT_TOPIC_LIST_REQUEST, getHandler(this));
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.HOME_MODULE_GET_NEW_DATA_LIST_REQUEST:
                        // On success, a null obj leaves the view untouched.
                        if (msg.obj != null) {
                            HomeResourceEntity entity = (HomeResourceEntity) msg.obj;
                            getView().getNewDataToView(entity);
                        }
                        break;
                    case Vars.HOME_MODULE_GET_NEW_HOT_TOPIC_LIST_REQUEST:
                        if (msg.obj != null) {
                            HomeHotAskListEntity entity = (HomeHotAskListEntity) msg.obj;
                            getView().getHotTopicDataToView(entity);
                        }
                        break;
                }
            } else {
                // A failed reply is toasted as is, and a null obj appears as the text "null".
                getView().showStringToast(String.valueOf(msg.obj));
            }
        } catch (Exception e) {

        }
    }

}
