/*
 * Presenter contract for the profile information screen, binding its view to the generic model
 * with a commit, two fetches by member id and an upload by file path.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineSettingInformationActivityView;

public interface IMineSettingInformationActivityPresenter extends IAeduMvpPresenter<IMineSettingInformationActivityView, IAeduMvpModel> {

    /**
     * Email comes before the user id, unlike most methods here, and all four values are plain
     * Strings, so argument order must be checked by hand.
     */
    void commitMineInformation(String email, String userId, String address, String gender);

    /**
     * This method and getSettingInformationData below share the same signature, so a caller must
     * pick by name.
     */
    void getInformationUrlData(String memberId);

    void uploadHeadImgGetFileName(String filePath);

    void getSettingInformationData(String memberId);
}
