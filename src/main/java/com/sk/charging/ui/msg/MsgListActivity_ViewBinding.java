/*
 * Binds MsgListActivity's title TextView into mTitleTv and sends debounced clicks on the top-bar
 * left view to onGoBack. unbind nulls the field, removes the listener and drops the target, so
 * calling it a second time throws IllegalStateException.
 */
package com.sk.charging.ui.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sk.charging.R;

public class MsgListActivity_ViewBinding implements Unbinder {
  private MsgListActivity target;

  private View goBackView;

  @UiThread
  public MsgListActivity_ViewBinding(MsgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgListActivity_ViewBinding(final MsgListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTitleTv'", TextView.class);
    // findRequiredView fails with a message naming "method 'onGoBack'" when the layout has no
    // tv_topbar_left, so the layout must contain that id.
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
    MsgListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;

    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
