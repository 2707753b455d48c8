/*
 * Describes one score rule: category, score, rule code, maximum, rate, a sevenDays list of
 * integers and the amount already scored. Values are kept as given. Nothing here caps scored at
 * maxScore or checks that sevenDays has seven entries.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

public class MineIntegralRulesInfoEntity {

    private int ruleCategory;
    private int score;
    private int scoreRule;
    private int maxScore;
    private int scoreRate;
    /**
     * Holds boxed Integers, so an element can be null, and unboxing a null element into an int
     * throws NullPointerException. The list itself is null until set.
     */
    private List<Integer> sevenDays;
    //本周已获得多少积分
    private int scored;


    public void setScored(int scored) {
        this.scored = scored;
    }

    public int getScored() {
        return scored;
    }

    public int getRuleCategory() {
        return ruleCategory;
    }

    public void setRuleCategory(int ruleCategory) {
        this.ruleCategory = ruleCategory;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScoreRule() {
        return scoreRule;
    }

    public void setScoreRule(int scoreRule) {
        this.scoreRule = scoreRule;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public int getScoreRate() {
        return scoreRate;
    }

    public void setScoreRate(int scoreRate) {
        this.scoreRate = scoreRate;
    }

    public List<Integer> getSevenDays() {
        return sevenDays;
    }

    public void setSevenDays(List<Integer> sevenDays) {
        this.sevenDays = sevenDays;
    }
}
