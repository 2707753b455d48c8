/*
 * Backs the discover tab's Q&A fragment and requests the list of question categories for the view.
 * getClassifyData sends the request with ASK_CATEGORY_LIST_REQUEST as its code and this presenter
 * as the handler callback. handleMessage picks the reply by msg.arg1. A QA list result is merged
 * into mEntity, appended when mIsMore is true and replaced otherwise. When arg2 is not 0, or when
 * an exception is caught, the view is not called.
 */
package net.ralrivel.project.volcano.function.find.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.List;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.AskClassifyEntity;
import net.ralrivel.project.corelib.entity.AskClassifyListEntity;
import net.ralrivel.project.corelib.entity.FindQAListEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IFindModel;
import net.ralrivel.project.volcano.function.find.presenter.IFindAnswerAndQuestionFragmentPresenter;
import net.ralrivel.project.volcano.function.find.view.IFindAnswerAndQuestionFragmentView;

/**
 * 发现中答疑与问答的fragment
 *
 */
public class FindAnswerAndQuestionFragmentPresenter extends BasePresenter<IFindAnswerAndQuestionFragmentView>
        implements IFindAnswerAndQuestionFragmentPresenter, WeakReferenceHandler.IHandleMessage {
    private Context mContext;
    private FindQAListEntity mEntity;

    public FindAnswerAndQuestionFragmentPresenter(Context context, IFindAnswerAndQuestionFragmentView iFindAnswerAndQuestionView) {
        super(context, iFindAnswerAndQuestionView);
        this.mContext = context;
    }

    /**
     * A field initializer runs after the super constructor returns, so getMvpModel is called only
     * once BasePresenter has been set up.
     */
    private IFindModel mCommonMode = (IFindModel) getMvpModel("find_model");

    @Override
    public void handleMessage(Message msg) {
        try{
        switch (msg.arg2) {
            case 0:
                switch (msg.arg1) {
                    case Vars.GET_QA_LIST_DATA:
                        // Appending needs mEntity to be set by an earlier load; if it is null, the
                        // exception is swallowed by the empty catch below.
                        if (mIsMore) {
                            FindQAListEntity resultTrain = (FindQAListEntity) msg.obj;
                            mEntity.getPaginateData().addAll(resultTrain.getPaginateData());
                        } else {
                            mEntity = (FindQAListEntity) msg.obj;
                        }
                        break;
                    case Vars.ASK_CATEGORY_LIST_REQUEST:
                        AskClassifyListEntity entity = (AskClassifyListEntity) msg.obj;
                        // Both the entity and its paginate list are checked, so onGetClassifySuc
                        // only ever receives a non-null list; otherwise nothing is shown.
                        if (entity != null) {
                            List<AskClassifyEntity> list = entity.getPaginateData();
                            if (list != null) {
                                getView().onGetClassifySuc(list);
                            }

                        }
                        break;
                    default:
                        break;
                }
            default:
                break;

        }}catch(Exception ex){
        }
    }
    /**
     * mIsMore true 时新数据追加到已有列表
     */
    private boolean mIsMore;

    @Override
    public void getClassifyData(String userId) {
        // No progress dialog is shown for this request, and handleMessage does not dismiss one.
        mCommonMode.classifyData(getDefaultTag(), userId, getHandler(this), Vars.ASK_CATEGORY_LIST_REQUEST);
    }

}
