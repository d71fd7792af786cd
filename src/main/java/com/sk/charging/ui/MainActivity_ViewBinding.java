/*
 * Binds MainActivity's tab layout and three click targets, and releases them on unbind. The
 * constructor finds each required view by id under the source view and attaches debounced
 * listeners that forward clicks to onMine, onMsg and onMall. Each clicked view is kept in its own
 * field so unbind can detach its listener. unbind throws if called twice.
 */
package com.sk.charging.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.sk.charging.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View mineView;

  private View msgView;

  private View mallView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view as the search root, which needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl, "field 'mTabLayout'", CommonTabLayout.class);
    // The same local view variable is reused for each click target; its value is copied into a
    // field before the next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.iv_mine, "method 'onMine'");
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMine();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "method 'onMsg'");
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mall, "method 'onMall'");
    mallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMall();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;

    // Detaching listeners means a late click can no longer reach the released activity.
    mineView.setOnClickListener(null);
    mineView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    mallView.setOnClickListener(null);
    mallView = null;
  }
}
