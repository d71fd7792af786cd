/*
 * Mirrors BaseActivity for fragments. onCreateView inflates the layout without attaching it, binds
 * the views, and runs initData and initView before returning the view. onDestroyView undoes the
 * binding, so views must not be touched again until the next onCreateView.
 */
package com.sk.charging.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates the layout, binds the views, then runs initData and initView.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * The runtime subclass's simple name, not this base class's name.
     */
    protected final String TAG = getClass().getSimpleName();

    protected Activity mContext;
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(getLayoutResId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initData();
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    protected abstract int getLayoutResId();

    protected abstract void initData();

    protected abstract void initView();
}
