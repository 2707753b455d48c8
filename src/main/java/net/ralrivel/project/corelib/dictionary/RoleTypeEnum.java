/*
 * Defines six role kinds whose keys are the distinct powers of two 1, 2, 4, 8, 16 and 32, each
 * with a Chinese label, and resolves a role from either its key or its exact label. Both parse
 * overloads return null when no role matches.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 角色类型枚举
 */
public enum RoleTypeEnum implements IDictionary {

    /**
     * 超级管理员
     */
    Admin(1, "超级管理员"),
    /**
     * 管理员
     */
    Teacher(2, "管理员"),
    /**
     * 学员
     */
    Student(4, "学员"),
    /**
     * 班主任
     */
    SchoolTeacher(8, "班主任"),
    /**
     * 辅导教师
     */
    TutorTeacher(16, "辅导教师"),
    /**
     * 校长
     */
    SchoolMaster(32, "校长");

    /**
     * 构造函数
     * @param value  键值
     * @param label  名称
     */
    private RoleTypeEnum(int value, String label) {
        // parse(int) only matches a single key, so a combined value such as 6, the sum of
        // Teacher's 2 and Student's 4, returns null rather than either role.
        this.value = value;
        this.label = label;
    }

    /**
     * 键值
     */
    private int value;
    /**
     * 名称
     */
    private String label;

    /* (non-Javadoc)
     * @see IDictionary#getValue()
     */
    @Override
    public int getValue() {
        return this.value;
    }

    /* (non-Javadoc)
     * @see IDictionary#getLabel()
     */
    @Override
    public String getLabel() {
        return this.label;
    }
    
    /**
     * 根据键值获取枚举项
     * 
     * @param value    键值
     * @return         枚举项
     */
    public static RoleTypeEnum parse(int value) {
        RoleTypeEnum result = null;
        switch (value) {
        case 1:
            result = RoleTypeEnum.Admin;
            break;
        case 2:
            result = RoleTypeEnum.Teacher;
            break;
        case 4:
            result = RoleTypeEnum.Student;
            break;
        case 8:
            result = RoleTypeEnum.SchoolTeacher;
            break;
        case 16:
            result = RoleTypeEnum.TutorTeacher;
            break;
        case 32:
            result = RoleTypeEnum.SchoolMaster;
            break;
        // Any value that is not exactly one of the six keys, including 0 and combined values, ends
        // here with a null result.
        default:
            break;
        }

        return result;
    }

    /**
     * 根据名称获取枚举项
     * 
     * @param label    名称
     * @return         枚举项
     */
    public static RoleTypeEnum parse(String label) {
        RoleTypeEnum result = null;
        // The checks run in a fixed order that is not key order, but since all labels differ the
        // order does not change the result; equals is exact, so "管理员" selects Teacher, only the
        // full "超级管理员" selects Admin, and a null label returns null.
        if (RoleTypeEnum.Admin.getLabel().equals(label)) {
            result = RoleTypeEnum.Admin;
        } else if (RoleTypeEnum.Student.getLabel().equals(label)) {
            result = RoleTypeEnum.Student;
        } else if (RoleTypeEnum.Teacher.getLabel().equals(label)) {
            result = RoleTypeEnum.Teacher;
        } else if (RoleTypeEnum.SchoolTeacher.getLabel().equals(label)) {
            result = RoleTypeEnum.SchoolTeacher;
        } else if (RoleTypeEnum.TutorTeacher.getLabel().equals(label)) {
            result = RoleTypeEnum.TutorTeacher;
        } else if (RoleTypeEnum.SchoolMaster.getLabel().equals(label)) {
            result = RoleTypeEnum.SchoolMaster;
        }

        return result;
    }

    /**
     * 获取枚举列表
     * 
     * @return    枚举列表
     */
    public static List<RoleTypeEnum> getEnumValues() {
        return Arrays.asList(RoleTypeEnum.values());
    }
}
