/*
 * Callbacks for a posted-knowledge fragment: getDataToView delivers a HomeResourceEntity,
 * alongside empty, toast and progress hooks. getUrlData takes a key, an item position and a
 * removal flag.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.HomeResourceEntity;

public interface IMineReleaseKnowledgeFragmentView extends IAeduMvpView {
    void isShowNoData(boolean show);
    void getDataToView(HomeResourceEntity homeResourceEntity);
    void showToast(String msg);
    void showProgressDialog();
    void cancelProgressDialog();
    void getUrlData(String key,int position,boolean alreadyRemove);
}
