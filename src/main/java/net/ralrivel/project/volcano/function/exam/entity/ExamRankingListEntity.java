package net.ralrivel.project.volcano.function.exam.entity;

/**
 * function:考试排行榜
 */
public class ExamRankingListEntity {

}
