/*
 * Course summary record extending CommonEntity: text fields, a float star rating, lists of tag
 * names, teachers and attached files, and a set of int counts. Every field is private with a
 * getter only and nothing in the class assigns one, so unless populated from outside by reflection
 * each list and string reads null and each number reads 0. Teacher is the nested element type of
 * masterTeachers, while courseAttachList reuses CourseSummaryFileEntity.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class CourseDetailSummaryEntity extends CommonEntity {

    private List<String> tagNames;
    private String courseName;
    private String credit;
    private String summary;
    /**
     * A float keeps fractional ratings such as 4.5; a missing value reads 0.0, the same as a
     * genuine zero.
     */
    private float decimalStar;
    private List<Teacher> masterTeachers;
    private List<CourseSummaryFileEntity> courseAttachList;
    /**
     * These counts are plain ints, so an absent value and a real zero cannot be told apart.
     */
    private int videoLength;
    private int etextLength;
    private int compoundLength;
    private int urlLength;
    private int examNum;
    private int questionnaireNum;
    private int signInNum;
    private int signOutNum;
    private String imageUrl;
    /**
     * Stored alongside summary as its own string; this class does not derive one from the other.
     */
    private String summaryWithNoImage;

    public List<String> getTagNames() {
        return tagNames;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCredit() {
        return credit;
    }

    public String getSummary() {
        return summary;
    }

    public float getDecimalStar() {
        return decimalStar;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this entity.
     */
    public List<Teacher> getMasterTeachers() {
        return masterTeachers;
    }

    public List<CourseSummaryFileEntity> getCourseAttachList() {
        return courseAttachList;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public int getEtextLength() {
        return etextLength;
    }

    public int getCompoundLength() {
        return compoundLength;
    }

    public int getUrlLength() {
        return urlLength;
    }

    public int getExamNum() {
        return examNum;
    }

    public int getQuestionnaireNum() {
        return questionnaireNum;
    }

    public int getSignInNum() {
        return signInNum;
    }

    public int getSignOutNum() {
        return signOutNum;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSummaryWithNoImage() {
        return summaryWithNoImage;
    }

    /**
     * Read-only teacher entry; teacherId and userId are separate strings with no link between them
     * enforced here.
     */
    public static class Teacher {

        private String name;
        private String summary;
        private String imageUrl;
        private String teacherId;
        private String userId;

        public String getName() {
            return name;
        }

        public String getSummary() {
            return summary;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public String getUserId() {
            return userId;
        }
    }
}
