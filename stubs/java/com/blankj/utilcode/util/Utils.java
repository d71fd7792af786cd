/*
 * Stand-in for AndroidUtilCode's com.blankj.utilcode.util.Utils: keeps the application.
 */
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
    }

    /**
     * Gives null before init; the library's getApp does not.
     */
    public static Application getApp() {
        return app;
    }
}
