/*
 * Declares no methods of its own and only extends the shared MVP view interface.
 */
package net.ralrivel.project.volcano.function.vote.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface IVoteSinglePicResultFragmentView extends IAeduMvpView{
}
