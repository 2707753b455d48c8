package net.ralrivel.project.volcano.function.find.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.find.view.IFindInvitationPersonActivityView;

/**邀请参赛人员
 */

public interface IFindInvitationPersonActivityPresenter extends IAeduMvpPresenter<IFindInvitationPersonActivityView,
        IAeduMvpModel> {
}
