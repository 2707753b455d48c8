package net.ralrivel.project.exam.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.contants.Contants;
import net.ralrivel.project.corelib.dictionary.QuestionTypeEnum;
import net.ralrivel.project.corelib.entity.exam.OtsAnswerPair;
import net.ralrivel.project.corelib.entity.exam.OtsPaperQuestionAnswer;
import net.ralrivel.project.corelib.entity.exam.PaperOptionEntity;
import net.ralrivel.project.corelib.entity.exam.PaperQuestionEntity;
import net.ralrivel.project.corelib.entity.exam.parse.ExamQuestionAnswerDTO;
import net.ralrivel.project.corelib.entity.exam.parse.TeacherPaperAnswerDTO;

/**
 * Grading and answer-display helpers that work on paper questions by question type.
 */
public class OtsUtils {
    /**
     * Groups the questions by type name, keeping first-seen order. A composite question does not
     * become an entry itself; its subquestions are added under the composite's type name.
     */
    public static LinkedHashMap<String, List<PaperQuestionEntity>> getExamSplitPaperQuestionEntityList(
            List<PaperQuestionEntity> paperQuestionList) {
        LinkedHashMap<String, List<PaperQuestionEntity>> map = new LinkedHashMap<String, List<PaperQuestionEntity>>();
        if (paperQuestionList != null && paperQuestionList.size() > 0) {
            for (int i = 0; i < paperQuestionList.size(); i++) {
                PaperQuestionEntity sub = paperQuestionList.get(i);
                String key = sub.getQuestionTypeName();
                if (sub.getQuestionType() == QuestionTypeEnum.Composite.getValue()) {
                    List<PaperQuestionEntity> subList = sub.getsubquestionList();
                    // A composite with a null subquestion list throws here.
                    for (int j = 0; j < subList.size(); j++) {
                        List<PaperQuestionEntity> list;
                        if (map.containsKey(key)) {
                            list = map.get(key);
                        } else {
                            list = new ArrayList<PaperQuestionEntity>();
                            map.put(key, list);
                        }
                        list.add(subList.get(j));
                    }
                } else {
                    List<PaperQuestionEntity> list;
                    if (map.containsKey(key)) {
                        list = map.get(key);
                    } else {
                        list = new ArrayList<PaperQuestionEntity>();
                        map.put(key, list);
                    }
                    list.add(sub);
                }

            }
        }
        return map;
    }

    /**
     * Correct only if every option whose letter appears in the solution is checked and every other
     * option is not. An empty solution always counts as wrong unless there are no options at all.
     */
    public static boolean computeSelectionIsRight(PaperQuestionEntity entity) {
        boolean isRight = true;
        for (int j = 0; j < entity.getOptions().size(); j++) {
            PaperOptionEntity optionEntity = entity.getOptions().get(j);
            if (AeduStringUtil.isEmpty(entity.getSolution())) {
                isRight = false;
            } else {
                // The option index picks the letter, so options beyond the length of
                // CHOICE_OPTION_LETTER throw.
                if (entity.getSolution().contains(Contants.CHOICE_OPTION_LETTER[j])) {
                    if (!optionEntity.isChecked()) {
                        isRight = false;
                    }
                } else {
                    if (optionEntity.isChecked()) {
                        isRight = false;
                    }
                }
            }
        }
        return isRight;
    }

    /**
     * Same rule as computeSelectionIsRight, but with the judgement letters.
     */
    public static boolean computeJudgementIsRight(PaperQuestionEntity entity) {
        boolean isRight = true;
        for (int j = 0; j < entity.getOptions().size(); j++) {
            PaperOptionEntity optionEntity = entity.getOptions().get(j);
            if (AeduStringUtil.isEmpty(entity.getSolution())) {
                isRight = false;
            } else {
                if (entity.getSolution().contains(Contants.JUDGE_OPTION_LETTER[j])) {
                    if (!optionEntity.isChecked()) {
                        isRight = false;
                    }
                } else {
                    if (optionEntity.isChecked()) {
                        isRight = false;
                    }
                }
            }
        }
        return isRight;
    }

    /**
     * An empty answer map is wrong. Each answered blank must match one of the accepted contents of
     * the pair whose id equals the blank key as a string. Blanks with no matching pair are
     * ignored, and unanswered blanks are not checked.
     */
    public static boolean computeBlankFillingIsRight(PaperQuestionEntity entity) {
        boolean isRight = true;
        Map<Integer, String> userAnswerMapping = entity.getUserBlankFillingAnswer();
        List<OtsAnswerPair> pairList = entity.getAnswerPairList();
        if (userAnswerMapping == null || userAnswerMapping.isEmpty()) {
            isRight = false;
        } else {
            Iterator<Map.Entry<Integer, String>> iterator = userAnswerMapping.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, String> item = iterator.next();
                for (Iterator<OtsAnswerPair> otsAnswerPairIterator = pairList.iterator(); otsAnswerPairIterator.hasNext(); ) {
                    OtsAnswerPair answerPair = otsAnswerPairIterator.next();
                    if (!answerPair.getId().equals(String.valueOf(item.getKey()))) {
                        continue;
                    }

                    List<String> contentList = answerPair.getContentList();
                    if (!contentList.contains(item.getValue())) {
                        isRight = false;
                        // This only leaves the pair loop, but isRight stays false for every later
                        // entry.
                        break;
                    }
                }
            }
        }
        return isRight;
    }

    /**
     * Returns the letter of the option whose number equals the answer id. It returns "" when the
     * answer is null or no option matches.
     */
    public static String getSingleSelectionSolution(OtsPaperQuestionAnswer answer, List<PaperOptionEntity> list) {
        StringBuilder singleSelectionSolution = new StringBuilder();
        if (answer != null) {
            String id = answer.getId();
            for (int i = 0; i < list.size(); i++) {
                PaperOptionEntity en = list.get(i);
                if (en.getNumber().equals(id)) {
                    singleSelectionSolution.append(Contants.CHOICE_OPTION_LETTER[i]);
                }
            }
        }
        return singleSelectionSolution.toString();
    }

    /**
     * Same as the OtsPaperQuestionAnswer overload, for teacher answers.
     */
    public static String getSingleSelectionSolution(TeacherPaperAnswerDTO answer, List<PaperOptionEntity> list) {
        StringBuilder singleSelectionSolution = new StringBuilder();
        if (answer != null) {
            String id = answer.getId();
            for (int i = 0; i < list.size(); i++) {
                PaperOptionEntity en = list.get(i);
                if (en.getNumber().equals(id)) {
                    singleSelectionSolution.append(Contants.CHOICE_OPTION_LETTER[i]);
                }
            }
        }
        return singleSelectionSolution.toString();
    }

    /**
     * Same as the OtsPaperQuestionAnswer overload, for exam answers.
     */
    public static String getSingleSelectionSolution(ExamQuestionAnswerDTO answer, List<PaperOptionEntity> list) {
        StringBuilder singleSelectionSolution = new StringBuilder();
        if (answer != null) {
            String id = answer.getId();
            for (int i = 0; i < list.size(); i++) {
                PaperOptionEntity en = list.get(i);
                if (en.getNumber().equals(id)) {
                    singleSelectionSolution.append(Contants.CHOICE_OPTION_LETTER[i]);
                }
            }
        }
        return singleSelectionSolution.toString();
    }

    /**
     * Marks the matching option as checked and never clears the others, so the options should
     * start out unchecked.
     */
    public static void setSingleSelectionMySolution(TeacherPaperAnswerDTO answer, List<PaperOptionEntity> list) {
        if (answer != null) {
            String id = answer.getId();
            for (int i = 0; i < list.size(); i++) {
                PaperOptionEntity en = list.get(i);
                if (en.getNumber().equals(id)) {
                    en.setChecked(true);
                }
            }
        }
    }

    /**
     * Appends one letter per matching option in option order, e.g. ids matching options 0 and 2
     * give "AC" if the letters start at A. A null id list throws.
     */
    public static String getMultiSelectionSolution(OtsPaperQuestionAnswer answer, List<PaperOptionEntity> list) {
        StringBuilder multiSelectionSolution = new StringBuilder();
        if (answer != null) {
            List<String> idList = answer.getIdList();
            for (int i = 0; i < list.size(); i++) {
                PaperOptionEntity en = list.get(i);
                if (idList.contains(en.getNumber())) {
                    multiSelectionSolution.append(Contants.CHOICE_OPTION_LETTER[i]);
                }
            }
        }
        return multiSelectionSolution.toString();
    }

    public static String getMultiSelectionSolution(TeacherPaperAnswerDTO answer, List<PaperOptionEntity> list) {
        StringBuilder multiSelectionSolution = new StringBuilder();
        if (answer != null) {
            List<String> idList = answer.getIdList();
            for (int i = 0; i < list.size(); i++) {
                PaperOptionEntity en = list.get(i);
                if (idList.contains(en.getNumber())) {
                    multiSelectionSolution.append(Contants.CHOICE_OPTION_LETTER[i]);
                }
            }
        }
        return multiSelectionSolution.toString();
    }

    public static String getMultiSelectionSolution(ExamQuestionAnswerDTO answer, List<PaperOptionEntity> list) {
        StringBuilder multiSelectionSolution = new StringBuilder();
        if (answer != null) {
            List<String> idList = answer.getIdList();
            for (int i = 0; i < list.size(); i++) {
                PaperOptionEntity en = list.get(i);
                if (idList.contains(en.getNumber())) {
                    multiSelectionSolution.append(Contants.CHOICE_OPTION_LETTER[i]);
                }
            }
        }
        return multiSelectionSolution.toString();
    }

    /**
     * Checks every option whose number is in the id list and leaves the rest as they are.
     */
    public static void setMultiSelectionSolution(TeacherPaperAnswerDTO answer, List<PaperOptionEntity> list) {
        if (answer != null) {
            List<String> idList = answer.getIdList();
            for (int i = 0; i < list.size(); i++) {
                PaperOptionEntity en = list.get(i);
                if (idList.contains(en.getNumber())) {
                    en.setChecked(true);
                }
            }
        }
    }

    /**
     * Judgement counterpart of getSingleSelectionSolution, using JUDGE_OPTION_LETTER.
     */
    public static String getJudgementSolution(OtsPaperQuestionAnswer answer, List<PaperOptionEntity> list) {
        StringBuilder singleSelectionSolution = new StringBuilder();
        if (answer != null) {
            String id = answer.getId();
            for (int i = 0; i < list.size(); i++) {
                PaperOptionEntity en = list.get(i);
                if (en.getNumber().equals(id)) {
                    singleSelectionSolution.append(Contants.JUDGE_OPTION_LETTER[i]);
                }
            }
        }
        return singleSelectionSolution.toString();
    }

    public static String getJudgementSolution(TeacherPaperAnswerDTO answer, List<PaperOptionEntity> list) {
        StringBuilder singleSelectionSolution = new StringBuilder();
        if (answer != null) {
            String id = answer.getId();
            for (int i = 0; i < list.size(); i++) {
                PaperOptionEntity en = list.get(i);
                if (en.getNumber().equals(id)) {
                    singleSelectionSolution.append(Contants.JUDGE_OPTION_LETTER[i]);
                }
            }
        }
        return singleSelectionSolution.toString();
    }

    public static String getJudgementSolution(ExamQuestionAnswerDTO answer, List<PaperOptionEntity> list) {
        StringBuilder singleSelectionSolution = new StringBuilder();
        if (answer != null) {
            String id = answer.getId();
            for (int i = 0; i < list.size(); i++) {
                PaperOptionEntity en = list.get(i);
                if (en.getNumber().equals(id)) {
                    singleSelectionSolution.append(Contants.JUDGE_OPTION_LETTER[i]);
                }
            }
        }
        return singleSelectionSolution.toString();
    }

    /**
     * Builds the list of wrong questions. Objective types are included when isRight is false, and
     * essays are always included. A composite is copied with only its wrong subquestions, and is
     * dropped if none are wrong. Other types are skipped.
     */
    public static ArrayList<PaperQuestionEntity> getPaperQuestionErrorData(List<PaperQuestionEntity> paperQuestionList) {
        ArrayList<PaperQuestionEntity> errorPaperQuestionList = new ArrayList<PaperQuestionEntity>();
        List<PaperQuestionEntity> subPaperQuestionList;
        if (paperQuestionList != null && !paperQuestionList.isEmpty()) {
            int size = paperQuestionList.size();
            for (int i = 0; i < size; i++) {
                PaperQuestionEntity entity = paperQuestionList.get(i);
                if (entity.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue()
                        || entity.getQuestionType() == QuestionTypeEnum.MultiSelection.getValue()
                        || entity.getQuestionType() == QuestionTypeEnum.Judgement.getValue()
                        || entity.getQuestionType() == QuestionTypeEnum.BlankFilling.getValue()) {
                    if (!entity.isRight()) {
                        errorPaperQuestionList.add(entity);
                    }
                } else if (entity.getQuestionType() == QuestionTypeEnum.EssayQuestion.getValue()) {
                    errorPaperQuestionList.add(entity);

                } else if (entity.getQuestionType() == QuestionTypeEnum.Composite.getValue()) {
                    subPaperQuestionList = new ArrayList<PaperQuestionEntity>();
                    int subSize = entity.getsubquestionList().size();
                    for (int j = 0; j < subSize; j++) {
                        PaperQuestionEntity subEntity = entity.getsubquestionList().get(j);
                        if (!subEntity.isRight()) {
                            subPaperQuestionList.add(subEntity);
                        }
                    }
                    if (subPaperQuestionList.size() > 0) {
                        // A copy is used so that trimming the subquestion list leaves the original
                        // composite unchanged.
                        PaperQuestionEntity temp = new PaperQuestionEntity();
                        temp.setIsRight(entity.isRight());
                        temp.setOptions(entity.getOptions());
                        temp.setIndex(entity.getIndex());
                        temp.setScore(entity.getScore());
                        temp.setName(entity.getName());
                        temp.setNumber(entity.getNumber());
                        temp.setQuestionType(entity.getQuestionType());
                        temp.setParentIndex(entity.getParentIndex());
                        temp.setParse(entity.getParse());
                        temp.setQuestionId(entity.getQuestionId());
                        temp.setQuestionType(entity.getQuestionType());
                        temp.setQuestionTypeName(entity.getQuestionTypeName());
                        temp.setSolution(entity.getSolution());
                        temp.setUserShortAnswer(entity.getUserShortAnswer());
                        temp.setsubquestionList(subPaperQuestionList);
                        errorPaperQuestionList.add(temp);
                    }
                }

            }
            return errorPaperQuestionList;
        } else {
            return errorPaperQuestionList;
        }
    }
}
