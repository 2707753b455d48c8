/*
 * Serializable holder for the id of one answer paper record.
 */
package net.ralrivel.project.corelib.entity.exam;

import java.io.Serializable;

public class OtsPaperAnswerResult implements Serializable {
    /**
     * 答卷记录id
     */
    private String answerPaperRecordId;
}
