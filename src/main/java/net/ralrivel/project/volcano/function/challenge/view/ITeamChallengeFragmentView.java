/*
 * Adds no methods to IAeduMvpView and only names a distinct view type.
 */
package net.ralrivel.project.volcano.function.challenge.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface ITeamChallengeFragmentView extends IAeduMvpView {


}
