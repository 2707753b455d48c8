/*
 * Callbacks a message-centre screen implements. It receives SettingMineMessageTotalEntity data
 * tagged with an int type, shows progress and error toasts, and sets which tabs are visible
 * through setTitleState. It also branches into vote, vote-result, questionnaire and exam flows.
 * checkProjectIsEditing hands it a ProjectCheckEntity, and changeMessageNum and updateSystemData
 * are hooks taking no arguments.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.ProjectCheckEntity;
import net.ralrivel.project.corelib.entity.SettingMineMessageTotalEntity;

public interface IMineMessageActivityView extends IAeduMvpView {

    void getPresenterData(SettingMineMessageTotalEntity mineMessageTotalEntity, int type);
    void updateSystemData();

    void showProgressDialog();

    void dismissProgressDialog();

    void showErrorToast(String msg);

    /**
     * Opens a vote.
     */
    void goVote(String jsonData, int resultType, int openResult);

    void goVoteResult(String jsonData);

    void goQuestionContent();

    void checkExamFail(String errorMessage);

    /**
     * The visibility flag, message text and questionnaire id arrive together in one call.
     */
    void checkToDoCheckQuestionnaire(boolean visible, String msg, String questionnaireId);

    void checkExam();

    void changeMessageNum();

    /**
     * Sets which of the five tabs are shown.
     */
    void setTitleState(boolean isTodo, boolean isAnnouncement, boolean isSystem, boolean isShowList, boolean isRequest);
    void checkProjectIsEditing(ProjectCheckEntity projectCheckEntity);

    void checkMessageExam();


}
