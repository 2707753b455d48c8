/*
 * Presenter contract for the released PK fragment, binding its view to the generic model with one
 * paged list fetch.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineReleasePKFragmentView;

public interface IMineReleasePKFragmentPresenter extends IAeduMvpPresenter<IMineReleasePKFragmentView, IAeduMvpModel> {

    /**
     * Page size is named rows here but still follows page, as in the other list presenters.
     */
    void getPKDataList(String userId, int type, int page, int rows, boolean isMore);
}
