/*
 * Writes errors to the Android error log under one fixed tag, with their stack traces.
 */
package com.bravano.vvportal.logs;

import android.util.Log;

/**
 * 应用日志
 */
public class AppLogger {
    private static final String TAG = "AppLogger";

    /**
     * 记录错误及其堆栈
     */
    public static void logError(Throwable throwable) {
        // String.valueOf logs a null message as the text "null".
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
