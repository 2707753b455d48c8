package net.ralrivel.project.exam.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import net.ralrivel.project.corelib.entity.exam.OtsAnswerPair;
import net.ralrivel.project.corelib.entity.exam.PaperQuestionEntity;

/**
 * 填空题工具类
 */
public class BlankFillingUtils {

    /**
     * Turns every run of two or more underscores into an empty <var> blank. The entity argument is
     * not read.
     */
    public static String replaceUnderline2Var(String sourceString, PaperQuestionEntity paperQuestionEntity) {
        return Underline2VarTag.underline2Var(sourceString, "_", 2);
    }

    /**
     * Like replaceUnderline2Var, but each blank is filled with the answer at the same position in
     * the sorted answer pair list.
     */
    public static String replaceUnderline2VarWithAnswer(String sourceString, PaperQuestionEntity paperQuestionEntity) {
        return Underline2VarTag.underline2Var(sourceString, "_", 2, getAnswerList(paperQuestionEntity));
    }

    /**
     * Returns one string per answer pair, in id order, so that the Nth blank gets the Nth answer.
     * Returns an empty list when the entity or its pairs are null or empty.
     */
    private static List<String> getAnswerList(PaperQuestionEntity psEntity) {
        List<String> result = new ArrayList<String>();
        if (psEntity == null) {
            return result;
        }
        List<OtsAnswerPair> answerPairList = psEntity.getAnswerPairList();
        if (answerPairList == null || answerPairList.isEmpty()) {
            return result;
        }

        // Sorts the entity's own list in place, so the caller sees the new order. Ids are compared
        // as strings, so "10" sorts before "2".
        Collections.sort(answerPairList, new Comparator<OtsAnswerPair>() {

            @Override
            public int compare(OtsAnswerPair lhs, OtsAnswerPair rhs) {
                return lhs.getId().compareTo(rhs.getId());
            }
        });

        Iterator<OtsAnswerPair> pairIterator = answerPairList.iterator();
        while (pairIterator.hasNext()) {
            OtsAnswerPair answerPair = pairIterator.next();
            String multiAnswer = getMultiAnswer(answerPair.getContentList());
            result.add(multiAnswer);
        }

        return result;
    }

    /**
     * Joins the alternatives with commas, e.g. ["a","b"] gives "a,b". A null or empty list gives
     * "".
     */
    private static String getMultiAnswer(List<String> contentList) {
        // The flag becomes true after the first item, so the comma goes only between items.
        boolean result = false;
        StringBuilder stringBuilder = new StringBuilder();
        if (contentList != null && !contentList.isEmpty()) {
            Iterator<String> iterator = contentList.iterator();
            while (iterator.hasNext()) {
                String item = iterator.next();
                if (result) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(item);
                result = true;
            }
        }
        return stringBuilder.toString();
    }
}
