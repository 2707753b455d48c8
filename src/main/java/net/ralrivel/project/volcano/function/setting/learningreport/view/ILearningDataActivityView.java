/*
 * Callbacks through which the learning data screen receives a month's study statistics or an error
 * message.
 */
package net.ralrivel.project.volcano.function.setting.learningreport.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.MyStudyDataEntity;

public interface ILearningDataActivityView  extends IAeduMvpView {
    void onGetStudyDataFailure(String errorMsg);
    void onGetStudyDataSuc(MyStudyDataEntity data);
}
