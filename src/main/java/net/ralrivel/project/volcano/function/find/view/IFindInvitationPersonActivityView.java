/*
 * Adds no methods to IAeduMvpView; it only gives this view its own type.
 */
package net.ralrivel.project.volcano.function.find.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface IFindInvitationPersonActivityView extends IAeduMvpView {
}
