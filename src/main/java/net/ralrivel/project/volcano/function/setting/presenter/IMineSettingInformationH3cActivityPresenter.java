package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineSettingInformationH3cActivityView;

/**
 * Presenter for the extended profile screen: head image, area and user tags, and the extended
 * profile fields.
 */
public interface IMineSettingInformationH3cActivityPresenter extends IAeduMvpPresenter<IMineSettingInformationH3cActivityView, IAeduMvpModel> {

    /**
     * Uploads the image at imgPath to obtain a file name for it.
     */
    void uploadHeadImgGetFileName(String imgPath);

    /**
     * Loads the area list and the user tags.
     */
    void getAreaAndUserTags();

    void getInformationUrlData(String userId);

    void commitMineInformation(String email, String userId, String address, String gender,
                               String realName, String birthday, String provinceCode, String cityCode, String levelCodes,
                               String ecologicalTypes, String responsibleIndustries, String workExperience);

    void getSettingInformationData(String userId);
}
