/*
 * Describes one drawn prize: prize id, name and image, draw time, score and type. It also holds a
 * redemption ticket number, a per-user prize id and a lotteryTargetType code that selects the
 * follow-up step listed beside that field. It does not extend CommonEntity and only stores values.
 */
package net.ralrivel.project.corelib.entity;

@SuppressWarnings("unused")
public class MineGiftInfoEntity {

    private int etype;
    private int score;
    private String drawTime;
    private String prizeId;
    private String prizeImageUrl;
    private String prizeName;
    /**
     * Null when no code was sent; nothing here formats or checks it.
     */
    private String ticketNo;//兑换码
    private String userPrizeId;//用户对应的提出id
    /**
     * A missing value leaves 0, which falls in the fill-in-address case. Values outside 0 to 4 are
     * stored without any check.
     */
    private int lotteryTargetType;//返回0填写地址；1订单支付；2积分兑换；3微信绑定；4专属
    public int getLotteryTargetType() {
        return lotteryTargetType;
    }

    public void setLotteryTargetType(int lotteryTargetType) {
        this.lotteryTargetType = lotteryTargetType;
    }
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

    public String getTicketNo() {
        return ticketNo;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    public String getUserPrizeId() {
        return userPrizeId;
    }

    public void setUserPrizeId(String userPrizeId) {
        this.userPrizeId = userPrizeId;
    }
}
