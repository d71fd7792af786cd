/*
 * Stand-in for OkGo's com.lzy.okgo.utils.HttpUtils: main-thread posting, and the backend
 * setting (system property charging.server) that every URL goes through.
 */
package com.lzy.okgo.utils;

import android.os.Handler;
import android.os.Looper;

import okhttp3.HttpUrl;

public class HttpUtils {

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * With the system property charging.server set (e.g. http://127.0.0.1:8080), gives url with
     * that scheme, host and port, keeping path and query; without it gives url as written.
     */
    public static String rewriteUrl(String url) {
        String server = System.getProperty("charging.server");
        if (server == null) {
            return url;
        }
        HttpUrl to = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port())
                .build().toString();
    }
}
