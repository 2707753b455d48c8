/*
 * Defines LecturerEntity, a lecturer profile with photo link, name, organization, field names,
 * summary, id and level. The outer class has no members of its own and only serves as a namespace.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

public class LecturerListEntity {


    /**
     * Every field except teacherLevel has a setter. A caller can build or edit a profile, but
     * teacherLevel can only be read and stays null on an instance built through the setters alone.
     */
    public static class LecturerEntity {

        private String imageUrl;
        private String realName;
        private String userOrgName;
        /**
         * Field names are plain strings here, not LecturerFieldEntity objects.
         */
        private List<String> fieldList;
        private String summary;
        private String id;
        private String teacherLevel;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getUserOrgName() {
            return userOrgName;
        }

        public void setUserOrgName(String userOrgName) {
            this.userOrgName = userOrgName;
        }

        public List<String> getFieldList() {
            return fieldList;
        }

        public void setFieldList(List<String> fieldList) {
            this.fieldList = fieldList;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTeacherLevel() {
            return teacherLevel;
        }
    }
}
