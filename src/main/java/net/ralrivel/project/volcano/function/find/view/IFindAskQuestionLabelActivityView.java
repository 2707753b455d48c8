/*
 * Declares a view that receives one FindAddQuestionLabelEntity, shows toast text and shows or
 * dismisses a progress dialog.
 */
package net.ralrivel.project.volcano.function.find.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.FindAddQuestionLabelEntity;

public interface IFindAskQuestionLabelActivityView extends IAeduMvpView{
    void initUrlData(FindAddQuestionLabelEntity findAddQuestionLabelEntity);

    void showStringToast(String msg);

    void showProgressDialog();

    void dismissProgressDialog();
}
