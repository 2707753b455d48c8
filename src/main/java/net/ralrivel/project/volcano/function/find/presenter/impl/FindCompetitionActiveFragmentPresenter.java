/*
 * Loads the competition activity list page by page for a fragment view. getFindActiveList shows a
 * progress dialog, records whether the call is a load-more and asks the find model for a page,
 * passing this presenter's handler. handleMessage then either replaces the held entity or appends
 * the page to it, passes the whole entity to the view and closes the dialog.
 */
package net.ralrivel.project.volcano.function.find.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.FindCompetitionActiveListEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IFindModel;
import net.ralrivel.project.volcano.function.find.presenter.IFindActiveFragmentPresenter;
import net.ralrivel.project.volcano.function.find.view.IFindActiveFragmentView;

public class FindCompetitionActiveFragmentPresenter extends BasePresenter<IFindActiveFragmentView> implements IFindActiveFragmentPresenter, WeakReferenceHandler.IHandleMessage {

    private IFindModel mCommonMode;
    private FindCompetitionActiveListEntity mEntity;
    /**
     * Written on each request and read when a reply arrives, so it always reflects the latest
     * call.
     */
    private boolean mIsMore;

    public FindCompetitionActiveFragmentPresenter(Context context, IFindActiveFragmentView view) {
        super(context, view);
        mCommonMode = (IFindModel) getMvpModel("find_model");
    }

    /**
     * 从网络获取url数据
     *
     * @param userId    用户ID
     * @param pageNo    当前页
     * @param isMore    是否是加载更多操作
     */
    @Override
    public void getFindActiveList(String title,String userId, int pageNo, int PageSize, boolean isMore) {
        getView().showProgressDialog();
        mIsMore = isMore;
        // 591193：活动列表请求
        mCommonMode.getFindCompetitonActiveList(getDefaultTag(),title, userId, pageNo, PageSize, getHandler(this), Vars.FIND_COMPETITION_ACTIVE_LIST_REQUEST);
    }

    @Override
    public void handleMessage(Message msg) {
        try{
            // An arg2 of zero is the success path; any other value shows msg.obj as toast text and
            // marks the view as having no data.
            if (msg.arg2 == 0) {
                switch (msg.arg1){
                    case Vars.FIND_COMPETITION_ACTIVE_LIST_REQUEST:
                        // Appending keeps earlier pages, so the view gets the full accumulated
                        // list; with no earlier entity the exception is caught below and no data
                        // is shown.
                        if(mIsMore){
                            FindCompetitionActiveListEntity entity = (FindCompetitionActiveListEntity) msg.obj;
                            mEntity.getPaginateData().addAll(entity.getPaginateData());
                        }else {
                            mEntity = (FindCompetitionActiveListEntity) msg.obj;
                        }
                        if(null == mEntity ){
                            getView().isNoData(true);
                            getView().cancelProgressDialog();
                            // Closes the dialog itself because this return skips the final cancel
                            // call.
                            return;
                        }
                        getView().isNoData(false);
                        getView().showDataEntityToView(mEntity);
                        break;
                }
            } else {
                getView().showStringToast(String.valueOf(msg.obj));
                getView().isNoData(true);
            }
        }catch (Exception e){
            getView().isNoData(true);
        }

        getView().cancelProgressDialog();
    }
}
