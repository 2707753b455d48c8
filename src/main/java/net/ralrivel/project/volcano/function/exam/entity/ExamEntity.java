package net.ralrivel.project.volcano.function.exam.entity;

/**
 * function:教师列表页面获取考试试卷
 */

public class ExamEntity {

}
