/*
 * Callbacks for a footprint screen: initData delivers a SettingFootprintEntity and getDataFail
 * reports a failed load, next to toasts and progress. sendCourseIdToView returns nothing; it hands
 * the view a SettingFootprintCourseIdEntity together with an int course type.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.SettingFootprintCourseIdEntity;
import net.ralrivel.project.corelib.entity.SettingFootprintEntity;

public interface IMineSettingFootprintActivityView extends IAeduMvpView {
    void initData(SettingFootprintEntity settingFootprintEntity);
    void showStringToast(String msg);
    void getDataFail();
    void showProgressDialog();

    void dismissProgressDialog();

    /**
     * Returns the course id for the footprint item.
     */
    void sendCourseIdToView(SettingFootprintCourseIdEntity footprintCourseIdEntity, int courseEtype);

}
