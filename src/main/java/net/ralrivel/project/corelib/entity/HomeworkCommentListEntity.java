/*
 * Paged comment list on BasePageEntity whose nested PaginateData items are fully read-only: no
 * setters exist, unlike the discussion list items, so support and reply counts cannot be updated
 * in place. Each item has identity, author, content and time strings and three int fields.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class HomeworkCommentListEntity extends BasePageEntity {

    private List<PaginateData> paginateData;

    public List<PaginateData> getPaginateData() {
        return paginateData;
    }

    public static class PaginateData {

        private String commontId;
        private String imageUrl;
        private String createUser;
        private String userName;
        private String orgName;
        private String content;
        private String createTime;
        /**
         * isSupport is an int, not a boolean; absent values for it and the two counts that follow
         * read 0.
         */
        private int isSupport;
        private int supportNum;
        private int replyNum;

        public String getCommontId() {
            return commontId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getCreateUser() {
            return createUser;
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

        public int getIsSupport() {
            return isSupport;
        }

        public int getSupportNum() {
            return supportNum;
        }

        public int getReplyNum() {
            return replyNum;
        }
    }
}
