/*
 * Stand-in for the support library's android.support.v4.view.ViewPager: a FrameLayout that holds
 * the pages (fragments) the tab bar adds to it.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Unlike ViewPager, which shows one page, this shows every child at once.
 */
public class ViewPager extends FrameLayout {

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
