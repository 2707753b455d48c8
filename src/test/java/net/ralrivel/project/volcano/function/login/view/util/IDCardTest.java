/*
 * Checks IDCard.IDCardValidate against 18-digit numbers that must end in the right check code,
 * older 15-digit numbers, and malformed inputs, which return false. A birth date that does not
 * exist throws ParseException instead of returning false.
 */
package net.ralrivel.project.volcano.function.login.view.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.ParseException;

import org.junit.Test;

/**
 * The identity card number asked for when an account is completed.
 */
public class IDCardTest {

    @Test
    public void eighteenDigitNumbersMustCarryTheirCheckCode() throws ParseException {
        assertTrue(IDCard.IDCardValidate("110101199003070011"));
        // A lowercase x is accepted as the check code.
        assertTrue(IDCard.IDCardValidate("11010119900307002x"));
        // 29 February 2000 is a real date, so it passes.
        assertTrue(IDCard.IDCardValidate("110101200002290050"));
        assertFalse(IDCard.IDCardValidate("110101199003070012"));
        // An X in place of the right check code is refused.
        assertFalse(IDCard.IDCardValidate("11010119900307001X"));
    }

    @Test
    public void oldFifteenDigitNumbersAndBadInputs() throws ParseException {
        assertTrue(IDCard.IDCardValidate("110101900307001"));
        assertFalse(IDCard.IDCardValidate(null));
        assertFalse(IDCard.IDCardValidate(""));
        // Seventeen digits fit neither length.
        assertFalse(IDCard.IDCardValidate("11010119900307001"));
        assertFalse(IDCard.IDCardValidate("1101011990030700AB"));
    }

    @Test(expected = ParseException.class)
    public void aBirthDateThatDoesNotExistIsRejected() throws ParseException {
        // 30 February makes the call throw rather than return false.
        IDCard.IDCardValidate("110101199002300011");
    }
}
