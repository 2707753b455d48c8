/*
 * A marker view interface that adds nothing to the base view.
 */
package net.ralrivel.project.volcano.function.find.interaction.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface IFindInteractionView extends IAeduMvpView {
}
