/*
 * Loads one page of study goals, turns each goal into the rows its list item shows, and keeps
 * every page loaded so far. loadStudyGoalList stores the paging flag, shows the progress dialog
 * and sends request 591301 with this presenter as the reply handler. handleMessage fills each
 * goal's subList through goalRows and addRow, appends the page to the kept list or replaces it,
 * and then tells the view to show either the data or the empty state.
 */
package net.ralrivel.project.volcano.function.study.presenter;

import android.content.Context;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.StudyGoalList;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IStudyModel;
import net.ralrivel.project.volcano.function.study.view.IStudyTargetView;

/**
 * 学习目标列表：取一页目标，为每个目标按学习首页的方式生成各项（目标大于 0 的才有一项）
 */
public class StudyTargetPresenter extends BasePresenter<IStudyTargetView> implements IStudyTargetPresenter, WeakReferenceHandler.IHandleMessage {

    /**
     * Fetched from the model manager by its key once, when the presenter is constructed.
     */
    private IStudyModel mStudyModel = (IStudyModel) MvpModelManager.getInstance().getMvpModel("study_model");
    /**
     * Every goal loaded since the last first-page load; this list, not the latest page alone, is
     * what the view receives.
     */
    private StudyGoalList mEntity;
    /**
     * Set by each load call and read by the reply, so a reply follows the flag of the most recent
     * call.
     */
    private boolean mIsMore;

    public StudyTargetPresenter(Context context, IStudyTargetView view) {
        super(context, view);
    }

    @Override
    public void loadStudyGoalList(int pageNo, int pageSize, boolean isMore) {
        mIsMore = isMore;
        getView().showProgressDialog();
        // The same id 591301 comes back in msg.arg1, and handleMessage uses it to pick out this
        // reply.
        mStudyModel.studyGoalList(591301, getDefaultTag(), getCurrentUserId(), pageNo, pageSize, getHandler(this));
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // An arg2 of 0 means success; otherwise obj carries the error text, which is shown as
            // a toast.
            if (msg.arg2 == 0) {
                if (591301 == msg.arg1 && msg.obj != null) {
                    StudyGoalList entity = (StudyGoalList) msg.obj;
                    if (entity.getPaginateData() != null) {
                        for (StudyGoalList.PaginateDataBean goal : entity.getPaginateData()) {
                            goal.setSubList(goalRows(goal));
                        }
                    }
                    // When isMore is set and an earlier page is kept, the new page is appended;
                    // any other reply, including paging before any data has arrived, replaces the
                    // kept list.
                    if (mIsMore && mEntity != null) {
                        if (entity.getPaginateData() != null) {
                            mEntity.getPaginateData().addAll(entity.getPaginateData());
                        }
                    } else {
                        mEntity = entity;
                    }
                    if (mEntity.getPaginateData() == null || mEntity.getPaginateData().size() <= 0) {
                        getView().showNoData(true);
                    } else {
                        getView().showNoData(false);
                        getView().getDataToView(mEntity);
                    }
                }
            } else {
                getView().showStringToast(String.valueOf(msg.obj));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after success, failure and any caught exception alike, so the view's loading state
        // always ends.
        getView().dismissProgressDialog();
    }

    /**
     * 与学习首页的学习目标相同的各项、顺序与颜色
     */
    private List<StudyGoalList.PaginateDataBean> goalRows(StudyGoalList.PaginateDataBean goal) {
        List<StudyGoalList.PaginateDataBean> rows = new ArrayList<>();
        String scoreName = getCurrentUser().getScoreName();
        // There are seven candidates in a fixed order, and addRow drops each one whose target is 0
        // or less. Example: a credit target of 10 with 4 earned and a score target of 0 give one
        // credit row showing 4 of 10 and no score row.
        addRow(rows, "学分目标", goal.getUserCredit(), goal.getCredit(), "#FC6C69", "学分");
        addRow(rows, scoreName + "目标", goal.getUserScore(), goal.getScore(), "#FDA543", scoreName);
        addRow(rows, "学时目标", goal.getUserClassHour(), goal.getClassHour(), "#599AF5", "时长");
        addRow(rows, "课程主讲", goal.getUserCourseSpeakerCount(), goal.getCourseSpeakerCount(), "#77D18C", "门教");
        addRow(rows, "回答问题", goal.getUserAnswerCount(), goal.getAnswerCount(), "#FC885E", "个数");
        addRow(rows, "直播主讲", goal.getLiveSpeaker(), goal.getLiveSpeakerCount(), "#9086DE", "次数");
        addRow(rows, "上传知识", goal.getUserKnowledgeUploadCount(), goal.getKnowledgeUploadCount(), "#23C3D9", "个数");
        return rows;
    }

    /**
     * Each row reuses the goal bean type with only the title, done value, target, colour and unit
     * filled in.
     */
    private static void addRow(List<StudyGoalList.PaginateDataBean> rows, String title, double done, double target, String color, String unit) {
        if (target <= 0) {
            return;
        }
        StudyGoalList.PaginateDataBean row = new StudyGoalList.PaginateDataBean();
        row.setCurrentTargetTitle(title);
        row.setCurrentTarget(done);
        row.setCurrentTargetCount(target);
        row.setColor(color);
        row.setCurrentTargetNumTitle(unit);
        rows.add(row);
    }
}
