/*
 * Presenter contract for the released dynamics fragment, binding its view to the generic model
 * with a single paged fetch method.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineReleaseDynamicFragmentView;

public interface IMineReleaseDynamicFragmentPresenter extends IAeduMvpPresenter<IMineReleaseDynamicFragmentView, IAeduMvpModel> {

    /**
     * The int type is passed through as given; the contract defines no allowed values for it or a
     * base for page.
     */
    void getReleaseDynamicData(String memberId, int type, int page, int size, boolean isMore);
}
