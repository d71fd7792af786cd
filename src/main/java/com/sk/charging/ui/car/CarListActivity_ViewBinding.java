/*
 * Connects CarListActivity's annotated fields to views found under a root view and routes clicks
 * on the top-bar left and right buttons to onGoBack and onAddCar; unbind reverses all of it.
 */
package com.sk.charging.ui.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sk.charging.R;

public class CarListActivity_ViewBinding implements Unbinder {
  private CarListActivity target;

  private View addCarView;

  private View goBackView;

  @UiThread
  public CarListActivity_ViewBinding(CarListActivity target) {
    // With no root given, lookups run over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarListActivity_ViewBinding(final CarListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTitleTv'", TextView.class);
    // One lookup serves both the mRightTv field and the onAddCar click, so both refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.tv_topbar_right, "field 'mRightTv' and method 'onAddCar'");
    target.mRightTv = Utils.castView(view, R.id.tv_topbar_right, "field 'mRightTv'", TextView.class);
    addCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddCar();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mCarRv = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'mCarRv'", RecyclerView.class);
    // The back button is bound only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_topbar_left, "method 'onGoBack'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGoBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mRightTv = null;
    target.refreshLayout = null;
    target.mCarRv = null;

    // Listeners are cleared as well as fields, since each listener holds a reference to the
    // activity.
    addCarView.setOnClickListener(null);
    addCarView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
