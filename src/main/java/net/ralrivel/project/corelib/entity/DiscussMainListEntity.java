/*
 * Paged discussion list on BasePageEntity whose items are the nested PaginateData. Item text
 * fields are read-only, but supportNum, isSupport and replyNum also have setters, so a caller can
 * update these counters in place on a loaded item without rebuilding the list. The list itself has
 * a getter only and is null unless filled from outside.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class DiscussMainListEntity extends BasePageEntity {

    private List<PaginateData> paginateData;

    public List<PaginateData> getPaginateData() {
        return paginateData;
    }

    public static class PaginateData {

        private String commonId;
        private String orgName;
        /**
         * Settable together with isSupport, but the class does not keep the two consistent:
         * setting isSupport leaves supportNum unchanged, and any int, negative included, is
         * stored.
         */
        private int supportNum;
        /**
         * An int rather than a boolean; this class attaches no meaning to particular values.
         */
        private int isSupport;
        private int replyNum;
        private String imageUrl;
        private String userId;
        private String userName;
        private String content;
        private String createTime;
        private String createUser;

        public String getCommonId() {
            return commonId;
        }

        public String getOrgName() {
            return orgName;
        }

        public int getSupportNum() {
            return supportNum;
        }

        public void setSupportNum(int supportNum) {
            this.supportNum = supportNum;
        }

        public int getIsSupport() {
            return isSupport;
        }

        public void setIsSupport(int isSupport) {
            this.isSupport = isSupport;
        }

        public int getReplyNum() {
            return replyNum;
        }

        /**
         * No range check, so negative reply counts are stored as given.
         */
        public void setReplyNum(int replyNum) {
            this.replyNum = replyNum;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUser() {
            return createUser;
        }
    }
}
