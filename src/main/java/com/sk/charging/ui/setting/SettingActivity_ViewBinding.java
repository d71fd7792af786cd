/*
 * Binds SettingActivity's title TextView and wires the user-info row, the logout button and the
 * top-bar left view to onUserInfo, onLogout and onGoBack. Each clickable view is kept in its own
 * field because the shared local is reassigned for every lookup, and unbind must later detach all
 * three listeners. unbind nulls target first, so calling it twice throws.
 */
package com.sk.charging.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sk.charging.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View userInfoView;

  private View logoutView;

  private View goBackView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // One local is reused for all three lookups; after the constructor returns, only the fields
    // hold each view.
    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onUserInfo'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onLogout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout();
      }
    });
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
