/*
 * Read-only questionnaire id and name pair; both stay null unless populated from outside the
 * class.
 */
package net.ralrivel.project.corelib.entity;

public class HomeQuestionnaireEntity {

    private String questionnaireId;
    private String questionnaireName;

    public String getQuestionnaireId() {
        return questionnaireId;
    }

    public String getQuestionnaireName() {
        return questionnaireName;
    }
}
