package com.chen.parsecolumnlibrary.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Format checks used by Constant.identifyColumnType and the input widgets; each takes the typed
 * text and tells whether it has the form named.
 */
public class InputUtils {

    /** Whole number, optionally negative: "12", "-3". */
    public static boolean validaInteger(String str) {
        return str != null && str.matches("-?\\d+");
    }

    /** Whole or decimal number, optionally negative: "12", "-3.5". */
    public static boolean validaIntegerAnd(String str) {
        return str != null && str.matches("-?\\d+(\\.\\d+)?");
    }

    /** Digits together with the symbols + - * / . , < > = % and spaces. */
    public static boolean validaDightSymbol(String str) {
        return str != null && str.matches("[\\d+\\-*/.,<>=%\\s]+");
    }

    /** Mainland mobile (11 digits starting with 1) or a fixed line such as 010-12345678. */
    public static boolean validatePhone(String str) {
        return str != null && (str.matches("1\\d{10}") || str.matches("0\\d{2,3}-?\\d{7,8}"));
    }

    /** Six-digit postal code. */
    public static boolean validaZipCode(String str) {
        return str != null && str.matches("\\d{6}");
    }

    /** yyyy-MM-dd of a real calendar day. */
    public static boolean validateDate(String str) {
        return str != null && str.matches("\\d{4}-\\d{2}-\\d{2}") && parses("yyyy-MM-dd", str);
    }

    /** yyyy-MM. */
    public static boolean validateYearMonth(String str) {
        return str != null && str.matches("\\d{4}-(0[1-9]|1[0-2])");
    }

    /** yyyy. */
    public static boolean validateYear(String str) {
        return str != null && str.matches("\\d{4}");
    }

    /** A year-month where either part may be unknown ("UK"): 2019-05, 2019-UK, UK-UK. */
    public static boolean validateRandowYearMonth(String str) {
        return str != null && str.matches("(\\d{4}|UK)-(0[1-9]|1[0-2]|UK)");
    }

    /**
     * Resident ID card: 15 digits, or 17 digits plus a check character (digit or X) that matches
     * the ISO 7064 checksum; the birth date inside must be a real day.
     */
    public static boolean validateCard(String str) {
        if (str == null) {
            return false;
        }
        if (str.matches("\\d{15}")) {
            return parses("yyMMdd", str.substring(6, 12));
        }
        if (!str.matches("\\d{17}[\\dXx]") || !parses("yyyyMMdd", str.substring(6, 14))) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (str.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(str.charAt(17));
    }

    private static boolean parses(String pattern, String str) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        try {
            format.parse(str);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
