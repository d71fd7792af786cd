/*
 * Attaches the dot card screen's views to the fields of a DotCardFragment and routes clicks on
 * seven of them to its handler methods. The constructor looks up every view under the given source
 * view, stores it in the fragment, and for clickable views installs a debouncing listener that
 * calls the matching fragment method. The clickable views are also kept here so that unbind() can
 * later detach their listeners and clear the fragment's view fields.
 */
package com.sk.charging.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.sk.charging.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class DotCardFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind() sets it to null; that null marks the bindings as
   * already cleared.
   */
  private DotCardFragment target;

  /**
   * Fields like this one keep each view that got a click listener, because unbind() needs them to
   * remove the listeners again.
   */
  private View detailNameStvView;

  private View detailCarStvView;

  private View orderDetailView;

  private View locationView;

  private View sosView;

  private View netSubmitView;

  private View naviDetailView;

  /**
   * Every lookup is required: if an id is absent under source, or the view is not of the requested
   * type, the library throws an IllegalStateException whose message includes the quoted
   * description, so the layout must contain all of these ids.
   */
  @UiThread
  public DotCardFragment_ViewBinding(final DotCardFragment target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mLayout'", SlidingUpPanelLayout.class);
    target.mNodeNumTv = Utils.findRequiredViewAsType(source, R.id.tv_node_num, "field 'mNodeNumTv'", TextView.class);
    target.mLocLl = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'mLocLl'", LinearLayout.class);
    target.mNodeRv = Utils.findRequiredViewAsType(source, R.id.rv_node, "field 'mNodeRv'", RecyclerView.class);
    target.mNodeListLl = Utils.findRequiredViewAsType(source, R.id.ll_node_list, "field 'mNodeListLl'", LinearLayout.class);
    target.mNodeDetailLl = Utils.findRequiredViewAsType(source, R.id.ll_node_detail, "field 'mNodeDetailLl'", LinearLayout.class);
    // This view is both a fragment field and a click target, so it is found once and then cast to
    // SuperTextView for the field, which lets the same instance carry the listener.
    View view = Utils.findRequiredView(source, R.id.stv_node_detail_name, "field 'mDetailNameStv' and method 'onDetailClose'");
    target.mDetailNameStv = Utils.castView(view, R.id.stv_node_detail_name, "field 'mDetailNameStv'", SuperTextView.class);
    detailNameStvView = view;
    // The debouncing listener drops further taps that arrive right after one is handled, so a
    // quick double tap calls onDetailClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailClose();
      }
    });
    target.mDetailQueueNumTv = Utils.findRequiredViewAsType(source, R.id.tv_node_detail_queue_num, "field 'mDetailQueueNumTv'", TextView.class);
    target.mDetailPlaceTv = Utils.findRequiredViewAsType(source, R.id.tv_node_detail_place, "field 'mDetailPlaceTv'", TextView.class);
    target.mDetailDistanceTv = Utils.findRequiredViewAsType(source, R.id.tv_node_detail_distance, "field 'mDetailDistanceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stv_node_detail_car, "field 'mDetailCarStv' and method 'onDetailCar'");
    target.mDetailCarStv = Utils.castView(view, R.id.stv_node_detail_car, "field 'mDetailCarStv'", SuperTextView.class);
    detailCarStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailCar();
      }
    });
    target.mOrderInfoLl = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'mOrderInfoLl'", LinearLayout.class);
    target.mOrderEmployeeInfoLl = Utils.findRequiredViewAsType(source, R.id.ll_order_employee_info, "field 'mOrderEmployeeInfoLl'", LinearLayout.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mPlaceTv = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'mPlaceTv'", TextView.class);
    target.mDistanceTv = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mDistanceTv'", TextView.class);
    target.mNaviOrderLl = Utils.findRequiredViewAsType(source, R.id.ll_navi_order, "field 'mNaviOrderLl'", LinearLayout.class);
    // This view is bound only for its click handler and gets no fragment field, so the local
    // variable is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_order_detail, "method 'onOrderDetail'");
    orderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onLocation'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sos, "method 'onSos'");
    sosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSos();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_network_submit, "method 'onNetSubmit'");
    netSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNetSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_navi_detail, "method 'onNavi'");
    naviDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavi();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind() fail fast with the
    // exception below instead of clearing things twice.
    DotCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mNodeNumTv = null;
    target.mLocLl = null;
    target.mNodeRv = null;
    target.mNodeListLl = null;
    target.mNodeDetailLl = null;
    target.mDetailNameStv = null;
    target.mDetailQueueNumTv = null;
    target.mDetailPlaceTv = null;
    target.mDetailDistanceTv = null;
    target.mDetailCarStv = null;
    target.mOrderInfoLl = null;
    target.mOrderEmployeeInfoLl = null;
    target.mNameTv = null;
    target.mPlaceTv = null;
    target.mDistanceTv = null;
    target.mNaviOrderLl = null;

    // Each listener is an anonymous class that captured the fragment, so removing it lets the
    // fragment be released even if the views are still alive.
    detailNameStvView.setOnClickListener(null);
    detailNameStvView = null;
    detailCarStvView.setOnClickListener(null);
    detailCarStvView = null;
    orderDetailView.setOnClickListener(null);
    orderDetailView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    sosView.setOnClickListener(null);
    sosView = null;
    netSubmitView.setOnClickListener(null);
    netSubmitView = null;
    naviDetailView.setOnClickListener(null);
    naviDetailView = null;
  }
}
