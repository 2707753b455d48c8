/*
 * A paged ranking reply: paginateData is a list of rows, and the page values and status code come
 * from BasePageEntity. Each row extends CommonEntity itself, so every row also carries its own
 * code, msg and detailCode. Only the me flag and userId can change after a row exists; score,
 * times and the other values are read-only here.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class RankingListEntity extends BasePageEntity {

    private List<PaginateData> paginateData;

    public List<PaginateData> getPaginateData() {
        return paginateData;
    }

    public static class PaginateData extends CommonEntity {

        /**
         * me defaults to false until setMe is called; nothing in this class compares userId to
         * decide its value.
         */
        private boolean me;
        private String userId;
        private String realName;
        private String orgName;
        private String imageUrl;
        private int score;
        /**
         * submitTime and answerTime are raw strings; no format is parsed or checked here.
         */
        private String submitTime;
        private String answerTime;
        private int remedialNum;
        private int sequence;

        public boolean isMe() {
            return me;
        }

        public void setMe(boolean me) {
            this.me = me;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getRealName() {
            return realName;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getScore() {
            return score;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public int getRemedialNum() {
            return remedialNum;
        }

        public int getSequence() {
            return sequence;
        }
    }
}
