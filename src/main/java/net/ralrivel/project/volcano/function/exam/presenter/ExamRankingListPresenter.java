/*
 * Loads an exam ranking page through two chained requests: first the current user's own ranking
 * entry with no paging, then the requested page of the full list. The own entry is marked as the
 * current user and is put at the head of the first page only. A loading dialog is shown before the
 * first request and cancelled on either failure or after the second reply. The view receives
 * either the merged entity or the failure message.
 */
package net.ralrivel.project.volcano.function.exam.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.RankingListEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IExamModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.exam.view.IExamRankingListView;

/**
 * function:考试排行榜
 */
public class ExamRankingListPresenter extends BasePresenter<IExamRankingListView> implements IExamRankingListPresenter {
    private final IExamModel mExamModel;

    public ExamRankingListPresenter(Context context, IExamRankingListView view) {
        super(context, view);
        // The exam model is fetched from the base presenter by the "exam_model" key and cast; both
        // ranking requests go through it.
        mExamModel = (IExamModel) getMvpModel("exam_model");
    }

    @Override
    public void getRankingList(final String taskId, final String trainTaskId, final int pageNo, final int pageSize) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        WeakReferenceHandler.IHandleMessage rankingHandler = new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                // An arg2 of 0 marks success with the parsed entry in obj. Any other value carries
                // an error string in obj, and in that case the page request is never sent.
                if (msg.arg2 == 0) {
                    final RankingListEntity.PaginateData myRankingEntity = (RankingListEntity.PaginateData) msg.obj;
                    if (myRankingEntity != null) {
                        myRankingEntity.setMe(true);
                        myRankingEntity.setUserId(ExamRankingListPresenter.this.getCurrentUserId());
                    }
                    mExamModel.getRankingList(ExamRankingListPresenter.this.getDefaultTag(), null, taskId, trainTaskId, pageNo, pageSize, RankingListEntity.class, ExamRankingListPresenter.this.getHandler(new WeakReferenceHandler.IHandleMessage() {
                        @Override
                        public void handleMessage(Message msg) {
                            LoadingProgressDialog.cancelLoadingDialog();
                            if (msg.arg2 == 0) {
                                RankingListEntity entity = (RankingListEntity) msg.obj;
                                // Example: pageNo 1 with a page [A, B] and own entry M gives [M,
                                // A, B], while pageNo 2 leaves the page unchanged; pageNo 0 or
                                // below also counts as the first page. A null own entry or a null
                                // page list skips the insert.
                                if (entity != null && entity.getPaginateData() != null && pageNo <= 1 && myRankingEntity != null) {
                                    entity.getPaginateData().add(0, myRankingEntity);
                                }
                                ExamRankingListPresenter.this.getView().onGetRankingListSucc(entity);
                            } else {
                                ExamRankingListPresenter.this.getView().onGetRankingListFailed((String) msg.obj);
                            }
                        }
                    }));
                } else {
                    LoadingProgressDialog.cancelLoadingDialog();
                    ExamRankingListPresenter.this.getView().onGetRankingListFailed((String) msg.obj);
                }
            }
        };
        // This first request passes the current user id with pageNo and pageSize of -1 and parses
        // into PaginateData, which gives the single own entry. The follow-up request passes null
        // for the user and uses the caller's paging.
        mExamModel.getRankingList(ExamRankingListPresenter.this.getDefaultTag(), getCurrentUserId(), taskId, trainTaskId, -1, -1, RankingListEntity.PaginateData.class, getHandler(rankingHandler));

    }
}
