/*
 * Date arithmetic helpers built on Calendar and SimpleDateFormat with the yyyy-MM-dd pattern.
 * getBirthday prints how many days remain until the next yearly recurrence of a fixed date. getAge
 * gives the whole years elapsed since a Date, and getAgeCc parses a text date and passes it to
 * getAge.
 */
package com.chen.parsecolumnlibrary.tools;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTool {


    public static void getBirthday(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        int year1 = c.get(Calendar.YEAR);
        try {
            Log.i("Birthday_time", ""+sdf.parse("2013-03-18"));
            c.setTime(sdf.parse("2013-03-18"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        int year2 = c.get(Calendar.YEAR);
        Log.i("Birthday_year", ""+year2);
        // Moves the parsed date forward one year at a time until it falls in the current year,
        // keeping its month and day.
        while(year2 < year1){
            c.set(Calendar.YEAR, c.get(Calendar.YEAR)+1);
            year2 = c.get(Calendar.YEAR);
            Log.i("Birthday_year++", ""+year2);
        }
        Date date_ed = new Date();
        Log.i("Date_ed", ""+date_ed);
        Date date_sd = c.getTime();
        Log.i("Date_sd", ""+date_sd);
        // Whole days between now and that day; the division truncates toward zero. At noon 8 days
        // before it (parsed dates fall at midnight), the difference is -7.5 days, which truncates
        // to -7, and -(-7)+1 prints 8. Once this year's day has passed, the same sum is done
        // against next year's.
        long c_between = (date_ed.getTime() - date_sd.getTime()) / (1000*60*60*24);
        if(date_ed.before(date_sd)){
            long a = -c_between + 1;
            System.out.println("距离你生日还有"+a+"天");
        }else{
            c.set(Calendar.YEAR, c.get(Calendar.YEAR)+1);
            date_sd = c.getTime();
            c_between = (date_ed.getTime() - date_sd.getTime()) / (1000*60*60*24);
            c_between = -c_between + 1;
            System.out.println("距离你生日还有"+c_between+"天");
        }
    }
    /**
     * 已知生日求年龄(年)
     */
    public static int getAge(Date birthDay) throws Exception {
        Calendar cal = Calendar.getInstance();

        // A birthDay later than the current time throws IllegalArgumentException.
        if (cal.getTime().before(birthDay)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }

        int yearNow = cal.get(Calendar.YEAR);  //当前年份
        int monthNow = cal.get(Calendar.MONTH);  //当前月份
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH); //当前日期

        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        // Takes the year difference, minus one while this year's month and day are still before
        // the birth month and day. Born on the 20th and checked on the 19th of the same month 24
        // years later gives 23.
        int age = yearNow - yearBirth;   //计算整岁数

        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) age--;//当前日期在生日之前，年龄减一
            }else{
                age--;//当前月份在生日之前，年龄减一
            }
        }
        return age;
    }

    public static int getAgeCc(String birthDay){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Parse failures and the future-date exception are both caught, so 0 is returned for
            // bad input as well as for an age under one year.
            return getAge(sdf.parse(birthDay));
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }



}
