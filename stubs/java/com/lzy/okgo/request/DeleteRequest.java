/*
 * Stand-in for OkGo's com.lzy.okgo.request.DeleteRequest: an HTTP DELETE (params in the query).
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class DeleteRequest<T> extends Request<T, DeleteRequest<T>> {

    public DeleteRequest(String url) {
        super("DELETE", url);
    }
}
