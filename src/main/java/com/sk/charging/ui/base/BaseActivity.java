/*
 * Gives every screen the same setup order: layout, ButterKnife binding, exit receiver, then
 * initData and initView, so both hooks may use bound views. onDestroy undoes the receiver and the
 * binding and cancels OkGo requests tagged with the activity. Any screen still open finishes when
 * ACTION_APP_EXIT is broadcast.
 */
package com.sk.charging.ui.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;

/**
 * Sets the layout, binds the views, then runs initData and initView. Every screen closes on the
 * APP_EXIT broadcast that logout sends.
 */
public abstract class BaseActivity extends FragmentActivity {
    public static final String ACTION_APP_EXIT = "com.ygsoft.skcharging.intent.action.APP_EXIT";

    protected Activity mContext;
    private Unbinder mUnbinder;

    private BroadcastReceiver mExitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Must come before bind, which looks up the views in the content just set.
        setContentView(getLayoutResId());
        mUnbinder = ButterKnife.bind(this);
        registerReceiver(mExitReceiver, new IntentFilter(ACTION_APP_EXIT));
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mExitReceiver);
        mUnbinder.unbind();
        // Matches the tag(this) used on requests, so their callbacks do not run against a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }

    protected abstract int getLayoutResId();

    protected abstract void initData();

    protected abstract void initView();
}
