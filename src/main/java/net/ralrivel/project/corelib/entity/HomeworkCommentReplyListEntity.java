/*
 * Holds a list of comment replies. Each reply is a read-only record of author, organization, text,
 * creation time, support count, support flag, creator, image link and an id. No setters exist, so
 * values can only be read. A list that was never filled stays null, so callers should check it
 * before iterating.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

public class HomeworkCommentReplyListEntity {

    private List<CommentList> commentList;

    public List<CommentList> getCommentList() {
        return commentList;
    }

    /**
     * Each entry exposes only getters. The int fields supportNum and isSupport read 0 when they
     * were never set.
     */
    public static class CommentList {

        private String userName;
        private String orgName;
        private String content;
        private String createTime;
        private int supportNum;
        private int isSupport;
        private String createUser;
        private String imageUrl;
        private String commonId;

        public String getUserName() {
            return userName;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getSupportNum() {
            return supportNum;
        }

        public int getIsSupport() {
            return isSupport;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getCommonId() {
            return commonId;
        }
    }
}
