/*
 * Loads the pages of labels offered when asking a question and passes them to the view's adapter.
 * getLabelUrlData records the append flag, shows a progress dialog and asks the find model to post
 * the result back to handleMessage, tagged FIND_QA_CONTENT_ADD_LABEL_REQUEST. handleMessage
 * appends the page to mLabelEntity or replaces it, then sends the whole entity to the view through
 * sendAdapterData. The dialog is dismissed at the end of every message handled.
 */
package net.ralrivel.project.volcano.function.find.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.FindAddQuestionLabelEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IFindModel;
import net.ralrivel.project.volcano.function.find.presenter.IFindAskQuestionLabelActivityPresenter;
import net.ralrivel.project.volcano.function.find.view.IFindAskQuestionLabelActivityView;

/**
 * 提问的标签
 */
public class FindAskQuestionLabelActivityPresenter extends BasePresenter<IFindAskQuestionLabelActivityView>
        implements IFindAskQuestionLabelActivityPresenter, WeakReferenceHandler.IHandleMessage {
    private Context mContext;

    public FindAskQuestionLabelActivityPresenter(Context context, IFindAskQuestionLabelActivityView iFindAskQuestionView) {
        super(context, iFindAskQuestionView);
        this.mContext = context;
    }

    private IFindModel mCommonMode = (IFindModel) getMvpModel("find_model");
    /**
     * Collects label pages across calls; after each page the view receives this same object, not
     * just the new page.
     */
    private FindAddQuestionLabelEntity mLabelEntity;

    @Override
    public void getLabelUrlData(int pageNo, int pageSize, boolean isMore) {
        // Set before the request so that handleMessage can read it when the result arrives.
        mIsMore = isMore;
        getView().showProgressDialog();
        mCommonMode.getAddQuestionLabelData(getDefaultTag(), pageNo, pageSize, getHandler(this), Vars.FIND_QA_CONTENT_ADD_LABEL_REQUEST);
    }

    /**
     * 执行完从后台将数据存好后执行该方法 把数据传到adapter
     */
    @Override
    public void sendAdapterData(FindAddQuestionLabelEntity entity) {
        getView().initUrlData(entity);
    }

    /**
     * mIsMore true 时新数据追加到已有列表 false 时替换
     */
    private boolean mIsMore;

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.arg2) {
                case 0:
                    switch (msg.arg1) {
                        case Vars.FIND_QA_CONTENT_ADD_LABEL_REQUEST:
                            if (mIsMore && mLabelEntity != null) {
                                FindAddQuestionLabelEntity resultTrain = (FindAddQuestionLabelEntity) msg.obj;
                                // Appending needs mLabelEntity to have been set by an earlier
                                // load; otherwise the result is held as in replace mode.
                                mLabelEntity.getPaginateData().addAll(resultTrain.getPaginateData());
                            } else {
                                mLabelEntity = (FindAddQuestionLabelEntity) msg.obj;
                            }
                            // Called in both modes, so in replace mode a null result is passed to
                            // initUrlData as null.
                            sendAdapterData(mLabelEntity);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    // Only a toast is shown; the label data already held and shown is left as it
                    // was.
                    getView().showStringToast(String.valueOf(msg.obj));
                    break;
            }
        } catch (Exception ex) {
        }

        // Placed after the try so that the dialog is dismissed even when the empty catch swallows
        // an exception.
        getView().dismissProgressDialog();
    }
}
