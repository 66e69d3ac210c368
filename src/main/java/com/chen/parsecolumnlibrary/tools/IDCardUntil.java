package com.chen.parsecolumnlibrary.tools;

import android.content.Context;

import com.chen.parsecolumnlibrary.R;

import java.util.Calendar;

/**
 * Reads birth date, sex and age out of a resident ID card number.
 */
public class IDCardUntil {

    /** 15-digit (pre-1999) number to 18 digits: century "19" inserted and the check char added. */
    public static String convertIdcarBy15bit(String idCard) {
        if (idCard == null || idCard.length() != 15) {
            return idCard;
        }
        String body = idCard.substring(0, 6) + "19" + idCard.substring(6);
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * weights[i];
        }
        return body + "10X98765432".charAt(sum % 11);
    }

    /** The 17th digit of an 18-digit number: odd for men, even for women. */
    public static String getGenderByIdCard(String idCard, Context context) {
        int code = idCard.charAt(16) - '0';
        return context.getString(code % 2 == 1 ? R.string.form_male : R.string.form_female);
    }

    /** Whole years from the birth date of an 18-digit number to today. */
    public static String getAgeByIdCard(String idCard) {
        int year = Integer.parseInt(idCard.substring(6, 10));
        int month = Integer.parseInt(idCard.substring(10, 12));
        int day = Integer.parseInt(idCard.substring(12, 14));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        int nowMonth = now.get(Calendar.MONTH) + 1;
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return String.valueOf(age);
    }
}
