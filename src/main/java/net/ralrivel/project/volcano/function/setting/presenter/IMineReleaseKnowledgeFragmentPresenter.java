/*
 * Presenter contract for the released knowledge fragment: it binds its view to the generic model
 * and pairs a paged list fetch with a method taking a HomeResourceEntity.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.HomeResourceEntity;
import net.ralrivel.project.volcano.function.setting.view.IMineReleaseKnowledgeFragmentView;

public interface IMineReleaseKnowledgeFragmentPresenter extends IAeduMvpPresenter<IMineReleaseKnowledgeFragmentView, IAeduMvpModel> {

    /**
     * Parameters run user id, page, then page size, matching the other list presenters except the
     * points one.
     */
    void getKnowledgeList(String userId,int page, int pagesize, boolean isMore);

    /**
     * Accepts an already built HomeResourceEntity instead of raw parameters, separating it from
     * the fetch above.
     */
    void sendDataToView(HomeResourceEntity homeResourceEntity);
}
