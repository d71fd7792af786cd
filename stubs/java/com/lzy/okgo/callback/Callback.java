/*
 * Stand-in for OkGo's com.lzy.okgo.callback.Callback: what a request reports, in order.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {

    /** On the thread that calls execute, before the request is sent. */
    void onStart(Request<T, ? extends Request> request);

    /** Any HTTP answer, whatever its code (main looper). */
    void onSuccess(Response<T> response);

    /** A failed connection (main looper). */
    void onError(Response<T> response);

    /** After onSuccess or onError (main looper). */
    void onFinish();
}
