/*
 * Read-only lottery id and name pair; both default to null.
 */
package net.ralrivel.project.corelib.entity;

public class HomeTodoLuckyDrawEntity {

    private String lotteryId;
    private String lotteryName;

    public String getLotteryId() {
        return lotteryId;
    }

    public String getLotteryName() {
        return lotteryName;
    }
}
