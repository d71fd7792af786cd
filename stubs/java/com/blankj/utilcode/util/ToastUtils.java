/*
 * Stand-in for AndroidUtilCode's com.blankj.utilcode.util.ToastUtils: a short toast.
 */
package com.blankj.utilcode.util;

import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        // AndroidUtilCode posts the toast to the main thread; here the calling thread needs a
        // looper.
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
