/*
 * Feeds paper JSON, parsed by Gson into OtsPaper, through otsDataConvert2List and checks the
 * question entities it builds, then scores answers with OtsUtils. JSON is assembled by string
 * concatenation: question() makes one question object with a score of 2.5 and stem, sequence
 * number and solving process derived from its id, adding the answer area and answer only when
 * given. The tests cover choice, judgement, composite and blank-filling questions, answer modes
 * the converter drops, and null or empty papers.
 */
package net.ralrivel.project.exam.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import net.ralrivel.project.corelib.dictionary.QuestionTypeEnum;
import net.ralrivel.project.corelib.entity.exam.OtsPaper;
import net.ralrivel.project.corelib.entity.exam.PaperQuestionEntity;
import net.ralrivel.project.exam.utils.OtsUtils;

/**
 * The paper of an exam, as the server sends it, turned into the questions the exam screens show
 * and score.
 */
public class OtsDataConvertTest {

    /**
     * Parsing happens first, so malformed JSON fails in Gson before any conversion.
     */
    private static List<PaperQuestionEntity> convert(String paperJson) {
        return OtsDataConvert.otsDataConvert2List(new Gson().fromJson(paperJson, OtsPaper.class));
    }

    /**
     * For example question("9", "Unknown", null, null) yields the id, stem "stem 9", score 2.5,
     * mode, sequence number and solving process "why 9" with no answerArea and no answer key;
     * options are spliced raw between the optionList brackets and answer raw as a JSON value.
     */
    private static String question(String id, String mode, String options, String answer) {
        return "{\"questionId\":\"" + id + "\",\"stem\":\"stem " + id + "\",\"score\":2.5,\"answerMode\":\"" + mode
                + "\",\"sequenceNumber\":\"" + id + "\",\"solvingProcess\":\"why " + id + "\""
                + (options == null ? "" : ",\"answerArea\":{\"optionList\":[" + options + "]}")
                + (answer == null ? "" : ",\"answer\":" + answer) + "}";
    }

    @Test
    public void choiceQuestionsNumberOptionsByIdAndScoreByTheAnswerLetters() {
        String abc = "{\"id\":\"o1\",\"content\":\"one\"},{\"id\":\"o2\",\"content\":\"two\"},{\"id\":\"o3\",\"content\":\"three\"}";
        String yesNo = "{\"id\":\"y\",\"content\":\"yes\"},{\"id\":\"n\",\"content\":\"no\"}";
        // All three questions sit in a single section of psOutputDto.
        List<PaperQuestionEntity> list = convert("{\"psOutputDto\":[{\"paperQuestionList\":["
                + question("1", "SingleSelection", abc, "{\"id\":\"o2\"}") + ","
                + question("2", "MultiSelection", abc, "{\"idList\":[\"o3\",\"o1\"]}") + ","
                + question("3", "Judgement", yesNo, "{\"id\":\"n\"}") + "]}]}");

        assertEquals(3, list.size());
        PaperQuestionEntity single = list.get(0);
        assertEquals("1", single.getQuestionId());
        assertEquals(QuestionTypeEnum.SingleSelection.getValue(), single.getQuestionType());
        assertEquals(QuestionTypeEnum.SingleSelection.getLabel(), single.getQuestionTypeName());
        assertEquals("stem 1", single.getName());
        assertEquals("why 1", single.getParse());
        assertEquals(2.5f, single.getScore(), 0f);
        // A top-level question has parent index -1.
        assertEquals(-1, single.getParentIndex());
        // the option id is what an answer sends back; the content is what is shown
        assertEquals("o2", single.getOptions().get(1).getNumber());
        assertEquals("two", single.getOptions().get(1).getName());
        // o2 is the second option, so the solution letter is B.
        assertEquals("B", single.getSolution());
        // The answer lists o3 before o1, yet the solution reads AC, following option order rather
        // than answer order.
        assertEquals("AC", list.get(1).getSolution());
        // The answer id n is the second option, and the solution is that option's judgement label
        // rather than a letter.
        assertEquals("错", list.get(2).getSolution());

        // ticking the option of the answer scores, ticking another does not
        single.getOptions().get(1).setChecked(true);
        assertTrue(OtsUtils.computeSelectionIsRight(single));
        // With both the first and second option ticked the single choice no longer scores, so an
        // extra tick fails it.
        single.getOptions().get(0).setChecked(true);
        assertFalse(OtsUtils.computeSelectionIsRight(single));
        // Index 1 is the option with id n, the recorded answer.
        list.get(2).getOptions().get(1).setChecked(true);
        assertTrue(OtsUtils.computeJudgementIsRight(list.get(2)));
    }

    @Test
    public void compositesKeepTheirPartsAndUnknownModesAreLeftOut() {
        String ab = "{\"id\":\"a\",\"content\":\"A\"},{\"id\":\"b\",\"content\":\"B\"}";
        // Three sections: one holding only an unknown mode, one with a composite and an essay, and
        // an empty object that adds nothing.
        List<PaperQuestionEntity> list = convert("{\"psOutputDto\":["
                + "{\"paperQuestionList\":[" + question("9", "Unknown", null, null) + "]},"
                + "{\"paperQuestionList\":[{\"questionId\":\"c\",\"stem\":\"read\",\"answerMode\":\"Composite\",\"subqustionList\":["
                + question("c1", "SingleSelection", ab, "{\"id\":\"b\"}") + "," + question("c2", "Unknown", null, null) + ","
                + question("c3", "EssayQuestion", null, null) + "]}," + question("e", "EssayQuestion", null, null) + "]},"
                + "{}]}");

        // Question 9 is dropped, leaving the composite and essay e.
        assertEquals(2, list.size());
        PaperQuestionEntity composite = list.get(0);
        assertEquals(QuestionTypeEnum.Composite.getValue(), composite.getQuestionType());
        List<PaperQuestionEntity> parts = composite.getsubquestionList();
        // c2 is dropped inside the composite, so c3 takes index 1: indexes count only the parts
        // that are kept.
        assertEquals(2, parts.size());
        assertEquals("c1", parts.get(0).getQuestionId());
        assertEquals("B", parts.get(0).getSolution());
        // The parent index is 0 here, matching the composite at position 0 of the list.
        assertEquals(0, parts.get(0).getParentIndex());
        assertEquals(0, parts.get(0).getIndex());
        assertEquals("c3", parts.get(1).getQuestionId());
        assertEquals(1, parts.get(1).getIndex());
        assertEquals(QuestionTypeEnum.EssayQuestion.getValue(), list.get(1).getQuestionType());
        // An essay without an answer area gets null options, not an empty list.
        assertNull(list.get(1).getOptions());
    }

    @Test
    public void blankFillingKeepsTheAcceptedAnswersOfEachBlank() {
        List<PaperQuestionEntity> list = convert("{\"psOutputDto\":[{\"paperQuestionList\":["
                + question("b", "BlankFilling", null,
                "{\"pairList\":[{\"id\":\"1\",\"contentList\":[\"Beijing\",\"北京\"]},{\"id\":\"2\",\"contentList\":[\"4\"]}]}")
                + "]}]}");

        PaperQuestionEntity blank = list.get(0);
        // One pair per blank, from the two entries of pairList.
        assertEquals(2, blank.getAnswerPairList().size());
        // the blanks of the question are numbered from 1, as the pair ids are
        HashMap<Integer, String> answers = new HashMap<>();
        // Either accepted content of blank 1 matches; the second one is used here.
        answers.put(1, "北京");
        answers.put(2, "4");
        blank.setUserBlankFillingAnswer(answers);
        assertTrue(OtsUtils.computeBlankFillingIsRight(blank));
        // One wrong blank makes the whole question wrong.
        answers.put(2, "5");
        assertFalse(OtsUtils.computeBlankFillingIsRight(blank));
        // With no answers at all the question is not right.
        answers.clear();
        assertFalse(OtsUtils.computeBlankFillingIsRight(blank));
    }

    @Test
    public void aMissingOrEmptyPaperGivesNoQuestions() {
        // A null paper, an absent psOutputDto and a null one each give an empty list rather than
        // null.
        assertTrue(OtsDataConvert.otsDataConvert2List(null).isEmpty());
        assertTrue(convert("{}").isEmpty());
        assertTrue(convert("{\"psOutputDto\":null}").isEmpty());
    }
}
