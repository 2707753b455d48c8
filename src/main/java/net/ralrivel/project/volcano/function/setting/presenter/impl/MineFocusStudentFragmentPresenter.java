/*
 * Manages the list of students the user follows, along with follow and unfollow actions. The list
 * comes from the setting model and the follow actions from the common model. All of them reply to
 * handleMessage through getHandler(this), with the request code in msg.arg1. Paged list replies
 * build up mEntity as the one copy shown to the view, and mIsMore, set per list request, decides
 * whether a reply replaces or extends it. Every request opens the progress dialog and
 * handleMessage closes it.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.MineSettingFocusOnStudentEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ICommonModel;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.volcano.function.setting.presenter.IMineFocusStudentFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineFocusStudentFragmentView;

public class MineFocusStudentFragmentPresenter extends BasePresenter<IMineFocusStudentFragmentView>
        implements IMineFocusStudentFragmentPresenter, WeakReferenceHandler.IHandleMessage {

    private ISettingModel mISettingModel;
    /**
     * Looked up by the name common_model; used only for the follow save and cancel requests.
     */
    private ICommonModel mCommonModel;
    private MineSettingFocusOnStudentEntity mEntity;
    private boolean mIsMore;

    public MineFocusStudentFragmentPresenter(Context context, IMineFocusStudentFragmentView view) {
        super(context, view);
        mISettingModel = (ISettingModel) getMvpModel("setting_model");
        mCommonModel = (ICommonModel) getMvpModel("common_model");
    }

    @Override
    public void getFocusOnStudent(String userId, int pageSize, int pageNo, boolean isMore) {
        getView().showProgressDialog();
        mIsMore = isMore;
        // pageSize is passed before pageNo here, in the order the model method is called with.
        mISettingModel.getMineFocusOnStudent(getDefaultTag(), userId, pageSize, pageNo, getHandler(this),
                Vars.GET_MINE_FOCUS_ON_STUDENT_LIST);
    }

    @Override
    public void focusOnOtherSave(String userId, String followedUserId) {
        getView().showProgressDialog();
        mCommonModel.focusOnOtherSave(getDefaultTag(), userId, followedUserId, getHandler(this),
                Vars.FOCUS_ON_OTHER_SAVE);
    }

    @Override
    public void focusOnOtherRemove(String userId, String followedUserId) {
        getView().showProgressDialog();
        mCommonModel.focusOnOtherCancel(getDefaultTag(), userId, followedUserId, getHandler(this),
                Vars.FOCUS_ON_OTHER_REMOVE);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.GET_MINE_FOCUS_ON_STUDENT_LIST:
                        // A "more" reply appends its page to mEntity. This needs a prior
                        // first-page load, otherwise the view is shown its no-data state.
                        if (mIsMore) {
                            MineSettingFocusOnStudentEntity entity = (MineSettingFocusOnStudentEntity) msg.obj;
                            mEntity.getPaginateData().addAll(entity.getPaginateData());
                        } else {
                            mEntity = (MineSettingFocusOnStudentEntity) msg.obj;
                        }
                        // mEntity is null here only when a first-page reply carried no object. The
                        // dialog is closed here because the return skips the final close.
                        if (mEntity == null) {
                            getView().isNoData(true);
                            getView().cancelProgressDialog();
                            return;
                        } else {
                            getView().isNoData(false);
                        }
                        getView().initData(mEntity);
                        break;
                    case Vars.FOCUS_ON_OTHER_SAVE:
                        // Follow and unfollow replies carry no data the presenter reads; the view
                        // only learns that the action succeeded.
                        getView().saveFocusOnSucc();
                        break;
                    case Vars.FOCUS_ON_OTHER_REMOVE:
                        getView().cancelFocusOnSucc();
                        break;
                    default:
                        break;
                }
            } else {
                // Server-side failures show msg.obj as text and leave mEntity and the no-data
                // state unchanged.
                getView().showStringToast(String.valueOf(msg.obj));
            }
        } catch (Exception e) {
            // If a list reply throws, for example on an obj of another type, no-data is shown only
            // when nothing was loaded yet, so a failed later page keeps the existing list visible.
            if (msg.arg1 == Vars.GET_MINE_FOCUS_ON_STUDENT_LIST) {
                getView().isNoData(mEntity == null);
            }
        }
        getView().cancelProgressDialog();
    }
}
