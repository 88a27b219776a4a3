/*
 * Sends log output to Android's Log under one tag, filtered by a static level. A message is logged
 * only when level is at most its threshold: 2 for debug, 3 for info, 5 for error.
 */
package com.tallebex.util;

import android.util.Log;

/**
 * 日志统一输出管理类
 *
 */
public class Logger {
    public static String tag = "Tdroidlib";

    public static void logException(Throwable ex){
        if (level <= 5) {
            Log.e(tag, "", ex);
        }
    }
    public static void debug(String msg) {
        if (level <= 2) {
            Log.d(tag, msg);
        }
    }
    public static void info(String msg) {
        if (level <= 3) {
            Log.i(tag, msg);
        }
    }
    public static void error(String msg) {
        if (level <= 5) {
            Log.e(tag, msg);
        }
    }
    /**
     * Defaults to 0, so every level prints, while 4 or 5 leaves only errors.
     */
    public static int level=0;

}
