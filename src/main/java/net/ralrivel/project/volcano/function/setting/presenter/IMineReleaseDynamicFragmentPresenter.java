package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineReleaseDynamicFragmentView;

/**
 * Presenter for the fragment listing a member's released dynamics.
 */
public interface IMineReleaseDynamicFragmentPresenter extends IAeduMvpPresenter<IMineReleaseDynamicFragmentView, IAeduMvpModel> {

    /**
     * Takes both pageSize and a separate size, so the two may be passed differently.
     */
    void getReleaseDynamicData(String memberId, int type, int page, int size, boolean isMore);
}
