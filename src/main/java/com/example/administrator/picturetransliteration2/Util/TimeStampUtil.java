package com.example.administrator.picturetransliteration2.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间格式
 */
public class TimeStampUtil {

    /**
     * Milliseconds since 1970 to local "yyyy-MM-dd HH:mm:ss".
     */
    public String stampToDate(long stamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(stamp);
    }

    /**
     * A server date "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") cut to its day, "yyyy-MM-dd".
     * Throws on any other form.
     */
    public String dateToMonth(String date) throws ParseException {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return day.format(day.parse(date));
    }
}
