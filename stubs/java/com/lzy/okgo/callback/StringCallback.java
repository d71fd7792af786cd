/*
 * Stand-in for OkGo's com.lzy.okgo.callback.StringCallback: a callback whose body is the
 * response text.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public abstract void onSuccess(Response<String> response);
}
