/*
 * Presenter contract for the footprint screen: it binds its view to the generic model and offers a
 * paged fetch, an entity-taking method and a lookup by course id and type.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.SettingFootprintEntity;
import net.ralrivel.project.volcano.function.setting.view.IMineSettingFootprintActivityView;

public interface IMineSettingFootprintActivityPresenter extends IAeduMvpPresenter<IMineSettingFootprintActivityView, IAeduMvpModel> {

    /**
     * Parameters run user id, page, page size, then the boolean, as in the other list presenters.
     */
    void getFootprintUrlData(String userId, int page, int pageSize, boolean isMore);

    /**
     * Takes a built SettingFootprintEntity, so it is reached with data already in hand, not with
     * query parameters.
     */
    void sendDataToView(SettingFootprintEntity settingFootprintEntity);

    /**
     * courseEtype is a bare int; the contract defines no allowed values for it.
     */
    void getCourseId(String userId, String courseId, int courseEtype);
}
