/*
 * Presenter contract for the study interest screen, binding its view to the generic model; it
 * pairs an interest get and save with a good-at get and save and adds two entity-taking methods.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.MineSettingInterestEntity;
import net.ralrivel.project.corelib.entity.MineSettingInterestInfoPagingEntity;
import net.ralrivel.project.volcano.function.setting.view.ISettingStudyInterestView;

public interface ISettingStudyInterestPresenter extends IAeduMvpPresenter<ISettingStudyInterestView, IAeduMvpModel> {

    /**
     * Paging here is pageNo then pageSize with no user id, unlike the other list presenters.
     */
    void mineSettingInterestGetUrlData(int pageNo, int pageSize);

    void sendInterestAdapterData(MineSettingInterestInfoPagingEntity mineSettingInterestInfoPagingEntity);

    /**
     * Label ids are passed as one String; the contract does not define how several ids are joined.
     */
    void mineSettingInterestSaveUrlData(String memberId, String labelIds);

    void mineSettingGoodAtGetUrlData(int pageNo, int pageSize);

    /**
     * Mirrors the interest save, with the same member id and label ids signature.
     */
    void mineSettingGoodAtSaveUrlData(String memberId, String labelIds);

    /**
     * Takes a built MineSettingInterestEntity instead of ids, unlike the two save methods above.
     */
    void saveCommitData(MineSettingInterestEntity mineSettingInterestEntity);
}
