/*
 * Turns an OTS paper into answer-ready question entities. It walks each output DTO's question list
 * in order, maps each answer mode to a QuestionTypeEnum, and drops questions whose mode maps to
 * null. A composite question becomes one entity whose subquestion list holds its converted
 * children; any other question becomes a single entity. setAnswer fills options and a solution for
 * single, multi and judgement types and copies answer pairs for blank filling. Other types get no
 * answer data.
 */
package net.ralrivel.project.exam.convert;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.dictionary.QuestionTypeEnum;
import net.ralrivel.project.corelib.entity.exam.OtsAnswerArea;
import net.ralrivel.project.corelib.entity.exam.OtsOptionChoice;
import net.ralrivel.project.corelib.entity.exam.OtsPaper;
import net.ralrivel.project.corelib.entity.exam.OtsPaperQuestion;
import net.ralrivel.project.corelib.entity.exam.OtsPaperQuestionAnswer;
import net.ralrivel.project.corelib.entity.exam.OtsPsOutputDto;
import net.ralrivel.project.corelib.entity.exam.OtsSubQuestion;
import net.ralrivel.project.corelib.entity.exam.PaperOptionEntity;
import net.ralrivel.project.corelib.entity.exam.PaperQuestionEntity;
import net.ralrivel.project.exam.utils.OtsUtils;

/**
 * 考试试卷（OTS）数据转换成答题用的试题列表
 */
public class OtsDataConvert {

    /**
     * 功能描述：根据OTS获取到的试卷，转换成试卷试题的List（复合题的子题放在复合题的子题列表中）
     *
     * @param paper ots提供的试卷
     * @return List<PaperQuestionEntity>
     */
    public static List<PaperQuestionEntity> otsDataConvert2List(OtsPaper paper) {
        // The result is never null; it is empty when the paper or its DTO list is missing.
        List<PaperQuestionEntity> list = new ArrayList<>();
        if (paper == null || paper.getPsOutputDto() == null) {
            return list;
        }
        for (OtsPsOutputDto dto : paper.getPsOutputDto()) {
            // A DTO with no question list is skipped.
            if (dto.getPaperQuestionList() == null) {
                continue;
            }
            for (OtsPaperQuestion question : dto.getPaperQuestionList()) {
                QuestionTypeEnum type = QuestionTypeEnum.getQuestionTypeEnumByExt(question.getAnswerMode());
                // An unmapped answer mode drops the question entirely, so it takes no position in
                // the result.
                if (type == null) {
                    continue;
                }
                PaperQuestionEntity entity;
                if (type == QuestionTypeEnum.Composite) {
                    // The composite parent gets parentIndex -1 like any top-level question, and it
                    // gets no setAnswer call, so it has no options or solution.
                    entity = newEntity(question.getQuestionId(), question.getScore(), type, question.getSequenceNumber(),
                            question.getStem(), question.getSolvingProcess(), -1);
                    List<PaperQuestionEntity> subList = new ArrayList<>();
                    if (question.getSubqustionList() != null) {
                        for (OtsSubQuestion sub : question.getSubqustionList()) {
                            QuestionTypeEnum subType = QuestionTypeEnum.getQuestionTypeEnumByExt(sub.getAnswerMode());
                            if (subType == null) {
                                continue;
                            }
                            PaperQuestionEntity subEntity = newEntity(sub.getQuestionId(), sub.getScore(), subType,
                                    sub.getSequenceNumber(), sub.getStem(), sub.getSolvingProcess(), list.size());
                            // Counts only kept children. If the second of three children is
                            // dropped, the third gets index 1.
                            subEntity.setIndex(subList.size());
                            setAnswer(subEntity, sub.getAnswerArea(), sub.getAnswer());
                            subList.add(subEntity);
                        }
                    }
                    // Set even when there are no children, so a composite entity always gets a
                    // list, possibly empty.
                    entity.setsubquestionList(subList);
                } else {
                    // A parentIndex of -1 marks a top-level question.
                    entity = newEntity(question.getQuestionId(), question.getScore(), type, question.getSequenceNumber(),
                            question.getStem(), question.getSolvingProcess(), -1);
                    setAnswer(entity, question.getAnswerArea(), question.getAnswer());
                }
                list.add(entity);
            }
        }
        return list;
    }

    private static PaperQuestionEntity newEntity(String questionId, float score, QuestionTypeEnum type, String number,
                                                 String stem, String solvingProcess, int parentIndex) {
        PaperQuestionEntity entity = new PaperQuestionEntity();
        entity.setQuestionId(questionId);
        entity.setScore(score);
        // Stores the enum's numeric value, which setAnswer compares against, together with its
        // label.
        entity.setQuestionType(type.getValue());
        entity.setQuestionTypeName(type.getLabel());
        entity.setNumber(number);
        entity.setName(stem);
        entity.setParse(solvingProcess);
        entity.setParentIndex(parentIndex);
        return entity;
    }

    /**
     * 选项（选项id作为编号，提交答案时使用）、正确答案
     */
    private static void setAnswer(PaperQuestionEntity entity, OtsAnswerArea answerArea, OtsPaperQuestionAnswer answer) {
        int type = entity.getQuestionType();
        // The three choice-style types share option building and differ only in how the solution
        // is computed.
        if (type == QuestionTypeEnum.SingleSelection.getValue() || type == QuestionTypeEnum.MultiSelection.getValue()
                || type == QuestionTypeEnum.Judgement.getValue()) {
            List<PaperOptionEntity> options = new ArrayList<>();
            // A missing answer area or option list gives an empty options list, and the solution
            // is still computed from it.
            if (answerArea != null && answerArea.getOptionList() != null) {
                for (OtsOptionChoice choice : answerArea.getOptionList()) {
                    PaperOptionEntity option = new PaperOptionEntity();
                    option.setNumber(choice.getId());
                    option.setName(choice.getContent());
                    options.add(option);
                }
            }
            entity.setOptions(options);
            if (type == QuestionTypeEnum.SingleSelection.getValue()) {
                entity.setSolution(OtsUtils.getSingleSelectionSolution(answer, options));
            } else if (type == QuestionTypeEnum.MultiSelection.getValue()) {
                entity.setSolution(OtsUtils.getMultiSelectionSolution(answer, options));
            } else {
                entity.setSolution(OtsUtils.getJudgementSolution(answer, options));
            }
        } else if (type == QuestionTypeEnum.BlankFilling.getValue()) {
            // For blank filling, pairs are copied only when present; otherwise the entity keeps
            // whatever value it already has.
            if (answer != null && answer.getPairList() != null) {
                entity.setAnswerPairList(answer.getPairList());
            }
        }
    }
}
