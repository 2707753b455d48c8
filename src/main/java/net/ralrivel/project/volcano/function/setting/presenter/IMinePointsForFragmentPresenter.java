/*
 * Presenter contract for the points list fragment, binding IMinePointsForFragmentView to the
 * generic model and adding one paged fetch.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMinePointsForFragmentView;

public interface IMinePointsForFragmentPresenter extends IAeduMvpPresenter<IMinePointsForFragmentView, IAeduMvpModel> {

    /**
     * Fetches one page of points.
     */
    void getPointForList(String userId, int size, int page, boolean isMore);

}
