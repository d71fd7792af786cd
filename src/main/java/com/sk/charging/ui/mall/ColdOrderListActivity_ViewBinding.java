/*
 * Binds the order list screen's title, refresh layout and list to ColdOrderListActivity and routes
 * back-button clicks to onGoBack through a debounced listener. unbind clears these fields and the
 * listener, and calling it a second time throws.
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

public class ColdOrderListActivity_ViewBinding implements Unbinder {
  private ColdOrderListActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View goBackView;

  @UiThread
  public ColdOrderListActivity_ViewBinding(ColdOrderListActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColdOrderListActivity_ViewBinding(final ColdOrderListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTitleTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mOrderRv = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'mOrderRv'", RecyclerView.class);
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
    ColdOrderListActivity target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.refreshLayout = null;
    target.mOrderRv = null;

    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
