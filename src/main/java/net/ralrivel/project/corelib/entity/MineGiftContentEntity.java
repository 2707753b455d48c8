/*
 * Holds one prize record on top of CommonEntity: prize id, name and image, draw time, ticket
 * number, score, type, a received int and a target type. It shares most field names with
 * MineGiftInfoEntity, but adds received and scrName and calls its target code targetType rather
 * than lotteryTargetType. No code here converts between the two classes.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class MineGiftContentEntity extends CommonEntity {

    private int etype;
    private int score;
    /**
     * drawTime is kept as a string, so ordering draws by time means parsing it first.
     */
    private String drawTime;
    private String prizeId;
    private String prizeImageUrl;
    private String prizeName;
    /**
     * received is stored as an int, and a missing value leaves 0.
     */
    private int received;
    private String scrName;
    /**
     * No codes for targetType are defined here. MineGiftInfoEntity lists codes for its own
     * lotteryTargetType, but nothing links the two fields.
     */
    private int targetType;
    private String ticketNo;

    public int getEtype() {
        return etype;
    }

    public void setEtype(int etype) {
        this.etype = etype;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getDrawTime() {
        return drawTime;
    }

    public void setDrawTime(String drawTime) {
        this.drawTime = drawTime;
    }

    public String getPrizeId() {
        return prizeId;
    }

    public void setPrizeId(String prizeId) {
        this.prizeId = prizeId;
    }

    public String getPrizeImageUrl() {
        return prizeImageUrl;
    }

    public void setPrizeImageUrl(String prizeImageUrl) {
        this.prizeImageUrl = prizeImageUrl;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public int getReceived() {
        return received;
    }

    public void setReceived(int received) {
        this.received = received;
    }

    public String getScrName() {
        return scrName;
    }

    public void setScrName(String scrName) {
        this.scrName = scrName;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }
}
