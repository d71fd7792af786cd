/*
 * Binds four views of a ColdMallActivity to its fields and wires the top bar's right and left
 * views to onOrderList and onGoBack. Those two views are kept here so unbind() can remove their
 * listeners after clearing the activity's fields; a second unbind() throws.
 */
package com.sk.charging.ui.mall;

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

public class ColdMallActivity_ViewBinding implements Unbinder {
  private ColdMallActivity target;

  private View orderListView;

  private View goBackView;

  @UiThread
  public ColdMallActivity_ViewBinding(ColdMallActivity target) {
    // Searches from the window's decor view, so the ids may be anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColdMallActivity_ViewBinding(final ColdMallActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTitleTv'", TextView.class);
    // mRightTv doubles as the order list button, so one lookup fills the field and receives the
    // debouncing listener.
    View view = Utils.findRequiredView(source, R.id.tv_topbar_right, "field 'mRightTv' and method 'onOrderList'");
    target.mRightTv = Utils.castView(view, R.id.tv_topbar_right, "field 'mRightTv'", TextView.class);
    orderListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderList();
      }
    });
    // refreshLayout and mProductRv must be bound before ColdMallActivity.initView runs, because
    // initView uses both at once.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mProductRv = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mProductRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_topbar_left, "method 'onGoBack'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ColdMallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mRightTv = null;
    target.refreshLayout = null;
    target.mProductRv = null;

    // Removing the listeners drops the anonymous classes that captured the activity, so the
    // activity can be released.
    orderListView.setOnClickListener(null);
    orderListView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
