/*
 * Drives the message screen, whose tabs are numbered 1 for to-do tasks, 2 for announcements and 3
 * for system messages, plus one-off checks for votes, questionnaires, projects and exams. Each
 * request method passes the setting model a request code and this presenter's handler, and
 * handleMessage routes each reply by that code in arg1. A list reply is merged into or replaces a
 * kept entity, which is stored into the shared mTotalEntity and pushed to the view through
 * getPresenterData with its tab number. Action replies reset the title bar through setTitleState;
 * its first three flags are set one at a time, in the order to-do, announcement, system.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.MessageTodoTaskListEntity;
import net.ralrivel.project.corelib.entity.ProjectCheckEntity;
import net.ralrivel.project.corelib.entity.SettingMineMessageAnnouncementEntity;
import net.ralrivel.project.corelib.entity.SettingMineMessageSystemEntity;
import net.ralrivel.project.corelib.entity.SettingMineMessageTotalEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.volcano.function.setting.presenter.IMineMessageActivityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineMessageActivityView;

import org.json.JSONObject;

/**
 * One handler serves every request on this screen, dispatched by the request code in arg1. A
 * single mWhichTab is shared across the three tabs; the load-more flag is kept per tab.
 */
public class MineMessageActivityPresenter extends BasePresenter<IMineMessageActivityView> implements
        IMineMessageActivityPresenter, WeakReferenceHandler.IHandleMessage {

    /**是哪一个界面接口回调过来*/
    private int                   mWhichTab              = 0;
    /**公告Entity*/
    private SettingMineMessageAnnouncementEntity mAnnouncementEntity;
    /**公共Entity*/
    private SettingMineMessageTotalEntity        mTotalEntity;
    /**系统消息Entity*/
    private SettingMineMessageSystemEntity       mSystemEntity;
    /**待办任务Entity*/
    private MessageTodoTaskListEntity           mTodoTaskListEntity;
    /**消息Model*/
    private ISettingModel         mCommonMode;
    /**当前上下文*/
    private Context               mContext;
    /**
     * Set by checkToDoQuestionnaire and read back when the check reply arrives, so the view learns
     * which questionnaire the answer is for. A second check sent before the first reply overwrites
     * it.
     */
    private String                mQuestionnaireId;

    /**是否更新（加载更多、下拉刷新）, one flag per tab, indexed by the mWhichTab value*/
    private final boolean[]       mIsMore                = new boolean[4];

    /**
     * MineMessageActivityPresenter
     * @param context 当前上下文
     * @param v 当前视图View
     */
    public MineMessageActivityPresenter(Context context, IMineMessageActivityView v) {
        super(context, v);
        // Every request on this screen goes through this one model, which is looked up by key and
        // cast.
        mCommonMode = (ISettingModel) getMvpModel("setting_model");
        mContext = context;
        // Created up front so that the send methods can set its parts without first checking it
        // for null.
        mTotalEntity = new SettingMineMessageTotalEntity();
    }

    /**
     * 获取公告数据
     * @param pageNo 分页参数
     * @param pageSize 分页参数
     * @param isMore 是否是加载更多
     */
    @Override
    public void getAnnouncementData(int pageNo, int pageSize, boolean isMore) {
        // The flag is stored before the request because handleMessage reads mIsMore[2] when the
        // reply comes back.
        mWhichTab = 2;
        getView().showProgressDialog();
        mIsMore[2] = isMore;
        // Unlike the system and to-do requests, this one takes its user id from getCurrentUserId()
        // rather than from the caller.
        mCommonMode.getMessageAnnouncementData(getDefaultTag(), getCurrentUserId(), pageNo, pageSize,
                getHandler(this), Vars.VOLBEACON_MINE_SETTING_MESSAGE_LIST_REQUEST);
    }

    /**
     * 拿到所有数据后，发送给adapter
     * @param entity 数据源模型
     */
    @Override
    public void sendAdapterAnnouncementData(SettingMineMessageAnnouncementEntity entity) {
        mTotalEntity.setAnnouncementEntity(entity);
        // The whole shared entity is sent, not just the announcements, and type 2 tells the view
        // which part changed. The to-do and system methods use 1 and 3 the same way.
        sendEntityToView(mTotalEntity, 2);
    }

    /**
     * 拿到所有数据后，发送给adapter
     * @param entity 数据源模型
     */
    @Override
    public void sendAdapterSystemData(SettingMineMessageSystemEntity entity) {
        mTotalEntity.setSystemEntity(entity);
        sendEntityToView(mTotalEntity, 3);
    }

    /**
     *  获取系统消息列表数据
     * @param userId 用户id
     * @param pageNo pageNo 分页参数
     * @param pageSize pageSize 分页参数
     * @param isMore 是否是加载更多
     */
    @Override
    public void getSystemMessageData(String userId, int pageNo, int pageSize, boolean isMore) {
        // Only the load-more flag is read back on reply; mWhichTab is just overwritten on each
        // list request.
        mIsMore[3] = isMore;
        mWhichTab = 3;
        getView().showProgressDialog();
        mCommonMode.getSystemMessageData(getDefaultTag(), userId, pageNo, pageSize, getHandler(this),
                Vars.SETTING_MINE_MESSAGE_SYSTEM_REQUEST);

    }

    /**
     * 消息改变为已读状态
     * @param systemMessageIds 多个消息ID，以逗号隔开
     */
    @Override
    public void changeSystemMessageState(String systemMessageIds) {
        getView().showProgressDialog();
        // The reply comes back under SETTING_MINE_CHANGE_MESSAGE_SYSTEM_STATE_REQUEST. On success
        // it resets the system title state and asks the view to refresh its message count.
        mCommonMode.changeSystemMessageState(getDefaultTag(), systemMessageIds, getHandler(this),
                Vars.SETTING_MINE_CHANGE_MESSAGE_SYSTEM_STATE_REQUEST);
    }

    /**
     * 拿到所有数据后，发送给view
     * @param totalEntity 数据源模型
     * @param type 数据类型
     */
    @Override
    public void sendEntityToView(SettingMineMessageTotalEntity totalEntity, int type) {
        // Every list result reaches the view through this single call, so the view must branch on
        // type to tell the tabs apart.
        getView().getPresenterData(totalEntity, type);
    }

    /**
     * 批量删除系统消息
     * @param systemMessageIds 多个消息ID，以逗号隔开
     */
    @Override
    public void deleteBatchSystemMessage(String systemMessageIds) {
        getView().showProgressDialog();
        // On success the reply resets the system title state. On failure it only toasts the error
        // text.
        mCommonMode.deleteBatchSystemMessage(getDefaultTag(), systemMessageIds, getHandler(this),
                Vars.SETTING_MINE_DELETE_MESSAGE_SYSTEM_REQUEST);
    }

    /**
     * 获取待办任务列表
     * @param userId 用户id
     * @param pageNo 分页参数
     * @param pageSize 分页参数
     * @param isMore 是否是加载更多
     */
    @Override
    public void getTodoTaskList(String userId, int pageNo, int pageSize, boolean isMore) {
        mWhichTab = 1;
        // Index 1 is the to-do slot, and it is read in the MESSAGE_GET_TODO_TASK_LIST_REQUEST
        // case.
        mIsMore[1] = isMore;
        getView().showProgressDialog();
        mCommonMode.getTodoTaskList(getDefaultTag(), userId, pageNo, pageSize, getHandler(this),
                Vars.MESSAGE_GET_TODO_TASK_LIST_REQUEST);
    }

    /**
     * 拿到所有数据后，发送给adapter
     * @param entity 数据源模型
     */
    @Override
    public void sendAdapterTodoData(MessageTodoTaskListEntity entity) {
        mTotalEntity.setTodoTaskListEntity(entity);
        sendEntityToView(mTotalEntity, 1);
    }

    /**
     * 更新待办任务状态为已读
     * @param scheduleId 待办任务的id
     */
    @Override
    public void updateTodoMessageFlag(String scheduleId) {
        // No progress dialog is shown here, but handleMessage still shows it and then dismisses it
        // when the reply arrives.
        mCommonMode.updateTodoMessageFlag(getDefaultTag(), scheduleId, getHandler(this),
                Vars.UPDATE_TODO_MESSAGE_FLAG_REQUEST);
    }

    /**
     * 检查投票是否可以提交
     * @param userId 用户id
     * @param voteId 投票id
     */
    @Override
    public void checkVoteCommit(String userId, String voteId) {
        getView().showProgressDialog();
        // The reply is judged on both arg2 and the detailCode entry in the message's Bundle; see
        // the CHECK_VOTE_COMMIT_REQUEST case.
        mCommonMode.checkVoteCommit(getDefaultTag(), userId, voteId, getHandler(this),
                Vars.CHECK_VOTE_COMMIT_REQUEST);
    }

    /**
     * 验证问卷
     * @param questionnaireId 问卷id
     */
    @Override
    public void checkToDoQuestionnaire(String questionnaireId) {
        getView().showProgressDialog();
        // The id is stored before the request so the reply handler can pass it back to the view.
        mQuestionnaireId = questionnaireId;
        mCommonMode.checkToDoTaskQuestionnaire(getDefaultTag(), questionnaireId, getHandler(this),
                Vars.TODO_TASK_CHECK_QUESTIONNAIRE_QUESTION);
    }

    //判断项目是否已经被编辑
    @Override
    public void checkProjectIsEditing(String projectId) {
        getView().showProgressDialog();
        // The reply is handed to the view as a ProjectCheckEntity in the PROJECT_CHECK_REQUEST
        // case.
        mCommonMode.checkProjectIsEditing(getDefaultTag(), projectId, getHandler(this),
                Vars.PROJECT_CHECK_REQUEST);
    }

    /**
     * 删除全部待办消息
     * @param userId 用户id
     */
    @Override
    public void deleteAllToDoMessage(String userId) {
        getView().showProgressDialog();
        // On success the kept to-do list is emptied and the to-do title state is reset. On failure
        // only the error is toasted.
        mCommonMode.deleteAllToDoMessage(getDefaultTag(), userId, getHandler(this), Vars.SETTING_MESSAGE_DELETE_TODO_MESSAGE);
    }

    /**
     * 设置全部待办消息为已读
     * @param userId 用户id
     */
    @Override
    public void setAllReadToDoMessage(String userId) {
        getView().showProgressDialog();
        mCommonMode.setAllReadToDoMessage(getDefaultTag(), userId, getHandler(this),
                Vars.SETTING_MESSAGE_SET_READ_TODO_MESSAGE);
    }

    /**
     * 设置全部公告消息为已读
     * @param userId 用户id
     */
    @Override
    public void setAllReadAnnouncementMessage(String userId) {
        getView().showProgressDialog();
        // On success the announcement title state is reset, with the second flag set; the kept
        // announcement list is not touched.
        mCommonMode.setAllReadAnnouncementMessage(getDefaultTag(), userId, getHandler(this),
                Vars.SETTING_MESSAGE_SET_READ_ANNOUNCEMENGT_MESSAGE);
    }

    /**
     * 删除所有系统消息
     * @param userId 用户id
     */
    @Override
    public void deleteAllSystemMessage(String userId) {
        getView().showProgressDialog();
        // On success the system list kept in mTotalEntity is cleared and the system title state is
        // reset.
        mCommonMode.deleteAllSystemMessage(getDefaultTag(), userId, getHandler(this),
                Vars.SETTING_MESSAGE_DELETE_SYSTEM_MESSAGE);
    }

    /**
     * 设置系统消息为已读
     * @param userId 用户id
     */
    @Override
    public void setAllReadSystemMessage(String userId) {
        getView().showProgressDialog();
        mCommonMode.setAllReadSystemMessage(getDefaultTag(), userId, getHandler(this),
                Vars.SETTING_MESSAGE_SET_READ_SYSTEM_MESSAGE);
    }

    /**
     * 检查考试
     * @param examId 考试id
     */
    @Override
    public void checkExam(String examId) {
        getView().showProgressDialog();
        mCommonMode.checkExam(getDefaultTag(), examId, getHandler(this), Vars.CHECK_EXAM_REQUEST);
    }

    /**
     * 消息 --参加考试
     * @param examId 考试id
     */
    @Override
    public void messageCheckExam(String examId) {
        getView().showProgressDialog();
        // Sends the same model call as checkExam, with a different request code. That code makes
        // handleMessage answer with checkMessageExam instead of checkExam.
        mCommonMode.checkExam(getDefaultTag(), examId, getHandler(this), Vars.CHECK_EXAM_MESSAGE_REQUEST);
    }

    /**
     * 获取网络请求后返回数据
     *
     * @param msg message
     */
    /** Shows an error reply's message; whether the reply was one (arg2 other than 0). */
    private boolean showsError(Message msg) {
        // Returns false when arg2 is 0, meaning success. Otherwise it toasts msg.obj as text and
        // returns true, so the caller can break out of its case.
        if (msg.arg2 == 0) {
            return false;
        }
        getView().showErrorToast(String.valueOf(msg.obj));
        return true;
    }

    @Override
    public void handleMessage(Message msg) {

        // The dialog is shown for every reply, including replies to updateTodoMessageFlag, which
        // never showed it. It is dismissed at the end, or by the null-list early returns.
        getView().showProgressDialog();

        try {
            // arg2 is not checked globally; the list cases do not look at it, so an error
            // reply for a list can be cast as data and end in the catch.
            switch (msg.arg1) {
                case Vars.VOLBEACON_MINE_SETTING_MESSAGE_LIST_REQUEST:

                    // Each tab keeps its own load-more flag, so another tab's request does not
                    // change how this reply is merged or replaced.
                    if (mIsMore[2]) {
                        SettingMineMessageAnnouncementEntity entity = (SettingMineMessageAnnouncementEntity) msg.obj;
                        // Merging needs an earlier full load. If mAnnouncementEntity is still
                        // null, addAll throws, and the outer catch toasts msg.obj.
                        mAnnouncementEntity.getPaginateData().addAll(entity.getPaginateData());
                    }
                    else {
                        mAnnouncementEntity = (SettingMineMessageAnnouncementEntity) msg.obj;
                    }

                    // A null reply sets the announcement title state (second flag) and returns.
                    // The final dismiss is skipped, so it is done here instead.
                    if (mAnnouncementEntity == null) {
                        getView().dismissProgressDialog();
                        getView().setTitleState(false, true, false, false, false);
                        return;
                    }
                    sendAdapterAnnouncementData(mAnnouncementEntity);
                    break;
                // Follows the same merge-or-replace rule as the announcement case, using flag
                // index 1 and the to-do entity.
                case Vars.MESSAGE_GET_TODO_TASK_LIST_REQUEST:
                    if (mIsMore[1]) {
                        MessageTodoTaskListEntity entity = (MessageTodoTaskListEntity) msg.obj;
                        mTodoTaskListEntity.getPaginateData().addAll(entity.getPaginateData());
                    }
                    else {
                        // A fresh load replaces the entity, dropping any pages merged into it
                        // before.
                        mTodoTaskListEntity = (MessageTodoTaskListEntity) msg.obj;
                    }

                    // A null to-do reply sets the first flag and returns after dismissing the
                    // dialog itself.
                    if (mTodoTaskListEntity == null) {
                        getView().dismissProgressDialog();
                        getView().setTitleState(true, false, false, false, false);
                        return;
                    }
                    sendAdapterTodoData(mTodoTaskListEntity);
                    break;
                // Follows the same rule with flag index 3. A null reply sets the third flag, the
                // system tab's.
                case Vars.SETTING_MINE_MESSAGE_SYSTEM_REQUEST:
                    if (mIsMore[3]) {
                        SettingMineMessageSystemEntity messageSystemEntity = (SettingMineMessageSystemEntity) msg.obj;
                        mSystemEntity.getPaginateData().addAll(messageSystemEntity.getPaginateData());
                    }
                    else {
                        mSystemEntity = (SettingMineMessageSystemEntity) msg.obj;
                    }

                    if (mSystemEntity == null) {
                        getView().dismissProgressDialog();
                        getView().setTitleState(false, false, true, false, false);
                        return;
                    }
                    sendAdapterSystemData(mSystemEntity);
                    break;
                // In the action cases below, an error is toasted and the title bar is left alone.
                // On success setTitleState is called with its last two flags true, whereas the
                // null list cases above pass false for both.
                case Vars.SETTING_MINE_DELETE_MESSAGE_SYSTEM_REQUEST:
                    if (showsError(msg)) break;
                    getView().setTitleState(false, false, true, true, true);//改成原来legend样子
                    break;
                case Vars.SETTING_MINE_CHANGE_MESSAGE_SYSTEM_STATE_REQUEST:
                    if (showsError(msg)) break;
                    getView().setTitleState(false, false, true, true, true);//改成原来legend样子
                    // Only the mark-read reply asks the view to recount messages; the delete reply
                    // above does not.
                    getView().changeMessageNum();
                    break;
                case Vars.UPDATE_TODO_MESSAGE_FLAG_REQUEST:
                    if (showsError(msg)) break;
                    getView().setTitleState(true, false, false, true, true);//改成原来legend样子
                    break;

                case Vars.CHECK_VOTE_COMMIT_REQUEST:
                    // Success needs arg2 of 0 and a detailCode of 0. Bundle.getInt returns 0 for a
                    // missing key, so a reply without detailCode counts as success. A non-zero
                    // detailCode toasts msg.obj, and a null msg.obj does nothing.
                    if (msg.arg2 == 0) {
                        Bundle bundle = msg.getData();
                        if (bundle != null) {
                            int statusCode = bundle.getInt("detailCode");
                            JSONObject jsonObject;
                            if (statusCode == 0) {
                                if (msg.obj != null) {
                                    jsonObject = (JSONObject) msg.obj;
                                    // type and openResult decide the outcome. If type is 2 or
                                    // openResult is 2, the vote page opens; for example, type 1
                                    // with openResult 2 still goes to goVote. Type 1 with any
                                    // other openResult shows the result, and other combinations do
                                    // nothing. A missing key makes getInt throw JSONException,
                                    // which the outer catch turns into an error toast.
                                    int type = jsonObject.getInt("type");
                                    String jsonData = jsonObject.get("jsonData").toString();
                                    JSONObject jsonObjectTemp = new JSONObject(jsonData);
                                    int openResult = jsonObjectTemp.getInt("openResult");
                                    if ((2 == type) || (2 == openResult)) {
                                        getView().goVote(jsonData, type, openResult);
                                    }
                                    else if (1 == type) {
                                        getView().goVoteResult(jsonData);
                                    }
                                }
                            }
                            else {
                                getView().showErrorToast(String.valueOf(msg.obj));
                            }

                        }
                    }
                    else {
                        getView().showErrorToast(String.valueOf(msg.obj));
                    }
                    break;
                case Vars.TODO_TASK_CHECK_QUESTIONNAIRE_QUESTION:
                    // This case ignores arg2 and decides on detailCode alone. A failing reply must
                    // carry a String in msg.obj for the cast.
                    Bundle toDoBundle = msg.getData();
                    if (toDoBundle != null) {
                        int detailCode = toDoBundle.getInt("detailCode");
                        if (detailCode == 0) {
                            getView().checkToDoCheckQuestionnaire(true, "", mQuestionnaireId);
                        }
                        else {
                            getView().checkToDoCheckQuestionnaire(false, (String) msg.obj, mQuestionnaireId);
                        }

                    }

                    break;
                case Vars.PROJECT_CHECK_REQUEST:
                    // Handed to the view with no arg2 or null check. An obj of another type fails
                    // the cast and ends in the outer catch.
                    ProjectCheckEntity checkEntity = (ProjectCheckEntity) msg.obj;

                    getView().checkProjectIsEditing(checkEntity);
                    break;
                case Vars.SETTING_MESSAGE_DELETE_TODO_MESSAGE:
                    if (showsError(msg)) break;
                    // Empties the to-do list held in mTotalEntity locally rather than reloading it
                    // from the server.
                    mTotalEntity.getTodoTaskListEntity().getPaginateData().clear();
                    getView().setTitleState(true, false, false, true, true);
                    break;
                case Vars.SETTING_MESSAGE_SET_READ_TODO_MESSAGE:
                    if (showsError(msg)) break;
                    getView().setTitleState(true, false, false, true, true);
                    break;
                case Vars.SETTING_MESSAGE_SET_READ_ANNOUNCEMENGT_MESSAGE:
                    if (showsError(msg)) break;
                    getView().setTitleState(false, true, false, true, true);
                    break;
                case Vars.SETTING_MESSAGE_DELETE_SYSTEM_MESSAGE:
                    if (showsError(msg)) break;
                    mTotalEntity.getSystemEntity().getPaginateData().clear();
                    getView().setTitleState(false, false, true, true, true);
                    break;
                case Vars.SETTING_MESSAGE_SET_READ_SYSTEM_MESSAGE:
                    if (showsError(msg)) break;
                    getView().setTitleState(false, false, true, true, true);
                    break;
                case Vars.CHECK_EXAM_REQUEST:
                    // The inner try keeps view callback failures out of the outer catch. They are
                    // only printed, so no error toast appears.
                    try {
                        if (msg.arg2 == 0) {
                            getView().checkExam();
                        }
                        else {
                            if (msg.obj != null) {
                                getView().checkExamFail(String.valueOf(msg.obj));
                            }
                            else {
                                // A failure reply with no text falls back to this fixed message.
                                getView().checkExamFail("无法参与考试");
                            }
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case Vars.CHECK_EXAM_MESSAGE_REQUEST:
                    try {
                        if (msg.arg2 == 0) {
                            getView().checkMessageExam();
                        }
                        else {
                            if (msg.obj != null) {
                                getView().checkExamFail(String.valueOf(msg.obj));
                            }
                            else {
                                getView().checkExamFail("无法参与考试");
                            }
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
        catch (Exception e) {
            // Any exception from the cases above, such as a bad cast or a missing JSON key, ends
            // here and toasts msg.obj as text. The dialog is still dismissed below.
            getView().showErrorToast(String.valueOf(msg.obj));
        }

        getView().dismissProgressDialog();
    }

}
