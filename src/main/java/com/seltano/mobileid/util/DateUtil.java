package com.seltano.mobileid.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    // No "/": the saved login record is split on it
    private static final String DATE_PATTERN = "yyyyMMddHHmmss";

    public static String getDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.KOREA).format(new Date());
    }

    public static String getDate() {
        return getDate(DATE_PATTERN);
    }

    /**
     * Minutes from now to date (written by getDate()): negative for a date in the past.
     */
    public static long getDifference(String date) throws ParseException {
        Date then = new SimpleDateFormat(DATE_PATTERN, Locale.KOREA).parse(date);
        return (then.getTime() - System.currentTimeMillis()) / (60 * 1000);
    }
}
