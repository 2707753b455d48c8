/*
 * Holds the list of top home advertisements. Each item carries display fields such as the title,
 * image and url, plus ids for whatever it links to. Every field is read through a getter only,
 * with no setters or constructor, so the values are filled in from outside this class.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class AdvertisementTopEntity extends CommonEntity {

    /**
     * Stays null unless it is filled in from outside, because nothing in this class assigns it.
     */
    private List<homeAdvertisementTop> homeAdvertisementTopListDto;

    public List<homeAdvertisementTop> getHomeAdvertisementTopListDto() {
        return homeAdvertisementTopListDto;
    }

    /**
     * One advertisement item; each of its fields has only a getter.
     */
    public static class homeAdvertisementTop {

        /**
         * An int field reads as 0 and a String field as null when no value has been set.
         */
        private int etype;
        private String url;
        private String title;
        private int targetType;
        private String projectId;
        private String courseId;
        private String trainTaskId;
        /**
         * targetId sits alongside the specific ids below, such as course, resource, topic, ask,
         * lottery, train and task. This class does not decide which one applies.
         */
        private String targetId;
        private String resourceId;
        private String resourceCategoryCode;
        private String topicId;
        private String askId;
        private String courseCategoryCode;
        private String lotteryId;
        private String lotteryName;
        private String trainId;
        private String resourceCategoryName;
        private String courseCategoryName;
        private int fileType;
        private String resourceType;
        private String taskId;
        private int courseEtype;
        /**
         * imageUrl is separate from url, so one item can hold both a picture address and a link.
         */
        private String imageUrl;

        public int getEtype() {
            return etype;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public int getTargetType() {
            return targetType;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getTrainTaskId() {
            return trainTaskId;
        }

        public String getTargetId() {
            return targetId;
        }

        public String getResourceId() {
            return resourceId;
        }

        public String getResourceCategoryCode() {
            return resourceCategoryCode;
        }

        public String getTopicId() {
            return topicId;
        }

        public String getAskId() {
            return askId;
        }

        public String getCourseCategoryCode() {
            return courseCategoryCode;
        }

        public String getLotteryId() {
            return lotteryId;
        }

        public String getLotteryName() {
            return lotteryName;
        }

        public String getTrainId() {
            return trainId;
        }

        public String getResourceCategoryName() {
            return resourceCategoryName;
        }

        public String getCourseCategoryName() {
            return courseCategoryName;
        }

        public int getFileType() {
            return fileType;
        }

        public String getResourceType() {
            return resourceType;
        }

        public String getTaskId() {
            return taskId;
        }

        public int getCourseEtype() {
            return courseEtype;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
