/*
 * Outer class with no members of its own, serving as a container for the static nested
 * PaginateData. That nested record is read-only, with five strings for author, organisation, time
 * and content, and three int counts that read 0 when absent.
 */
package net.ralrivel.project.corelib.entity;

public class HomeAskListEntity {


    /**
     * Static, so instances are made without an outer HomeAskListEntity.
     */
    public static class PaginateData {

        private String userImageUrl;
        private String userName;
        private String createTime;
        private String orgName;
        private String content;
        private int viewNum;
        private int answerNum;
        private int supportNum;

        public String getUserImageUrl() {
            return userImageUrl;
        }

        public String getUserName() {
            return userName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getContent() {
            return content;
        }

        public int getViewNum() {
            return viewNum;
        }

        public int getAnswerNum() {
            return answerNum;
        }

        public int getSupportNum() {
            return supportNum;
        }
    }
}
