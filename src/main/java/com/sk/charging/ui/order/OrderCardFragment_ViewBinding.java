/*
 * Binds OrderCardFragment's order RecyclerView and SmartRefreshLayout from the given root view
 * into its fields, and nulls them again on unbind. There is no one-argument constructor, so the
 * caller must pass the fragment's inflated view.
 */
package com.sk.charging.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sk.charging.R;

public class OrderCardFragment_ViewBinding implements Unbinder {
  private OrderCardFragment target;

  @UiThread
  public OrderCardFragment_ViewBinding(final OrderCardFragment target, View source) {
    this.target = target;

    target.mOrderRv = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'mOrderRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above and throw.
    this.target = null;

    target.mOrderRv = null;
    target.refreshLayout = null;
  }
}
