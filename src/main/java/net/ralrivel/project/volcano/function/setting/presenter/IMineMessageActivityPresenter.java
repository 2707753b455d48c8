/*
 * Presenter contract for the message screen, pairing IMineMessageActivityView with IAeduMvpModel.
 * It covers three message lists (system, announcement and to-do). Each list has a paged fetch,
 * bulk read or delete calls keyed by the user's id, and a send method that hands the matching
 * entity to the view. A set of check calls takes exam, project, questionnaire or vote ids.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.MessageTodoTaskListEntity;
import net.ralrivel.project.corelib.entity.SettingMineMessageAnnouncementEntity;
import net.ralrivel.project.corelib.entity.SettingMineMessageSystemEntity;
import net.ralrivel.project.corelib.entity.SettingMineMessageTotalEntity;
import net.ralrivel.project.volcano.function.setting.view.IMineMessageActivityView;

public interface IMineMessageActivityPresenter extends IAeduMvpPresenter<IMineMessageActivityView, IAeduMvpModel> {

    /**
     * 获取全部消息
     *
     * @param mySelfId
     * @param pageNum
     * @param pageSize
     * @param isNextPage
     */
    void getSystemMessageData(String mySelfId, int pageNum, int pageSize, boolean isNextPage);

    /**
     * Unlike the other two paged fetches, this one takes no user id.
     */
    void getAnnouncementData(int pageNum, int pageSize, boolean isNextPage);

    /**
     * 获取待办任务列表
     *
     * @param mySelfId
     * @param pageNum
     * @param pageSize
     * @param isNextPage
     */
    void getTodoTaskList(String mySelfId, int pageNum, int pageSize, boolean isNextPage);

    void changeSystemMessageState(String messageId);

    void deleteBatchSystemMessage(String messageId);

    void deleteAllSystemMessage(String mySelfId);

    void messageCheckExam(String examId);

    /**
     * messageCheckExam and checkExam both take a single exam id string.
     */
    void checkExam(String strExamId);
    void checkProjectIsEditing(String strProjectId);
    void checkToDoQuestionnaire(String id);
    /**
     * The only check call that also takes a userId, passed before the voteId.
     */
    void checkVoteCommit(String userId,String voteId);

    void setAllReadSystemMessage(String mySelfId);

    void setAllReadAnnouncementMessage(String mySelfId);

    void setAllReadToDoMessage(String mySelfId);

    void deleteAllToDoMessage(String mySelfId);

    void sendEntityToView(SettingMineMessageTotalEntity entity, int searchType);

    void sendAdapterSystemData(SettingMineMessageSystemEntity entity);

    void sendAdapterAnnouncementData(SettingMineMessageAnnouncementEntity entity);

    void sendAdapterTodoData(MessageTodoTaskListEntity entity);

    /**
     * Keyed by scheduleId rather than by a message id.
     */
    void updateTodoMessageFlag(String scheduleId);
}
