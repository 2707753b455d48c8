/*
 * Presenter contract for a lecturer's question-and-answer list: it loads pages, hands results to
 * the view, and likes or unlikes a question.
 */
package net.ralrivel.project.volcano.function.lecturer.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.FindQAListEntity;
import net.ralrivel.project.volcano.function.lecturer.view.ILecturerDetailQAView;

public interface ILecturerDetailQAPresenter extends IAeduMvpPresenter<ILecturerDetailQAView, IAeduMvpModel> {

    /**
     * When isMore is true, the request is a load of the next page rather than a fresh first page.
     */
    void getQAListUrlData(String categoryId, String userId, String title, int sort, int rewardScore, int answerNum, int pageNo, int pageSize, boolean isMore);

    /**
     * This variant also takes service, version and separate teacher and student user ids.
     */
    void getQAListUrlData(String service, String version, String teacherUserId, String studentUserId, String userId, String title, int sort, int rewardScore, int answerNum, int pageNo, int pageSize, boolean isMore);

    void sendUrlDataToView(FindQAListEntity entity);

    void giveALike(String askId, String userId);

    void cancelSupport(String askId, String userId);
}
