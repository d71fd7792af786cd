/*
 * Stand-in for AndroidUtilCode's com.blankj.utilcode.util.LogUtils: logs its arguments, joined
 * by spaces, through android.util.Log.
 */
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    /**
     * Fixed tag, where the library tags by default with the calling class's name.
     */
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void e(Object... contents) {
        Log.e(TAG, join(contents));
    }

    public static void i(Object... contents) {
        Log.i(TAG, join(contents));
    }

    private static String join(Object[] contents) {
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) {
            sb.append(sb.length() == 0 ? "" : " ").append(content);
        }
        return sb.toString();
    }
}
