/*
 * Declares the callbacks VerticalScrollSectionView implements: a resource page, a hot-topic page
 * whose list arrives as a JSON string, and toast text.
 */
package net.ralrivel.project.volcano.function.main.view.module.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.HomeHotAskListEntity;
import net.ralrivel.project.corelib.entity.HomeResourceEntity;

public interface IVerticalScrollSectionView extends IAeduMvpView {

    void getNewDataToView(HomeResourceEntity entity);

    void getHotTopicDataToView(HomeHotAskListEntity homeHotAskListEntity);

    void showStringToast(String text);

}
