/*
 * Shows the user's orders as three swipeable tabs, one OrderCardFragment per tab, under a fixed
 * title, and closes when the top-bar left view is tapped.
 */
package com.sk.charging.ui.order;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.sk.charging.R;
import com.sk.charging.ui.base.BaseActivity;

import java.util.ArrayList;

public class OrderListActivity extends BaseActivity {

    @BindView(R.id.tv_topbar_title)
    TextView mTitleTv;
    @BindView(R.id.tl)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Tab labels. The label at position i must match the fragment at index i in mFragments.
     */
    private String[] mTitles = {"未完成", "已完成", "全部"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        mTitleTv.setText("我的订单");
        // Index i becomes the fragment's status argument: 0 and 1 filter by state, while 2 sends
        // no state filter.
        for (int i = 0; i < mTitles.length; i++) {
            if (i == 0) {
                mFragments.add(OrderCardFragment.newInstance(0));
            } else if (i == 1) {
                mFragments.add(OrderCardFragment.newInstance(1));
            } else if (i == 2) {
                mFragments.add(OrderCardFragment.newInstance(2));
            }
        }
        // The tab layout builds the pager's pages from mFragments, so both lists must be filled
        // before this call.
        tabLayout.setViewPager(vp, mTitles, OrderListActivity.this, mFragments);
    }

    @OnClick({R.id.tv_topbar_left})
    public void onGoBack() {
        finish();
    }
}
