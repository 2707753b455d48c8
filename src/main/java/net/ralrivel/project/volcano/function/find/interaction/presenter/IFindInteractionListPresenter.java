/*
 * Presenter contract for the blog list: liking and unliking a blog for a user, with the row
 * position and entity passed through so the result callback can update that row.
 */
package net.ralrivel.project.volcano.function.find.interaction.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.FindInteractionListEntity;
import net.ralrivel.project.volcano.function.find.interaction.view.IFindInteractionListView;

public interface IFindInteractionListPresenter extends IAeduMvpPresenter<IFindInteractionListView, IAeduMvpModel> {
    void blogLike(String userId, int position, FindInteractionListEntity data);
    void blogUnlike(String userId, int position, FindInteractionListEntity data);

}
