package com.bralerix.freepaper.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

    /**
     * Parses date with pattern in the device's time zone and gives Unix time in seconds; a date
     * that does not parse gives 0.
     */
    public static long commonChangeUnixDate(String pattern, String date) {
        try {
            // Milliseconds are divided down: 1999 ms past a second gives that second. A null date
            // is not caught.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }
}
