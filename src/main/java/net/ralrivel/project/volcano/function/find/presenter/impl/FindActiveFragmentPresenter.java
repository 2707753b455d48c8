/*
 * Loads the discover tab's activity list page by page and passes it to a fragment view.
 * getFindActiveList shows a progress dialog and records whether the page should be appended. It
 * then asks the find model to post the result, tagged FIND_ACTIVE_LIST_REQUEST, to a handler that
 * calls handleMessage. handleMessage appends the page to mEntity or replaces it, then either
 * reports no data or sends the whole entity to the view. mIsMore is set when a request is made and
 * read when a reply arrives, so if a second request starts before the first reply comes back, the
 * first reply is merged using the second request's flag.
 */
package net.ralrivel.project.volcano.function.find.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.FindActiveListEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IFindModel;
import net.ralrivel.project.volcano.function.find.presenter.IFindActiveFragmentPresenter;
import net.ralrivel.project.volcano.function.find.view.IFindActiveFragmentView;

/**
 * 发现中活动列表的fragment
 *
 */
public class FindActiveFragmentPresenter extends BasePresenter<IFindActiveFragmentView>
        implements IFindActiveFragmentPresenter, WeakReferenceHandler.IHandleMessage {

    /**
     * Find model fetched from the base presenter under the "find_model" key; it runs the request
     * and posts the reply to the handler.
     */
    private IFindModel mCommonMode;
    /**
     * Holds every page received so far; appended pages go into its paginate list, so the view is
     * sent the same growing object.
     */
    private FindActiveListEntity mEntity;

    public FindActiveFragmentPresenter(Context context, IFindActiveFragmentView iFindActiveFragView) {
        super(context, iFindActiveFragView);
        mCommonMode = (IFindModel) getMvpModel("find_model");
    }

    @Override
    public void getFindActiveList(String title, String userId, int pageNo, int pageSize, boolean isMore) {
        getView().showProgressDialog();
        // Kept in a field because the result arrives later in handleMessage, which reads it to
        // choose between appending and replacing.
        mIsMore = isMore;
        mCommonMode.getFindActiveList(getDefaultTag(), title, userId, pageNo, pageSize, getHandler(this), Vars.FIND_ACTIVE_LIST_REQUEST);
    }

    /**
     * mIsMore 上下滑动的标识
     * true 先滑动 数据会叠加
     * false 后滑动 会刷新数据
     */
    private boolean mIsMore;

    @Override
    public void handleMessage(Message msg) {
        try {
            // An arg2 of 0 is handled as success and dispatched by request code in arg1; any other
            // value is treated as a failure whose msg.obj is shown as text.
            switch (msg.arg2) {
                case 0:
                    switch (msg.arg1) {
                        case Vars.FIND_ACTIVE_LIST_REQUEST:
                            // Appending assumes an earlier page already filled mEntity; if it is
                            // null, addAll throws, the catch below runs and the view is told there
                            // is no data.
                            if (mIsMore) {
                                FindActiveListEntity resultTrain = (FindActiveListEntity) msg.obj;
                                mEntity.getPaginateData().addAll(resultTrain.getPaginateData());
                            } else {
                                mEntity = (FindActiveListEntity) msg.obj;
                            }
                            // A null result in replace mode ends here; the early return skips the
                            // cancel at the end, so the dialog is cancelled before returning.
                            if (mEntity == null) {
                                getView().isNoData(true);
                                getView().cancelProgressDialog();
                                return;
                            }
                            getView().isNoData(false);
                            getView().sendEntityToView(mEntity);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    getView().showStringToast(String.valueOf(msg.obj));
                    getView().isNoData(true);
                    break;
            }
        } catch (Exception e) {
            // Any exception, such as a failed cast or a null page, is shown as an empty list; the
            // dialog is still cancelled below.
            getView().isNoData(true);
        }
        getView().cancelProgressDialog();
    }
}
