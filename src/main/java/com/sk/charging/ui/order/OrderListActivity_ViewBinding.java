/*
 * Binds OrderListActivity's title, sliding tab layout and ViewPager into its fields, and makes the
 * top-bar left view call onGoBack through a debouncing listener. The binding keeps its own
 * reference to that clickable view because unbind must remove the listener after the activity's
 * fields are nulled. target is cleared first, so a second unbind throws.
 */
package com.sk.charging.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.sk.charging.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  private View goBackView;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTitleTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tabLayout'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_topbar_left, "method 'onGoBack'");
    goBackView = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread has run its
    // re-enable post, so a quick double tap calls onGoBack once.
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
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.tabLayout = null;
    target.vp = null;

    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
