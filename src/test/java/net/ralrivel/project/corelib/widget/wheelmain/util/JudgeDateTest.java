/*
 * Checks JudgeDate.isDate as a strict match: a string passes only when it fills the whole pattern
 * and names a real calendar day, so 29 February depends on the year, and trailing text, other
 * separators, an empty string and null all fail.
 */
package net.ralrivel.project.corelib.widget.wheelmain.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class JudgeDateTest {

    @Test
    public void onlyAWholeRealDateInTheFormatIsADate() {
        assertTrue(JudgeDate.isDate("2000-03-15", "yyyy-MM-dd"));
        assertTrue(JudgeDate.isDate("2000-02-29", "yyyy-MM-dd"));

        assertFalse(JudgeDate.isDate("2001-02-29", "yyyy-MM-dd"));
        assertFalse(JudgeDate.isDate("2000-13-01", "yyyy-MM-dd"));
        assertFalse(JudgeDate.isDate("2000-03-15x", "yyyy-MM-dd"));
        assertFalse(JudgeDate.isDate("2000/03/15", "yyyy-MM-dd"));
        assertFalse(JudgeDate.isDate("", "yyyy-MM-dd"));
        assertFalse(JudgeDate.isDate(null, "yyyy-MM-dd"));
    }
}
