package net.ralrivel.project.volcano.function.exam.entity;

/**
 * function:进入考试页面dto
 */
public class ExamStartEntity {

}
