/*
 * Serves a horizontally scrolling home section. It issues two kinds of request: module data
 * through the home-module model, and a paged list of elite teachers. Replies come back through the
 * handler to handleMessage, which routes on arg1 when arg2 is 0 and passes the cast result to the
 * view. Any other arg2 becomes a toast.
 */
package net.ralrivel.project.volcano.function.main.view.module.presenter;

import android.content.Context;
import android.os.Message;

import java.util.List;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.HomeEliteTeacherInfoEntity;
import net.ralrivel.project.corelib.entity.HomeModuleEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.corelib.model.IHomeModuleModel;
import net.ralrivel.project.volcano.function.main.view.module.view.IHorizontalScrollSectionView;

public class HorizontalScrollSectionPresenter extends BasePresenter<IHorizontalScrollSectionView> implements IHorizontalScrollSectionPresenter, WeakReferenceHandler.IHandleMessage {

    private IHomeModuleModel mModuleModel;
    private IHomeModel mHomeModel;

    public HorizontalScrollSectionPresenter(Context context, IHorizontalScrollSectionView view) {
        super(context, view);
        mModuleModel = (IHomeModuleModel) MvpModelManager.getInstance().getMvpModel("home_module");
        mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");
    }

    @Override
    public void getUrlData(String tranTaskId, String userId, int pageNo, int pageSize) {
        mModuleModel.getHomeModuleData(getDefaultTag(), tranTaskId, userId, pageNo, pageSize, getHandler(this), Vars.HOME_MODULE_GET_DATA_REQUEST);
    }

    @Override
    public void getEliteTeacherList(int pageNo, int pageSize) {
        mModuleModel.getEliteTeacher(getDefaultTag(), pageNo, pageSize, getHandler(this), Vars.HOME_MODULE_GET_ELITE_TEACHER_LIST_REQUEST);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // On success, a null obj leaves the view untouched for either request code.
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.HOME_MODULE_GET_DATA_REQUEST:
                        if (msg.obj != null) {
                            HomeModuleEntity entity = (HomeModuleEntity) msg.obj;
                            getView().getDataToView(entity);
                        }
                        break;
                    case Vars.HOME_MODULE_GET_ELITE_TEACHER_LIST_REQUEST:
                        if (msg.obj != null) {
                            // The cast to List is unchecked, so element types are not verified
                            // here. A wrong element type fails later, where the view reads the
                            // elements, outside this try block.
                            List<HomeEliteTeacherInfoEntity> entity = (List<HomeEliteTeacherInfoEntity>) msg.obj;
                            getView().getTeacherDataToView(entity);
                        }
                        break;
                }
            } else {
                // Every failure is toasted with no filtering, and a null obj shows as the text
                // "null".
                getView().showStringToast(String.valueOf(msg.obj));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
