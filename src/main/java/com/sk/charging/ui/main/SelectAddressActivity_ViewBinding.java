/*
 * Binds two views of a SelectAddressActivity to its fields and wires three click targets to its
 * onLoc, onOk and onGoBack methods. The click targets are kept here so unbind() can detach their
 * listeners after clearing the activity's fields.
 */
package com.sk.charging.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sk.charging.R;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  private View locView;

  private View okView;

  private View goBackView;

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    // Uses the window's decor view as the lookup root, so the ids are searched across the
    // activity's whole content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTitleTv'", TextView.class);
    target.mAddressEdt = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'mAddressEdt'", EditText.class);
    // Missing or wrongly typed views make this lookup throw an IllegalStateException naming the
    // method, so the layout must provide each id.
    View view = Utils.findRequiredView(source, R.id.iv_loc, "method 'onLoc'");
    locView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoc();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onOk'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOk();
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
    // A second call finds target null and throws, so unbind() must run exactly once per binding.
    SelectAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mAddressEdt = null;

    // Clearing the listeners drops the anonymous classes that captured the activity.
    locView.setOnClickListener(null);
    locView = null;
    okView.setOnClickListener(null);
    okView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
