package net.ralrivel.project.volcano.function.shortvideo.search;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.FindQAListEntity;
import net.ralrivel.project.corelib.entity.SpeakVideoEntity;

/**
 * View driven by SearchCommonPresenter; every callback runs on the handler's thread after a
 * request returns.
 */
public interface ISearchCommonActivityView extends IAeduMvpView {

    void showProgressDialog();

    void getSpeakUrlData(SpeakVideoEntity speakEntity);

    /**
     * The presenter only ever passes isShowNoData true here, on failure or an empty first page.
     */
    void setViewState(boolean isShowNoData, boolean isShowContent, boolean isShowHistory);

    void getFindUrlData(FindQAListEntity mFindQAListEntity);

    void dismissProgressDialog();

    void showStringToast(String s);

    void giveALikeSuccess();

    void cancelSupportSuccess();
}
