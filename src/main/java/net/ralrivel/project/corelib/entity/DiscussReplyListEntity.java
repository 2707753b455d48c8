/*
 * Reply list extending CommonEntity, with the replies in commentList as CommentListBean items. As
 * with the main discussion items, only supportNum and isSupport are settable, letting a caller
 * adjust those on a loaded reply; the other fields are read-only and stay null or 0 unless filled
 * from outside.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class DiscussReplyListEntity extends CommonEntity {

    private List<CommentListBean> commentList;

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    /**
     * A separate class from DiscussMainListEntity.PaginateData despite sharing most of its fields,
     * so the two cannot be passed interchangeably.
     */
    public static class CommentListBean {

        private int supportNum;
        private int isSupport;
        private String userName;
        private String orgName;
        private String content;
        private String createTime;
        private String createUser;
        private String imageUrl;
        private String userId;
        private String commonId;

        public int getSupportNum() {
            return supportNum;
        }

        /**
         * Stores any int as given, with no check against isSupport and no rejection of negatives.
         */
        public void setSupportNum(int supportNum) {
            this.supportNum = supportNum;
        }

        public int getIsSupport() {
            return isSupport;
        }

        public void setIsSupport(int isSupport) {
            this.isSupport = isSupport;
        }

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

        public String getCreateUser() {
            return createUser;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUserId() {
            return userId;
        }

        public String getCommonId() {
            return commonId;
        }
    }
}
