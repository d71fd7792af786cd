/*
 * Stand-in for the support library's android.support.v7.widget.GridLayoutManager: spanCount
 * equal-width items a row.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        span = spanCount;
    }
}
