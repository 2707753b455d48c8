/*
 * Turns an exam paper received as one of two DTO shapes, a teacher paper result or a preview
 * result, into one flat list of PaperQuestionEntity. Each public otsDataConvert2List overload
 * walks the paper's structures and then their questions in order, and matches each question's
 * answerMode string against QuestionTypeEnum ext values. A matching question is handed to the
 * private converter for its DTO type. That converter fills the shared fields and then adds
 * type-specific data: options and solutions through OtsUtils, essay text, or blank-filling answer
 * pairs. Every method is static and no state is kept between calls.
 */
package net.ralrivel.project.exam.convert;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.dictionary.QuestionTypeEnum;
import net.ralrivel.project.corelib.entity.exam.OtsAnswerPair;
import net.ralrivel.project.corelib.entity.exam.PaperOptionEntity;
import net.ralrivel.project.corelib.entity.exam.PaperQuestionEntity;
import net.ralrivel.project.corelib.entity.exam.parse.ExamPaperPreviewPaperResultDTO;
import net.ralrivel.project.corelib.entity.exam.parse.ExamPaperStructureDTO;
import net.ralrivel.project.corelib.entity.exam.parse.ExamQuestionAnswerAreaDTO;
import net.ralrivel.project.corelib.entity.exam.parse.ExamQuestionAnswerAreaOptionDTO;
import net.ralrivel.project.corelib.entity.exam.parse.ExamQuestionAnswerDTO;
import net.ralrivel.project.corelib.entity.exam.parse.ExamQuestionAnswerSpaceDTO;
import net.ralrivel.project.corelib.entity.exam.parse.ExamQuestionDTO;
import net.ralrivel.project.corelib.entity.exam.parse.TeacherExamGetPaperResultDTO;
import net.ralrivel.project.corelib.entity.exam.parse.TeacherPaperAnswerAreaDTO;
import net.ralrivel.project.corelib.entity.exam.parse.TeacherPaperAnswerDTO;
import net.ralrivel.project.corelib.entity.exam.parse.TeacherPaperAnswerPairDTO;
import net.ralrivel.project.corelib.entity.exam.parse.TeacherPaperOptionDTO;
import net.ralrivel.project.corelib.entity.exam.parse.TeacherPaperQuestionDTO;
import net.ralrivel.project.corelib.entity.exam.parse.TeacherPaperStructureDTO;
import net.ralrivel.project.exam.utils.OtsUtils;

/**
 * Stateless holder of static conversion methods; both input shapes go through the same steps, and
 * only the DTO classes and a few fields differ.
 */
public class OtsDataParseConvert {

    /**
     * 功能描述：TeacherPaperAnswerAreaDTO转换成List<PaperOptionEntity>
     *
     * @param answerArea        答案区域信息
     * @return List<PaperOptionEntity>
     */
    private static List<PaperOptionEntity> convertOtsAnswerArea2PaperOptionEntity(TeacherPaperAnswerAreaDTO answerArea) {
        // Always returns a list, never null; a null answer area or a null or empty option list
        // gives an empty list.
        List<PaperOptionEntity> list = new ArrayList<>();
        if (answerArea != null) {
            List<TeacherPaperOptionDTO> optionList = answerArea.getOptionList();
            if (optionList != null && !optionList.isEmpty()) {
                for (TeacherPaperOptionDTO choice : optionList) {
                    PaperOptionEntity entity = new PaperOptionEntity();
                    // The source option id becomes the entity's number and its content becomes the
                    // name; list order follows the source option order.
                    entity.setNumber(choice.getId());
                    entity.setName(choice.getContent());
                    list.add(entity);
                }
            }
        }
        return list;
    }

    /**
     * 功能描述：ExamQuestionAnswerAreaDTO转换成List<PaperOptionEntity>
     *
     * @param answerArea        答案区域信息
     * @return List<PaperOptionEntity>
     */
    private static List<PaperOptionEntity> convertOtsAnswerArea2PaperOptionEntity(ExamQuestionAnswerAreaDTO answerArea) {
        // Same mapping as the TeacherPaperAnswerAreaDTO overload; a missing area or options give
        // an empty list rather than null.
        List<PaperOptionEntity> list = new ArrayList<>();
        if (answerArea != null) {
            List<ExamQuestionAnswerAreaOptionDTO> optionList = answerArea.getOptionList();
            if (optionList != null && !optionList.isEmpty()) {
                for (ExamQuestionAnswerAreaOptionDTO choice : optionList) {
                    PaperOptionEntity entity = new PaperOptionEntity();
                    entity.setNumber(choice.getId());
                    entity.setName(choice.getContent());
                    list.add(entity);
                }
            }
        }
        return list;
    }

    /**
     * 功能描述：TeacherPaperQuestionDTO转换成PaperQuestionEntity
     *
     * @param otsPaperQuestion        ots提供的试题
     * @param questionType            试题类型
     * @param parentIndex            父级题目索引
     * @return PaperQuestionEntity
     */
    private static PaperQuestionEntity convertOtsPaperQuestion2PaperQuestionEntity(TeacherPaperQuestionDTO otsPaperQuestion,
                                                                            int questionType, int parentIndex) {
        PaperQuestionEntity entity = new PaperQuestionEntity();
        entity.setQuestionId(otsPaperQuestion.getId());
        // The score is narrowed with intValue, so a fractional score such as 2.5 is stored as 2.
        entity.setScore(otsPaperQuestion.getScore().intValue());
        entity.setQuestionType(questionType);
        // parse looks up the enum entry for the numeric type the caller chose; callers only pass
        // values taken from QuestionTypeEnum.
        entity.setQuestionTypeName(QuestionTypeEnum.parse(questionType).getLabel());
        entity.setNumber(otsPaperQuestion.getSequenceNumber());
        entity.setName(otsPaperQuestion.getStem());
        entity.setJudgecontent(otsPaperQuestion.getJudgecontent());

        // A failure while reading the correct answer is printed and swallowed; trueAnswer stays
        // unset and the rest of the conversion still runs.
        try {
            if(otsPaperQuestion.getAnswer()!=null){
                entity.setTrueAnswer(otsPaperQuestion.getAnswer().getContent());
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        // The student's own answer content, if present, is kept as mineAnswer for every question
        // type.
        if((otsPaperQuestion.getAnswerContent() !=null)){
            entity.setMineAnswer(otsPaperQuestion.getAnswerContent().getContent());
        }
        entity.setParse(otsPaperQuestion.getSolvingProcess());
        // Only Composite questions get a real parent index from the caller; all other types arrive
        // with -1.
        entity.setParentIndex(parentIndex);

        if (questionType == QuestionTypeEnum.SingleSelection.getValue() || questionType == QuestionTypeEnum.MultiSelection.getValue() || questionType == QuestionTypeEnum.Judgement.getValue()) {
            // The option list built here is the same object set on the entity, so whatever the
            // OtsUtils calls below do to these options is seen through the entity.
            List<PaperOptionEntity> list = convertOtsAnswerArea2PaperOptionEntity(otsPaperQuestion.getAnswerArea());
            entity.setOptions(list);

            //单选
            if (questionType == QuestionTypeEnum.SingleSelection.getValue()) {
                // The correct solution comes from the answer and the options; the student's answer
                // content is then applied to the same option list.
                entity.setSolution(OtsUtils.getSingleSelectionSolution(otsPaperQuestion.getAnswer(), list));
                OtsUtils.setSingleSelectionMySolution(otsPaperQuestion.getAnswerContent(), list);
            } else if (questionType == QuestionTypeEnum.MultiSelection.getValue()) {//多选
                entity.setSolution(OtsUtils.getMultiSelectionSolution(otsPaperQuestion.getAnswer(), list));
                OtsUtils.setMultiSelectionSolution(otsPaperQuestion.getAnswerContent(), list);
            } else if(questionType == QuestionTypeEnum.Judgement.getValue()){//判断题
                entity.setSolution(OtsUtils.getJudgementSolution(otsPaperQuestion.getAnswer(),list));
                // Judgement questions use getJudgementSolution for the correct answer but the
                // single-selection routine for the student's answer.
                OtsUtils.setSingleSelectionMySolution(otsPaperQuestion.getAnswerContent(), list);
            }
        } else if (questionType == QuestionTypeEnum.EssayQuestion.getValue()) {
            //论述题
            entity.setParse(otsPaperQuestion.getSolvingProcess());
            // Essay questions take their solution text straight from the answer content; with no
            // answer, solution stays unset.
            TeacherPaperAnswerDTO answer = otsPaperQuestion.getAnswer();
            if (answer!=null){
                entity.setSolution(answer.getContent());
            }
        } else if (questionType == QuestionTypeEnum.BlankFilling.getValue()) {
            //填空题
            List<OtsAnswerPair> pairsList = new ArrayList<>();
            // The loop re-checks for a null answer each pass, so a missing answer gives an empty
            // pair list; once an answer exists, its pair list must be non-null.
            for(int i=0;otsPaperQuestion.getAnswer()!=null&&i<otsPaperQuestion.getAnswer().getPairList().size();i++){
                TeacherPaperAnswerPairDTO dto = otsPaperQuestion.getAnswer().getPairList().get(i);
                OtsAnswerPair pair = new OtsAnswerPair();
                pair.setId(dto.getId());
                // Each pair keeps its id and content list; the entity always gets a list, possibly
                // empty, for blank-filling questions. Composite questions match none of these
                // branches and carry only the shared fields.
                pair.setContentList(dto.getContentList());
                pairsList.add(pair);
            }
            entity.setAnswerPairList(pairsList);
        }

        return entity;
    }

    /**
     * 功能描述：根据OTS获取到的试卷，转换成试卷试题的List
     *
     * @param paper        ots提供的试题
     * @return List<PaperQuestionEntity>
     */
    public static List<PaperQuestionEntity> otsDataConvert2List(TeacherExamGetPaperResultDTO paper){
        // Returns an empty list, never null, when the paper has no structures; structures whose
        // question list is null or empty are skipped.
        List<PaperQuestionEntity> list = new ArrayList<>();
        List<TeacherPaperStructureDTO> psOutputDto = paper.getPaperStructures();
        if(psOutputDto==null||psOutputDto.isEmpty()){
            return list;
        }
        // index counts every question seen across all structures, zero-based, and it is used only
        // as the parent index of Composite questions.
        int index = 0;
        for (TeacherPaperStructureDTO dto : psOutputDto) {
            List<TeacherPaperQuestionDTO> otsPaperQuestionList = dto.getQuestions();
            if(otsPaperQuestionList==null||otsPaperQuestionList.isEmpty()){
                continue;
            }
            for (TeacherPaperQuestionDTO otsPaperQuestion : otsPaperQuestionList) {

                //单选
                if (otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.SingleSelection.getExt())) {
                    list.add(convertOtsPaperQuestion2PaperQuestionEntity(otsPaperQuestion, QuestionTypeEnum.SingleSelection.getValue(), -1));
                }
                //多选
                else if (otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.MultiSelection.getExt())) {
                    list.add(convertOtsPaperQuestion2PaperQuestionEntity(otsPaperQuestion, QuestionTypeEnum.MultiSelection.getValue(), -1));
                }
                //判断题
                else if (otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.Judgement.getExt())) {
                    list.add(convertOtsPaperQuestion2PaperQuestionEntity(otsPaperQuestion, QuestionTypeEnum.Judgement.getValue(), -1));
                }
                //复合题
                else if (otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.Composite.getExt())) {
                    // The Composite index is a position among all source questions, not in the
                    // returned list. Example: modes single, unknown, composite give two entries;
                    // the composite gets parentIndex 2 but sits at list position 1.
                    list.add(convertOtsPaperQuestion2PaperQuestionEntity(otsPaperQuestion, QuestionTypeEnum.Composite.getValue(), index));
                }
                //论述题
                else if (otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.EssayQuestion.getExt())) {
                    list.add(convertOtsPaperQuestion2PaperQuestionEntity(otsPaperQuestion, QuestionTypeEnum.EssayQuestion.getValue(), -1));
                }
                //填空题
                else if (otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.BlankFilling.getExt())) {
                    list.add(convertOtsPaperQuestion2PaperQuestionEntity(otsPaperQuestion, QuestionTypeEnum.BlankFilling.getValue(),-1));
                }
                // Incremented after the if chain, so each source question, matched or not, uses up
                // one index value.
                index++;
            }
        }
        return list;
    }



    /**
     * 功能描述：根据OTS获取到的试卷，转换成试卷试题的List
     *
     * @param paper        ots提供的试题
     * @return List<PaperQuestionEntity>
     */
    public static List<PaperQuestionEntity> otsDataConvert2List(ExamPaperPreviewPaperResultDTO paper){
        // Same walk as the teacher overload, applied to preview DTOs; an empty or missing
        // structure list gives an empty list.
        List<PaperQuestionEntity> list = new ArrayList<>();
        List<ExamPaperStructureDTO> psOutputDto = paper.getPaperStructures();
        if(psOutputDto==null||psOutputDto.isEmpty()){
            return list;
        }
        // As in the teacher overload, index counts all source questions across structures,
        // including those with an unmatched answerMode.
        int index = 0;
        for (ExamPaperStructureDTO dto : psOutputDto) {
            List<ExamQuestionDTO> otsPaperQuestionList = dto.getQuestions();
            if(otsPaperQuestionList==null||otsPaperQuestionList.isEmpty()){
                continue;
            }
            for (ExamQuestionDTO otsPaperQuestion : otsPaperQuestionList) {

                //单选
                if (otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.SingleSelection.getExt())) {
                    list.add(convertOtsPaperQuestion2PaperQuestionEntity(otsPaperQuestion, QuestionTypeEnum.SingleSelection.getValue(), -1));
                }
                //多选
                else if (otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.MultiSelection.getExt())) {
                    list.add(convertOtsPaperQuestion2PaperQuestionEntity(otsPaperQuestion, QuestionTypeEnum.MultiSelection.getValue(), -1));
                }
                //判断题
                else if (otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.Judgement.getExt())) {
                    list.add(convertOtsPaperQuestion2PaperQuestionEntity(otsPaperQuestion, QuestionTypeEnum.Judgement.getValue(), -1));
                }
                //复合题
                else if (otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.Composite.getExt())) {
                    // Only Composite questions get the running index; the other five types pass
                    // -1.
                    list.add(convertOtsPaperQuestion2PaperQuestionEntity(otsPaperQuestion, QuestionTypeEnum.Composite.getValue(), index));
                }
                //论述题
                else if (otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.EssayQuestion.getExt())) {
                    list.add(convertOtsPaperQuestion2PaperQuestionEntity(otsPaperQuestion, QuestionTypeEnum.EssayQuestion.getValue(), -1));
                }
                //填空题
                else if (otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.BlankFilling.getExt())) {
                    list.add(convertOtsPaperQuestion2PaperQuestionEntity(otsPaperQuestion, QuestionTypeEnum.BlankFilling.getValue(),-1));
                }
                // Advancing here for every source question keeps Composite parent indexes aligned
                // with source order rather than with result order.
                index++;
            }
        }
        return list;
    }

    /**
     * Converts a preview question with the same type branches as the teacher overload. It reads no
     * student answer, true answer or judge content from this DTO shape, and it passes null
     * wherever the teacher version passes the student's answer content.
     */
    private static PaperQuestionEntity convertOtsPaperQuestion2PaperQuestionEntity(ExamQuestionDTO otsPaperQuestion,
                                                                            int questionType, int parentIndex) {
        PaperQuestionEntity entity = new PaperQuestionEntity();
        entity.setQuestionId(otsPaperQuestion.getId());
        // The score is stored as it comes, without the intValue narrowing used for teacher
        // questions.
        entity.setScore(otsPaperQuestion.getScore());
        entity.setQuestionType(questionType);
        entity.setQuestionTypeName(QuestionTypeEnum.parse(questionType).getLabel());
        // The sequence number is turned into a String with String.valueOf to fit the entity's
        // number field.
        entity.setNumber(String.valueOf(otsPaperQuestion.getSequenceNumber()));
        entity.setName(otsPaperQuestion.getStem());
        entity.setParse(otsPaperQuestion.getSolvingProcess());
        entity.setParentIndex(parentIndex);

        if (questionType == QuestionTypeEnum.SingleSelection.getValue() || questionType == QuestionTypeEnum.MultiSelection.getValue() || questionType == QuestionTypeEnum.Judgement.getValue()) {
            // The option list is shared with the entity, so OtsUtils changes to these options
            // appear in the entity too.
            List<PaperOptionEntity> list = convertOtsAnswerArea2PaperOptionEntity(otsPaperQuestion.getAnswerArea());
            entity.setOptions(list);

            //单选
            if (questionType == QuestionTypeEnum.SingleSelection.getValue()) {
                entity.setSolution(OtsUtils.getSingleSelectionSolution(otsPaperQuestion.getAnswer(), list));
                // null is passed as the student's answer content because this converter reads none
                // from the preview DTO.
                OtsUtils.setSingleSelectionMySolution(null, list);
            } else if (questionType == QuestionTypeEnum.MultiSelection.getValue()) {//多选
                entity.setSolution(OtsUtils.getMultiSelectionSolution(otsPaperQuestion.getAnswer(), list));
                OtsUtils.setMultiSelectionSolution(null, list);
            } else if(questionType == QuestionTypeEnum.Judgement.getValue()){//判断
                entity.setSolution(OtsUtils.getJudgementSolution(otsPaperQuestion.getAnswer(),list));
                // Judgement follows the teacher version: judgement solution for the correct
                // answer, single-selection routine for the student side.
                OtsUtils.setSingleSelectionMySolution(null, list);
            }
        } else if (questionType == QuestionTypeEnum.EssayQuestion.getValue()) {
            //论述题
            entity.setParse(otsPaperQuestion.getSolvingProcess());
            // With no answer, the essay solution stays unset while the parse text is still filled.
            ExamQuestionAnswerDTO answer = otsPaperQuestion.getAnswer();
            if (answer!=null){
                entity.setSolution(answer.getContent());
            }
        } else if (questionType == QuestionTypeEnum.BlankFilling.getValue()) {
            //填空题
            List<OtsAnswerPair> pairsList = new ArrayList<>();
            // A null answer ends the loop before any pair is read; with an answer present,
            // getPairList must not be null.
            for(int i=0;otsPaperQuestion.getAnswer()!=null&&i<otsPaperQuestion.getAnswer().getPairList().size();i++){
                ExamQuestionAnswerSpaceDTO dto = otsPaperQuestion.getAnswer().getPairList().get(i);
                OtsAnswerPair pair = new OtsAnswerPair();
                pair.setId(dto.getId());
                pair.setContentList(dto.getContentList());
                pairsList.add(pair);
            }
            // Blank-filling entities always get a pair list, empty when the preview question has
            // no answer.
            entity.setAnswerPairList(pairsList);
        }

        return entity;
    }
}
