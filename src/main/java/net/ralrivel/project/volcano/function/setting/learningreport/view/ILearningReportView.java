/*
 * Callbacks through which the learning report screen receives its loaded report entity or a
 * failure message.
 */
package net.ralrivel.project.volcano.function.setting.learningreport.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.LearningReportEntity;

public interface ILearningReportView extends IAeduMvpView {
    
    void initSuccess(LearningReportEntity learningReport);

    void initFail(String message);
}
