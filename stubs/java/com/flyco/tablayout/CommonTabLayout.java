/*
 * Stand-in for FlycoTabLayout's CommonTabLayout: a row of tab titles, each showing its fragment
 * in the container and hiding the others.
 */
package com.flyco.tablayout;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.sk.charging.R;

import java.util.ArrayList;

/**
 * Unlike the library, no tab select listener or tab icons are kept; a tap only swaps the shown
 * fragment.
 */
public class CommonTabLayout extends LinearLayout {

    private FragmentManager mFragmentManager;
    private ArrayList<Fragment> mFragments;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabs, FragmentActivity activity, int containerId,
                           ArrayList<Fragment> fragments) {
        String[] titles = new String[tabs.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabs.get(i).getTabTitle();
        }
        setTabs(titles, activity, containerId, fragments);
    }

    /** Adds the fragments to the container, one title a tab, and shows the first. */
    void setTabs(String[] titles, FragmentActivity activity, int containerId, ArrayList<Fragment> fragments) {
        mFragmentManager = activity.getSupportFragmentManager();
        mFragments = fragments;
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            ft.add(containerId, fragment);
        }
        ft.commitNow();
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            // The selected colour is fixed to color_cf0, where the library reads it from the
            // layout's attributes.
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            // the chosen (selected) tab's title takes the accent colour, the others keep the plain one
            tab.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{getResources().getColor(R.color.color_cf0), tab.getCurrentTextColor()}));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(0);
    }

    private void select(int index) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            if (i == index) {
                ft.show(mFragments.get(i));
            } else {
                ft.hide(mFragments.get(i));
            }
            getChildAt(i).setSelected(i == index);
        }
        ft.commitNow();
    }
}
