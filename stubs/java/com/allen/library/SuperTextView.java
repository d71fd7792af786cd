/*
 * Stand-in for SuperTextView (com.allen.library): a row with a left and a right text; the layout's
 * android:text is the first left text.
 */
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {

    private final TextView mLeft;
    private final TextView mRight;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mLeft = new TextView(context);
        mRight = new TextView(context);
        // Only android:text is read, as the left text; the library's own attributes for its texts
        // are ignored here.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mLeft.setText(a.getText(0));
        a.recycle();
        addView(mLeft, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mRight);
    }

    public SuperTextView setLeftString(CharSequence text) {
        mLeft.setText(text);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        mRight.setText(text);
        return this;
    }
}
