package com.obrator.utils;

import java.util.Date;

/**
 * Times in whole seconds since the epoch.
 */
public class TimeUtils {

    public static long getCurrentTimeInSecond() {
        return toSecond(new Date());
    }

    public static long toSecond(Date date) {
        return date.getTime() / 1000;
    }
}
