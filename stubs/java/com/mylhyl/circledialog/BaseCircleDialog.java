/* Stand-in for CircleDialog's BaseCircleDialog: a DialogFragment showing createView's view. */
package com.mylhyl.circledialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseCircleDialog extends DialogFragment {
    private boolean canceledOnTouchOutside = true;
    private float width;

    public BaseCircleDialog() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    public abstract View createView(Context context, LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(getActivity(), inflater, container);
    }

    /** Whether the back key closes the dialog. */
    public void setCanceledBack(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    /** The dialog's width as a fraction of the screen's. */
    public void setWidth(float fraction) {
        width = fraction;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Touching outside only cancels a cancelable dialog.
        getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside && isCancelable());
        if (width > 0) {
            getDialog().getWindow().setLayout(
                    (int) (getResources().getDisplayMetrics().widthPixels * width),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
