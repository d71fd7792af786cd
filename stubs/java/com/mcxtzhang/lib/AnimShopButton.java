/*
 * Stand-in for AnimShopButton (com.mcxtzhang.lib): shows a count that each tap raises by one.
 */
package com.mcxtzhang.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AnimShopButton extends TextView {

    private int mCount;

    public AnimShopButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setText("0");
    }

    @Override
    public boolean performClick() {
        // Each tap adds one. The library's button also has a minus side that lowers the count.
        setText(String.valueOf(++mCount));
        return super.performClick();
    }

    public int getCount() {
        return mCount;
    }
}
