/*
 * Stand-in for AndroidUtilCode's com.blankj.utilcode.util.ScreenUtils: the screen height.
 */
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** In pixels, from the display metrics. */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
