/*
 * Connects DoorCardFragment's annotated fields to views under the given root and sends clicks on
 * the door row, the order-detail link, the call icon and the location icon to the fragment's
 * matching methods. unbind clears those fields and listeners and may run only once per binding.
 */
package com.sk.charging.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sk.charging.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoorCardFragment_ViewBinding implements Unbinder {
  private DoorCardFragment target;

  private View doorView;

  private View orderDetailView;

  private View callView;

  private View locationView;

  /**
   * There is no single-argument constructor here, so the caller must supply the fragment's root
   * view; a view missing from it makes the required lookups throw.
   */
  @UiThread
  public DoorCardFragment_ViewBinding(final DoorCardFragment target, View source) {
    this.target = target;

    View view;
    // The door row is both a field and a click target, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.ll_door, "field 'mDoorLl' and method 'onDoor'");
    target.mDoorLl = Utils.castView(view, R.id.ll_door, "field 'mDoorLl'", LinearLayout.class);
    doorView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDoor();
      }
    });
    // These order and employee views are bound as fields only, with no click handler.
    target.mOrderInfoLl = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'mOrderInfoLl'", LinearLayout.class);
    target.mOrderEmployeeInfoRl = Utils.findRequiredViewAsType(source, R.id.rl_order_employee, "field 'mOrderEmployeeInfoRl'", RelativeLayout.class);
    target.mOrderTxtLl = Utils.findRequiredViewAsType(source, R.id.ll_order_txt, "field 'mOrderTxtLl'", LinearLayout.class);
    target.mEmployeePicCiv = Utils.findRequiredViewAsType(source, R.id.civ_employee_pic, "field 'mEmployeePicCiv'", CircleImageView.class);
    target.mEmployeeNameTv = Utils.findRequiredViewAsType(source, R.id.tv_employee_name, "field 'mEmployeeNameTv'", TextView.class);
    // The remaining three views get click handlers only; the binding keeps each in a field so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_order_detail, "method 'onOrderDetail'");
    orderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOrderDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call_employee, "method 'onCall'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onLocation'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorCardFragment target = this.target;
    // Calling unbind twice throws, since the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDoorLl = null;
    target.mOrderInfoLl = null;
    target.mOrderEmployeeInfoRl = null;
    target.mOrderTxtLl = null;
    target.mEmployeePicCiv = null;
    target.mEmployeeNameTv = null;

    doorView.setOnClickListener(null);
    doorView = null;
    orderDetailView.setOnClickListener(null);
    orderDetailView = null;
    callView.setOnClickListener(null);
    callView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
