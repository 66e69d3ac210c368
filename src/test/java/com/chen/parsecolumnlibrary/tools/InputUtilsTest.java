/*
 * Checks the validators and identity-card helpers on fixed inputs. Dates, months, check
 * characters, phone prefixes and postal codes each get one accepted and one rejected example, and
 * card values are traced through gender and age.
 */
package com.chen.parsecolumnlibrary.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class InputUtilsTest {
    private static final String CARD = "11010519491231002X";

    @Test
    public void idCardNeedsAValidDateAndCheckCharacter() {
        assertTrue(InputUtils.validateCard(CARD));
        assertTrue(InputUtils.validateCard("110105491231002"));
        // This card differs from CARD only in its last character, so the date is valid but the
        // check character is not.
        assertFalse(InputUtils.validateCard("110105194912310021"));
        // The month part is 13, so the card fails on its date even though it keeps CARD's check
        // character.
        assertFalse(InputUtils.validateCard("11010519491332002X"));
        // The 15-character form gets "19" inserted before its two-digit year and a check character
        // appended, which gives back CARD.
        assertEquals(CARD, IDCardUntil.convertIdcarBy15bit("110105491231002"));
    }

    @Test
    public void idCardGivesSexAndAge() {
        Context context = RuntimeEnvironment.getApplication();
        // The 17th characters differ: 2 (even) in CARD and 1 (odd) in the second card.
        assertEquals("女", IDCardUntil.getGenderByIdCard(CARD, context));
        assertEquals("男", IDCardUntil.getGenderByIdCard("110105194912310015", context));
        Calendar now = Calendar.getInstance();
        // The birth date is 1949-12-31, so the birthday has only passed on December 31. On June 1,
        // 2024 this gives 2024 - 1949 - 1 = 74.
        int age = now.get(Calendar.YEAR) - 1949 - (now.get(Calendar.MONTH) == Calendar.DECEMBER && now.get(Calendar.DAY_OF_MONTH) == 31 ? 0 : 1);
        assertEquals(String.valueOf(age), IDCardUntil.getAgeByIdCard(CARD));
    }

    @Test
    public void numberDateAndPhoneFormats() {
        assertTrue(InputUtils.validaInteger("-12"));
        assertFalse(InputUtils.validaInteger("1.5"));
        assertTrue(InputUtils.validaIntegerAnd("-1.5"));
        // A trailing point with no digits after it is rejected, while a signed decimal passes.
        assertFalse(InputUtils.validaIntegerAnd("1."));
        assertTrue(InputUtils.validateDate("2020-02-29"));
        assertFalse(InputUtils.validateDate("2019-02-29"));
        assertTrue(InputUtils.validateYearMonth("2019-12"));
        assertFalse(InputUtils.validateYearMonth("2019-13"));
        assertTrue(InputUtils.validateRandowYearMonth("2019-UK"));
        assertTrue(InputUtils.validatePhone("13800000001"));
        assertFalse(InputUtils.validatePhone("23800000001"));
        assertTrue(InputUtils.validaZipCode("100000"));
        // Five digits fail column type 5, the type whose title is checked on the next line, while
        // six digits pass validaZipCode.
        assertFalse(Constant.identifyColumnType(5, "10000"));
        assertEquals("邮政编码", Constant.getTypeTitle(5, RuntimeEnvironment.getApplication()));
    }
}
