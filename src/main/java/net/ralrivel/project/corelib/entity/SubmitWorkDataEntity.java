/*
 * Carries the result of a work submission: the ids of a resource package and of an answer paper
 * record, a source IP string, a returnAchievement flag and the current score. Each field has only
 * a plain pair of accessors.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class SubmitWorkDataEntity extends CommonEntity {
    private String resourcePackageId;
    private String answerPaperRecordId;
    /**
     * Kept as text; no address format is checked.
     */
    private String sourceIp;
    /**
     * A primitive boolean, so it reads false until set; its getter follows the is-prefix naming
     * form used for booleans.
     */
    private boolean returnAchievement;
    /**
     * A String, not a number; callers must parse it and handle null or non-numeric text.
     */
    private String currentScore;

    /**
     * 获取resourcePackageId
     */
    public String getResourcePackageId() {
        return resourcePackageId;
    }

    /**
     * 设置resourcePackageId
     */
    public void setResourcePackageId(String resourcePackageId) {
        this.resourcePackageId = resourcePackageId;
    }

    /**
     * 获取answerPaperRecordId
     */
    public String getAnswerPaperRecordId() {
        return answerPaperRecordId;
    }

    /**
     * 设置answerPaperRecordId
     */
    public void setAnswerPaperRecordId(String answerPaperRecordId) {
        this.answerPaperRecordId = answerPaperRecordId;
    }

    /**
     * 获取sourceIp
     */
    public String getSourceIp() {
        return sourceIp;
    }

    /**
     * 设置sourceIp
     */
    public void setSourceIp(String sourceIp) {
        this.sourceIp = sourceIp;
    }

    /**
     * 获取returnAchievement
     */
    public boolean isReturnAchievement() {
        return returnAchievement;
    }

    /**
     * 设置returnAchievement
     */
    public void setReturnAchievement(boolean returnAchievement) {
        this.returnAchievement = returnAchievement;
    }

    public String getCurrentScore() {
        return currentScore;
    }

    public void setCurrentScore(String currentScore) {
        this.currentScore = currentScore;
    }
}
