/*
 * View contract for a search screen's presenter. It can show or dismiss a progress dialog, show a
 * message, receive competition, activity or QA result entities, and toggle the no-data, content
 * and history areas through setViewState.
 */
package net.ralrivel.project.volcano.function.find.search.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.FindActiveListEntity;
import net.ralrivel.project.corelib.entity.FindCompetitionActiveListEntity;
import net.ralrivel.project.corelib.entity.FindQAListEntity;

public interface IFindSearchActivityView extends IAeduMvpView {

    void showProgressDialog();

    void dismissProgressDialog();

    void showStringToast(String error);

    void sendCompetitonEntityToView(FindCompetitionActiveListEntity entity);

    void sendActiveEntityToView(FindActiveListEntity entity);

    void sendQAEntityToView(FindQAListEntity entity);

    void setViewState(boolean isShowNoData, boolean isShowContent, boolean isShowHistory);

}
