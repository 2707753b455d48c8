/*
 * Paged resource list on BasePageEntity with nested PaginateData items. Each item carries a name,
 * id, creator, update time, a float star rating and several int counters and flags, all read-only.
 * Absent counters and flags read 0, so a zero cannot be told from a missing value.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class HomeResourceEntity extends BasePageEntity {

    private List<PaginateData> paginateData;

    public List<PaginateData> getPaginateData() {
        return paginateData;
    }

    public static class PaginateData {

        /**
         * An int code; this class attaches no meaning to particular values.
         */
        private int fileType;
        private String resourceName;
        /**
         * A float keeps fractional ratings such as 3.5.
         */
        private float star;
        private String createUserName;
        private String updateTime;
        private int viewNum;
        private int commentNum;
        private int downloadNum;
        private int supportNum;
        /**
         * isSupport and isUploadUrlExist are ints, not booleans, and no values for them are
         * defined in this class.
         */
        private int isSupport;
        private String resourceId;
        private int isUploadUrlExist;

        public int getFileType() {
            return fileType;
        }

        public String getResourceName() {
            return resourceName;
        }

        public float getStar() {
            return star;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getViewNum() {
            return viewNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public int getDownloadNum() {
            return downloadNum;
        }

        public int getSupportNum() {
            return supportNum;
        }

        public int getIsSupport() {
            return isSupport;
        }

        public String getResourceId() {
            return resourceId;
        }

        public int getIsUploadUrlExist() {
            return isUploadUrlExist;
        }
    }
}
