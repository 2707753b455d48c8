/*
 * Paged knowledge file list extending BasePageEntity, with one PaginateDataBean per file. Each
 * bean holds support, comment, view and download counts, ids, names, an audit state, a star rating
 * and flags. Only supportNum, commentNum, viewNum and isSupport have setters, so those four are
 * the only values that can change on a bean after it is filled.
 */
package net.ralrivel.project.corelib.entity.knowledge;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class KnowledgeFileListEntity extends BasePageEntity {

    private List<PaginateDataBean> paginateData;

    public List<PaginateDataBean> getPaginateData() {
        return paginateData;
    }

    /**
     * Static nested class, so beans can be built without an enclosing list instance.
     */
    public static class PaginateDataBean {

        private int supportNum;
        private int commentNum;
        private int viewNum;
        private int fileType;
        private String resourceId;
        private int auditState;
        private String resourceName;
        private String createUserName;
        /**
         * A float, so the rating can carry fractions, unlike the int userStar in
         * KnowledgeFileListDetailEntity.
         */
        private float star;
        /**
         * Kept as a String; no parsing happens here.
         */
        private String updateTime;
        private int downloadNum;
        /**
         * isSupport and supportNum have separate setters, so a caller toggling support must update
         * both to keep the count matching the flag.
         */
        private int isSupport;
        /**
         * Getter only, and an int rather than a boolean; this class gives no meaning to its
         * values.
         */
        private int isUploadUrlExist;

        public int getSupportNum() {
            return supportNum;
        }

        public void setSupportNum(int supportNum) {
            this.supportNum = supportNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public int getViewNum() {
            return viewNum;
        }

        public void setViewNum(int viewNum) {
            this.viewNum = viewNum;
        }

        public int getFileType() {
            return fileType;
        }

        public String getResourceId() {
            return resourceId;
        }

        public int getAuditState() {
            return auditState;
        }

        public String getResourceName() {
            return resourceName;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public float getStar() {
            return star;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getDownloadNum() {
            return downloadNum;
        }

        public int getIsSupport() {
            return isSupport;
        }

        public void setIsSupport(int isSupport) {
            this.isSupport = isSupport;
        }

        public int getIsUploadUrlExist() {
            return isUploadUrlExist;
        }
    }
}
