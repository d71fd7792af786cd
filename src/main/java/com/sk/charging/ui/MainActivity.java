/*
 * Hosts the two charging tabs and the entry points to the rest of the app. initData builds the
 * fragments and tab titles in matching order. initView then hands both lists to CommonTabLayout,
 * which shows the chosen tab's fragment in the content frame. The mine icon opens a dialog whose
 * item position indexes a class array; the message and shop icons start their screens directly.
 */
package com.sk.charging.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.mylhyl.circledialog.CircleDialog;
import com.sk.charging.R;
import com.sk.charging.data.entity.TabEntity;
import com.sk.charging.ui.base.BaseActivity;
import com.sk.charging.ui.car.CarListActivity;
import com.sk.charging.ui.main.DoorCardFragment;
import com.sk.charging.ui.main.DotCardFragment;
import com.sk.charging.ui.mall.ColdMallActivity;
import com.sk.charging.ui.msg.MsgListActivity;
import com.sk.charging.ui.order.OrderListActivity;
import com.sk.charging.ui.setting.SettingActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The main screen: station charging and door charging tabs, with the mine menu, messages and the
 * shop.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.tl)
    CommonTabLayout mTabLayout;

    /**
     * Titles must keep the same order and count as mFragments: index 0 pairs with DotCardFragment
     * and index 1 with DoorCardFragment.
     */
    private String[] mTitles = {"网点充电", "上门充电"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        mFragments.add(DotCardFragment.newInstance());
        mFragments.add(DoorCardFragment.newInstance());
        for (String title : mTitles) {
            mTabEntities.add(new TabEntity(title));
        }
    }

    @Override
    protected void initView() {
        // BaseActivity runs initView after initData, so both lists are already filled here.
        mTabLayout.setTabData(mTabEntities, this, R.id.fl_content, mFragments);
    }

    @OnClick(R.id.iv_mine)
    public void onMine() {
        // The classes line up with the three labels below: position 0 opens OrderListActivity, 1
        // CarListActivity and 2 SettingActivity. Any new label needs a class at the same index.
        final Class<?>[] screens = {OrderListActivity.class, CarListActivity.class, SettingActivity.class};
        new CircleDialog.Builder(this)
                .setItems(Arrays.asList("我的订单", "我的受电车", "设置"), new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        startActivity(new Intent(mContext, screens[position]));
                    }
                })
                .show();
    }

    @OnClick(R.id.iv_msg)
    public void onMsg() {
        startActivity(new Intent(mContext, MsgListActivity.class));
    }

    @OnClick(R.id.ll_mall)
    public void onMall() {
        startActivity(new Intent(mContext, ColdMallActivity.class));
    }
}
