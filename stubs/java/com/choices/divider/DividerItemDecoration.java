/*
 * Stand-in for RecyclerViewDivider's com.choices.divider.DividerItemDecoration: for each item its
 * lookup gives a vertical line at the item's right and a horizontal line under it.
 */
package com.choices.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private DividerLookup mLookup;

    public void setDividerLookup(DividerLookup lookup) {
        mLookup = lookup;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        int position = parent.indexOfChild(view);
        outRect.set(0, 0, mLookup.getVerticalDivider(position).size, mLookup.getHorizontalDivider(position).size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            Divider vertical = mLookup.getVerticalDivider(i);
            Divider horizontal = mLookup.getHorizontalDivider(i);
            mPaint.setColor(vertical.color);
            c.drawRect(v.getRight(), v.getTop(), v.getRight() + vertical.size, v.getBottom(), mPaint);
            mPaint.setColor(horizontal.color);
            c.drawRect(v.getLeft(), v.getBottom(), v.getRight() + vertical.size, v.getBottom() + horizontal.size, mPaint);
        }
    }

    public interface DividerLookup {

        Divider getVerticalDivider(int position);

        Divider getHorizontalDivider(int position);
    }

    /** No lines (size 0) unless overridden. */
    public static class SimpleDividerLookup implements DividerLookup {

        @Override
        public Divider getVerticalDivider(int position) {
            return new Divider.Builder().build();
        }

        @Override
        public Divider getHorizontalDivider(int position) {
            return new Divider.Builder().build();
        }
    }
}
