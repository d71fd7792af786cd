/*
 * Stand-in for OkGo's com.lzy.okgo.request.base.Request: collects tag and params, then runs the
 * call through okhttp off the main thread and posts the callbacks to the main looper.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request> {
    private final String method;
    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private Object tag;

    protected Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    /** A null value is not sent. */
    public R params(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return self();
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    /** Sent as a multipart file part named key. */
    public R params(String key, File file) {
        params.put(key, file);
        return self();
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    /** onStart now, on this thread; the rest on the main looper once okhttp answers. */
    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        final Call call = OkGo.getInstance().newCall(build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(call, callback, Response.<T>error(e));
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Call c, okhttp3.Response response) {
                Response<T> answer;
                try {
                    // The response body's text is cast straight to T, so the callback's
                    // convertResponse is never called, unlike OkGo, where that method turns the
                    // okhttp response into T.
                    answer = Response.success(response.code(), (T) response.body().string());
                } catch (IOException e) {
                    answer = Response.error(e);
                } finally {
                    response.close();
                }
                deliver(call, callback, answer);
            }
        });
    }

    private void deliver(final Call call, final Callback<T> callback, final Response<T> response) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!OkGo.getInstance().finish(call)) {
                    return;
                }
                if (response.getException() == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }

    private okhttp3.Request build() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(HttpUtils.rewriteUrl(url)).newBuilder();
        RequestBody body = null;
        if (method.equals("GET") || method.equals("DELETE")) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        } else if (!hasFile()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                form.add(e.getKey(), (String) e.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() instanceof File) {
                    File file = (File) e.getValue();
                    multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(file,
                            MediaType.parse("application/octet-stream")));
                } else {
                    multipart.addFormDataPart(e.getKey(), (String) e.getValue());
                }
            }
            body = multipart.build();
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(urlBuilder.build())
                .method(method, body).tag(tag);
        for (Map.Entry<String, String> e : OkGo.getInstance().getCommonHeaders().entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    private boolean hasFile() {
        for (Object value : params.values()) {
            if (value instanceof File) {
                return true;
            }
        }
        return false;
    }
}
