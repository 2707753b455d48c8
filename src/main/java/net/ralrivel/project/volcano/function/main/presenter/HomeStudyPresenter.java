/*
 * Drives the home study view. It loads the user's study goals and loads or removes study red-dot
 * markers through the shared study model. The goal request is answered in this class's
 * handleMessage, which expands one goal record into display rows, one row for each target the
 * record sets above zero. Each red-dot call uses its own anonymous callback instead, and a
 * successful removal can chain into a fresh red-dot load. In every reply, an arg2 of zero means
 * success.
 */
package net.ralrivel.project.volcano.function.main.presenter;

import android.content.Context;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.StudyGoalList;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IStudyModel;
import net.ralrivel.project.volcano.function.main.view.IHomeStudyView;

import org.json.JSONObject;

public class HomeStudyPresenter extends BasePresenter<IHomeStudyView> implements IHomeStudyPresenter, WeakReferenceHandler.IHandleMessage {

    /**
     * The model is fetched straight from the MvpModelManager singleton under "study_model", not
     * through the base-class lookup that the list presenters use.
     */
    private IStudyModel mStudyModel = (IStudyModel) MvpModelManager.getInstance().getMvpModel("study_model");

    public HomeStudyPresenter(Context context, IHomeStudyView view) {
        super(context, view);
    }

    /**
     * 获取学习目标
     *
     */
    @Override
    public void loadStudyGoalGet() {
        // The handler wraps this presenter, so the reply lands in handleMessage with arg1 set to
        // the goal request constant.
        mStudyModel.studyGoalGet(Vars.STUDY_USER_STUDY_GOAL_GET_REQUEST, getDefaultTag(), getCurrentUserId(), getHandler(this));
    }


    @Override
    public void removeStudyRedDot(int type, final boolean reloadData) {
        // The callback captures type and reloadData, so both must stay effectively final. On
        // success with reloadData true, it chains into loadStudyRedDot for the same type and the
        // current user.
        mStudyModel.removeStudyRedDot(getDefaultTag(), type, getCurrentUserId(), getHandler(new WeakReferenceHandler.IHandleMessage() {

            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 == 0) {
                    // 刷新红点
                    if (reloadData) {
                        loadStudyRedDot(type, getCurrentUserId());
                    }
                } else {
                    // String.valueOf turns a null obj into the text "null" instead of throwing.
                    getView().onRemoveStudyRedDotFailed(String.valueOf(msg.obj));
                }
            }
        }));
    }

    @Override
    public void loadStudyRedDot(int type, String userId) {
        // Success hands the JSONObject in obj to onLoadStudyRedDotSucc, and failure passes obj as
        // text to onLoadStudyRedDotFailed.
        mStudyModel.loadStudyRedDot(getDefaultTag(), userId, getHandler(new WeakReferenceHandler.IHandleMessage() {

            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 == 0) {
                    // 刷新红点
                    getView().onLoadStudyRedDotSucc((JSONObject) msg.obj);
                } else {
                    getView().onLoadStudyRedDotFailed(String.valueOf(msg.obj));
                }
            }
        }));
    }

    @Override
    public void handleMessage(Message msg) {
        // Replies that arrive after the view is gone are dropped.
        if(getView() == null){
            return;
        }
        // Only the goal request is handled here, because the red-dot calls answer through their
        // own callbacks.
        switch (msg.arg1){
            case Vars.STUDY_USER_STUDY_GOAL_GET_REQUEST:
                // On success, obj holds a single goal record, which this block expands into
                // display rows.
                if (msg.arg2 == 0) {
                    StudyGoalList.PaginateDataBean customModel = (StudyGoalList.PaginateDataBean)msg.obj;
                    // A null record tells the view there is no data and stops here. Otherwise the
                    // view is told that data exists before the rows are built.
                    if (customModel == null) {
                        getView().getNullData(true);
                        return;
                    } else {
                        getView().getNullData(false);
                    }

                    // Rows are appended in a fixed order: credit, score, class hour, course
                    // speaker, answers, live speaker, then knowledge upload. A target of zero or
                    // less leaves its row out, so a record with credit 10, class hour 20 and every
                    // other target zero yields two rows, credit then class hour.
                    List<StudyGoalList.PaginateDataBean> mdata = new ArrayList<>();

                    if (customModel.getCredit() > 0.0) {
                        // Each row pairs the user's progress, set as current target, with the
                        // goal, set as target count, and adds a title, a colour and a unit label.
                        StudyGoalList.PaginateDataBean item_b = new StudyGoalList.PaginateDataBean();
                        item_b.setCurrentTargetTitle("学分目标");
                        item_b.setCurrentTarget(customModel.getUserCredit());
                        item_b.setCurrentTargetCount(customModel.getCredit());
                        item_b.setColor("#FC6C69");
                        item_b.setCurrentTargetNumTitle("学分");
                        mdata.add(item_b);
                    }

                    if (customModel.getScore() > 0 ) {
                        StudyGoalList.PaginateDataBean item_b = new StudyGoalList.PaginateDataBean();
                        // The score row's title and unit come from the current user's score name,
                        // so UserManager must have a current user when this runs.
                        item_b.setCurrentTargetTitle(UserManager.getInstance().getCurrentUser().getScoreName() + "目标");
                        item_b.setCurrentTarget(customModel.getUserScore());
                        item_b.setCurrentTargetCount(customModel.getScore());
                        item_b.setColor("#FDA543");
                        item_b.setCurrentTargetNumTitle(UserManager.getInstance().getCurrentUser().getScoreName());
                        mdata.add(item_b);
                    }

                    if (customModel.getClassHour() > 0.0 ) {
                        StudyGoalList.PaginateDataBean item_b = new StudyGoalList.PaginateDataBean();
                        item_b.setCurrentTargetTitle("学时目标");
                        item_b.setCurrentTarget(customModel.getUserClassHour());
                        item_b.setCurrentTargetCount(customModel.getClassHour());
                        item_b.setColor("#599AF5");
                        item_b.setCurrentTargetNumTitle("时长");
                        mdata.add(item_b);
                    }

                    if (customModel.getCourseSpeakerCount() > 0) {
                        StudyGoalList.PaginateDataBean item_b = new StudyGoalList.PaginateDataBean();
                        item_b.setCurrentTargetTitle("课程主讲");
                        item_b.setCurrentTarget(customModel.getUserCourseSpeakerCount());
                        item_b.setCurrentTargetCount(customModel.getCourseSpeakerCount());
                        item_b.setColor("#77D18C");
                        item_b.setCurrentTargetNumTitle("门教");
                        mdata.add(item_b);
                    }

                    if (customModel.getAnswerCount() > 0) {
                        StudyGoalList.PaginateDataBean item_b = new StudyGoalList.PaginateDataBean();
                        item_b.setCurrentTargetTitle("回答问题");
                        item_b.setCurrentTarget(customModel.getUserAnswerCount());
                        item_b.setCurrentTargetCount(customModel.getAnswerCount());
                        item_b.setColor("#FC885E");
                        item_b.setCurrentTargetNumTitle("个数");
                        mdata.add(item_b);
                    }

                    if (customModel.getLiveSpeakerCount() > 0) {
                        StudyGoalList.PaginateDataBean item_b = new StudyGoalList.PaginateDataBean();
                        item_b.setCurrentTargetTitle("直播主讲");
                        item_b.setCurrentTarget(customModel.getLiveSpeaker());
                        item_b.setCurrentTargetCount(customModel.getLiveSpeakerCount());
                        item_b.setColor("#9086DE");
                        item_b.setCurrentTargetNumTitle("次数");
                        mdata.add(item_b);
                    }

                    if (customModel.getKnowledgeUploadCount() > 0) {
                        StudyGoalList.PaginateDataBean item_b = new StudyGoalList.PaginateDataBean();
                        item_b.setCurrentTargetTitle("上传知识");
                        item_b.setCurrentTarget(customModel.getUserKnowledgeUploadCount());
                        item_b.setCurrentTargetCount(customModel.getKnowledgeUploadCount());
                        item_b.setColor("#23C3D9");
                        item_b.setCurrentTargetNumTitle("个数");
                        mdata.add(item_b);
                    }

                    // The same list is stored on the record and also passed alongside it, and it
                    // is empty when no target is above zero.
                    customModel.setSubList(mdata);
                    getView().setStudyGoalGetView(customModel, mdata);
                }
                break;
        }
    }

}
