/*
 * Presenter contract for the released speak fragment, binding its view to the generic model with a
 * paged fetch and a SpeakVideoEntity method.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.SpeakVideoEntity;
import net.ralrivel.project.volcano.function.setting.view.IMineReleaseSpeakFragmentView;

public interface IMineReleaseSpeakFragmentPresenter extends IAeduMvpPresenter<IMineReleaseSpeakFragmentView, IAeduMvpModel> {

    /**
     * The video label sits between member id and page; the contract gives it no allowed values.
     */
    void getSpeakList(String memberId, String videoLabel, int page, int pageSize, boolean isMore);

    void sendDataToView(SpeakVideoEntity speakVideoEntity);
}
