/*
 * Holds the status of a prize-draw activity for a user, as integer flags and counters, along with
 * the list of prizes that can be won. Every value is stored and returned as it is. Nothing checks
 * ranges or consistency, for example whether rolled exceeds userLimit, so callers must compare the
 * counters themselves. All ints default to zero and the prize list defaults to null until set.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CandidateEntity {

    /**
     * No meanings for particular state values are defined here; the code only reads and writes it
     * as a raw int.
     */
    private int state;

    //是否开启兑换
    private int used;

    //单个用户抽奖上限
    private int userLimit;

    //活动是否结束
    private int finish;

    //抽奖次数
    private int rolled;

    //奖品列表
    private List<PaginateData> prizeList;

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getUsed() {
        return this.used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    public int getUserLimit() {
        return this.userLimit;
    }

    public void setUserLimit(int userLimit) {
        this.userLimit = userLimit;
    }

    public int getFinish() {
        return this.finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public int getRolled() {
        return this.rolled;
    }

    public void setRolled(int rolled) {
        this.rolled = rolled;
    }

    public List<PaginateData> getPrizeList() {
        return this.prizeList;
    }

    public void setPrizeList(List<PaginateData> prizeList) {
        this.prizeList = prizeList;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to an enclosing
     * CandidateEntity. Code outside must create one as candidate.new PaginateData().
     */
    public class PaginateData {

        @SerializedName("ename")
        private String ename;

        /**
         * etype is a raw integer type code, and this class gives no meaning to any value.
         */
        @SerializedName("etype")
        private int etype;

        @SerializedName("prizeId")
        private String prizeId;

        @SerializedName("prizeImageUrl")
        private String prizeImageUrl;

        @SerializedName("prizeName")
        private String prizeName;

        /**
         * Stored as a float, so a fractional score such as 0.1 is held only approximately.
         */
        @SerializedName("score")
        private float score;

        /**
         * totalCount is stored as received, and nothing here lowers it when a prize is drawn.
         */
        @SerializedName("totalCount")
        private int totalCount;

        public String getEname() {
            return this.ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public int getEtype() {
            return this.etype;
        }

        public void setEtype(int etype) {
            this.etype = etype;
        }

        public String getPrizeId() {
            return this.prizeId;
        }

        public void setPrizeId(String prizeId) {
            this.prizeId = prizeId;
        }

        public String getPrizeImageUrl() {
            return this.prizeImageUrl;
        }

        public void setPrizeImageUrl(String prizeImageUrl) {
            this.prizeImageUrl = prizeImageUrl;
        }

        public String getPrizeName() {
            return this.prizeName;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }

        public float getScore() {
            return this.score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public int getTotalCount() {
            return this.totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }
}
