/*
 * Describes one entry of a score history: a change description, a creation time string, the
 * usable-score change with a direction type and rule type, a rule label and a daily score cap. It
 * only stores values. Nothing here applies dayMaxScore or combines directType with
 * usableScoreChange.
 */
package net.ralrivel.project.corelib.entity;

public class MineIntegralListInfoEntity{

    private String changeDetail;
    /**
     * Kept as a string, exactly as sent, with no parsing.
     */
    private String creatTime;
    private int dayMaxScore;
    /**
     * usableScoreChange and directType are separate fields, and the code gives the change no sign
     * based on the direction.
     */
    private int directType;
    private int ruleType;
    private String scoreRuleLabel;
    private int usableScoreChange;

    public void setScoreRuleLabel(String scoreRuleLabel) {
        this.scoreRuleLabel = scoreRuleLabel;
    }

    public String getScoreRuleLabel() {
        return scoreRuleLabel;
    }

    public void setDayMaxScore(int dayMaxScore) {
        this.dayMaxScore = dayMaxScore;
    }

    public int getDayMaxScore() {
        return dayMaxScore;
    }

    public String getChangeDetail() {
        return changeDetail;
    }

    public void setChangeDetail(String changeDetail) {
        this.changeDetail = changeDetail;
    }

    public int getDirectType() {
        return directType;
    }

    public void setDirectType(int directType) {
        this.directType = directType;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public int getUsableScoreChange() {
        return usableScoreChange;
    }

    public void setUsableScoreChange(int usableScoreChange) {
        this.usableScoreChange = usableScoreChange;
    }
}
