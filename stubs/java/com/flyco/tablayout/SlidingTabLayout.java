/*
 * Stand-in for FlycoTabLayout's SlidingTabLayout: the same tab row, its pages in a ViewPager.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.ArrayList;

public class SlidingTabLayout extends CommonTabLayout {

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity activity, ArrayList<Fragment> fragments) {
        // No pager adapter is set, so pages don't swipe, unlike FlycoTabLayout.
        setTabs(titles, activity, vp.getId(), fragments);
    }
}
