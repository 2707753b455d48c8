/*
 * Records one answer: the user's content, the correct answer and the score awarded. The correct
 * answer is typed Object so any value fits, and the score is kept as a String rather than a
 * number.
 */
package net.ralrivel.project.corelib.entity.exam;

import java.io.Serializable;

public class OtsAnswerRecord implements Serializable {
    
    private static final long serialVersionUID = 8536131881576558618L;
    /**
     * 用户答案内容
     */
    private String content;
    /**
     * 正确答案
     */
    private Object correct;
    
    /**
     * 答题得分
     */
    private String answerScore;
    
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public Object getCorrect() {
        return correct;
    }
    public void setCorrect(Object correct) {
        this.correct = correct;
    }
    public String getAnswerScore() {
        return answerScore;
    }
    public void setAnswerScore(String answerScore) {
        this.answerScore = answerScore;
    }
}
