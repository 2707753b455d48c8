/*
 * Presenter contract for the released Q&A fragment, binding its view to the generic model; it
 * combines a paged, keyword-filtered list fetch with a like and cancel pair and an entity-taking
 * method.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.FindQAListEntity;
import net.ralrivel.project.volcano.function.setting.view.IMineReleaseQAFragmentView;

public interface IMineReleaseQAFragmentPresenter extends IAeduMvpPresenter<IMineReleaseQAFragmentView, IAeduMvpModel> {

    /**
     * Both the member id and keyword are Strings with no stated null or empty rule.
     */
    void getQAListUrlData(String memberId, String keyWord, int page, int pageSize, boolean isMore);

    /**
     * Takes the question id before the member id; cancelSupport below uses the same order, so the
     * two calls pair up.
     */
    void giveALike(String questionId, String memberId);

    void cancelSupport(String questionId, String memberId);

    void sendUrlDataToView(FindQAListEntity findQAListEntity);
}
