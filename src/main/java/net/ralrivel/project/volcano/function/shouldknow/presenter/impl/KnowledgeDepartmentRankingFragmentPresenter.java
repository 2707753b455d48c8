/*
 * Fetches knowledge rankings by department through the home-module model and delivers them to the
 * fragment view. getKnowledgeRank stores isMore, shows a progress dialog and starts an
 * asynchronous request tagged with one Vars code. handleMessage matches that code, then replaces
 * or grows the held entity before updating the view.
 */
package net.ralrivel.project.volcano.function.shouldknow.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.KnowledgeRankingEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModuleModel;
import net.ralrivel.project.volcano.function.shouldknow.presenter.IKnowledgeDepartmentRankingFragmentPresenter;
import net.ralrivel.project.volcano.function.shouldknow.view.IKnowledgeDepartmentRankingFragment;

/**
 * Desp: 知识排行-学院排行Fragment主持器实现
 */
public class KnowledgeDepartmentRankingFragmentPresenter extends BasePresenter<IKnowledgeDepartmentRankingFragment> implements IKnowledgeDepartmentRankingFragmentPresenter, WeakReferenceHandler.IHandleMessage {

    private IHomeModuleModel mModuleModel;
    /**
     * Read at reply time, so a second call before the first reply changes how the first reply is
     * merged.
     */
    private boolean mIsMore;
    /**
     * Accumulates pages across append replies. An append reply dereferences it, so a call with
     * isMore false must come before any with isMore true.
     */
    private KnowledgeRankingEntity mEntity;

    public KnowledgeDepartmentRankingFragmentPresenter(Context context, IKnowledgeDepartmentRankingFragment v) {
        super(context, v);
        this.mModuleModel = (IHomeModuleModel) MvpModelManager.getInstance().getMvpModel("home_module");
    }

    @Override
    public void getKnowledgeRank(int range, int cycle, int pageNo, int pageSize, boolean isMore) {
        mIsMore = isMore;
        getView().showProgressDialog();
        mModuleModel.getKnowledgeRank(getDefaultTag(), range, cycle, pageNo, pageSize, getHandler(this), Vars.HOME_MODULE_GET_KNOWLEDGE_RANKING_REQUEST);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // arg2 == 0: request succeeded; arg1 carries the request code
            if(msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.HOME_MODULE_GET_KNOWLEDGE_RANKING_REQUEST:
                        // A successful reply with a null obj changes nothing; only the dialog is
                        // dismissed.
                        if(msg.obj != null) {
                            if (mIsMore) {
                                KnowledgeRankingEntity entity = (KnowledgeRankingEntity) msg.obj;
                                mEntity.getPaginateData().addAll(entity.getPaginateData());
                            } else {
                                mEntity = (KnowledgeRankingEntity) msg.obj;
                            }
                            // Only a null list shows the no-data view; an empty one is still
                            // handed to getDataToView.
                            if (mEntity == null || null == mEntity.getPaginateData()) {
                                getView().showNoDataView(true);
                            } else {
                                getView().showNoDataView(false);
                                getView().getDataToView(mEntity);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }else {
                // On failure, obj goes to a toast via String.valueOf, which turns a null into the
                // text null.
                getView().showStringToast(String.valueOf(msg.obj));
            }
        } catch (Exception e) {
        }
        // Sits outside the try and after the empty catch, so the dialog closes whether or not
        // processing threw.
        getView().dismissProgressDialog();
    }

}
