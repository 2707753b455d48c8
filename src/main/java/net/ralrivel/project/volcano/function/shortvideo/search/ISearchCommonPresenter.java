/*
 * Declares the search presenter's requests: paged speak-video and find Q&A searches with an
 * add-more flag for appending pages, plus liking and un-liking a Q&A entry, answered through
 * ISearchCommonActivityView.
 */
package net.ralrivel.project.volcano.function.shortvideo.search;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;

public interface ISearchCommonPresenter extends IAeduMvpPresenter<ISearchCommonActivityView, IAeduMvpModel> {

    void getSpeakSearchData(int pageNo, int pageSize, String title, boolean isAddMore, int type);

    void getFindSearchData(String categoryId, String userId, String title, int pageNo, int pageSize, boolean isAddMore);

    void findGiveALike(String askId, String userId);

    void findCancelSupport(String askId, String uid);
}
