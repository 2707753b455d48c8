/*
 * Sign-in details: consecutive and total sign-in counts, month and day, two score values, and a
 * list of day numbers.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class MineSignDetailEntity extends CommonEntity {

    private int continuousSign;
    private int totalSign;
    private int month;
    private int signRuleScore;
    private int nextScore;
    private int day;
    /**
     * The list holds boxed Integers, so an entry can be null, and unboxing a null entry to int
     * throws NullPointerException.
     */
    private List<Integer> dayList;

    public int getContinuousSign() {
        return continuousSign;
    }

    public int getTotalSign() {
        return totalSign;
    }

    public int getMonth() {
        return month;
    }

    public int getSignRuleScore() {
        return signRuleScore;
    }

    public int getNextScore() {
        return nextScore;
    }

    public int getDay() {
        return day;
    }

    public List<Integer> getDayList() {
        return dayList;
    }
}
