/*
 * Declares an empty view contract for the questionnaire screen; it has no methods.
 */
package net.ralrivel.project.corelib.common.questionnaire;

public interface IQuestionnaireActivityView {

}
