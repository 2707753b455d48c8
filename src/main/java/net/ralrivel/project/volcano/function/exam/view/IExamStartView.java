/*
 * Callbacks for an exam start screen: one pair reports the study entrance load, the other reports
 * entering an exam or its parse view, and both entry successes share the single onEnterExamFailed.
 */
package net.ralrivel.project.volcano.function.exam.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.ExamStudyEntranceEntity;
import net.ralrivel.project.corelib.entity.exam.parse.TeacherExamGetPaperResultDTO;

public interface IExamStartView extends IAeduMvpView {
    void onExamStudyEntranceSucc(ExamStudyEntranceEntity entity);
    void onExamStudyEntranceFailed(String str);
    void onEnterExamSucc();
    void onEnterExamParseSucc(TeacherExamGetPaperResultDTO dto);
    void onEnterExamFailed(String str);
}
