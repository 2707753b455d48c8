/*
 * Paged comment list extending BasePageEntity: paginateData carries one PaginateDataBean per
 * comment, holding author name, content, time, organization, image URL and user id, all read-only.
 */
package net.ralrivel.project.corelib.entity.knowledge;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class KnowledgeCommentListEntity extends BasePageEntity {

    private List<PaginateDataBean> paginateData;

    public List<PaginateDataBean> getPaginateData() {
        return paginateData;
    }

    /**
     * Static nested class, so beans need no outer instance; createTime is a String, leaving any
     * date handling to the caller.
     */
    public static class PaginateDataBean {

        private String realName;
        private String content;
        private String createTime;
        private String orgName;
        private String imageUrl;
        private String userId;

        public String getRealName() {
            return realName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUserId() {
            return userId;
        }
    }
}
