/*
 * Stand-in for OkGo's com.lzy.okgo.request.PutRequest: an HTTP PUT (params as a form, multipart with a file).
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class PutRequest<T> extends Request<T, PutRequest<T>> {

    public PutRequest(String url) {
        super("PUT", url);
    }
}
