/*
 * Carries one pass flag for an exam task. The flag defaults to 0, so an unset value reads as not
 * passed.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class CourseGetStudySateEntity extends CommonEntity {

    /**
     *  判断考核任务是否通过
     *  passed : 1表示通过，0表示未通过
     */
    private int passed;

    public int getPassed() {
        return passed;
    }

    public void setPassed(int passed) {
        this.passed = passed;
    }
}
