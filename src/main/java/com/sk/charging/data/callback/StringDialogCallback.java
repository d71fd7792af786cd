/*
 * Wraps an OkGo string callback so that a modal progress dialog appears when a request starts and
 * goes away when it finishes, whatever the result. Subclasses add their own onSuccess handling.
 */
package com.sk.charging.data.callback;

import android.app.Activity;
import android.app.ProgressDialog;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * A string callback that shows a progress dialog while the request runs.
 */
public class StringDialogCallback extends StringCallback {
    private ProgressDialog dialog;

    public StringDialogCallback(Activity activity) {
        // Each callback builds its own dialog, so every request needs a new instance. Touching
        // outside the dialog does not close it.
        dialog = new ProgressDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("请求网络中...");
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        // The isShowing check keeps a repeated onStart from showing the dialog twice, and onFinish
        // dismisses it only while it is still up.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onSuccess(Response<String> response) {
    }

    @Override
    public void onFinish() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
