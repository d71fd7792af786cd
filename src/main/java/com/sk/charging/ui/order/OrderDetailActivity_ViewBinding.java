/*
 * Connects an OrderDetailActivity to its layout in one pass. The constructor looks up 41 views by
 * id into the activity's fields and attaches seven click listeners, each forwarding to one
 * activity method such as onPay or onCancelOrder20. The seven clicked views are also kept in
 * fields of this object so that unbind can detach their listeners. unbind clears the activity's
 * fields, then the listeners, and refuses a second call. Apart from setting listeners, no view is
 * altered here.
 */
package com.sk.charging.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sk.charging.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null to detect a repeated call.
   */
  private OrderDetailActivity target;

  /**
   * These seven fields exist only for unbind. Their declaration order differs from the order in
   * which the constructor binds them, which has no effect.
   */
  private View callView;

  private View goHomeView;

  private View cancelOrder10View;

  private View payView;

  private View pay99View;

  private View cancelOrder20View;

  private View goBackView;

  /**
   * Uses the decor view as the root, so every id below must be found somewhere in the activity's
   * window.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    // If any required lookup below throws, the constructor stops part way, leaving earlier
    // activity fields set and later ones untouched.
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another class, for example if tv_total were not a TextView.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTitleTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mNetTxt1Tv = Utils.findRequiredViewAsType(source, R.id.tv_net_txt1, "field 'mNetTxt1Tv'", TextView.class);
    target.mNetTxt2Tv = Utils.findRequiredViewAsType(source, R.id.tv_net_txt2, "field 'mNetTxt2Tv'", TextView.class);
    target.mEmployeePicCiv = Utils.findRequiredViewAsType(source, R.id.civ_employee_pic, "field 'mEmployeePicCiv'", CircleImageView.class);
    target.mEmployeeNameTv = Utils.findRequiredViewAsType(source, R.id.tv_employee_name, "field 'mEmployeeNameTv'", TextView.class);
    target.mCarPicCiv = Utils.findRequiredViewAsType(source, R.id.civ_car_pic, "field 'mCarPicCiv'", CircleImageView.class);
    target.mBrandModelTv = Utils.findRequiredViewAsType(source, R.id.tv_brand_model, "field 'mBrandModelTv'", TextView.class);
    target.mLicenseTv = Utils.findRequiredViewAsType(source, R.id.tv_license, "field 'mLicenseTv'", TextView.class);
    target.mDegreeTv = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'mDegreeTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mStartTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mStartTimeTv'", TextView.class);
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mEndTimeTv'", TextView.class);
    target.mNodeNameTv = Utils.findRequiredViewAsType(source, R.id.tv_node_name, "field 'mNodeNameTv'", TextView.class);
    target.mOrderIdTv = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mOrderIdTv'", TextView.class);
    target.mCreatedAtTv = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'mCreatedAtTv'", TextView.class);
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTotalTv'", TextView.class);
    // The status layouts come from ids order_status_0, 10, 20, 30, 50, 99 and 100. This binding
    // only stores them and sets none of their visibility.
    target.mStatus10Ll = Utils.findRequiredViewAsType(source, R.id.order_status_10, "field 'mStatus10Ll'", LinearLayout.class);
    target.mEmployeeRl = Utils.findRequiredViewAsType(source, R.id.rl_employee, "field 'mEmployeeRl'", RelativeLayout.class);
    target.mCarRl = Utils.findRequiredViewAsType(source, R.id.rl_car, "field 'mCarRl'", RelativeLayout.class);
    target.mDegreeRl = Utils.findRequiredViewAsType(source, R.id.rl_degree, "field 'mDegreeRl'", RelativeLayout.class);
    target.mTimeRl = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'mTimeRl'", RelativeLayout.class);
    target.mStartTimeRl = Utils.findRequiredViewAsType(source, R.id.rl_start_time, "field 'mStartTimeRl'", RelativeLayout.class);
    target.mEndTimeRl = Utils.findRequiredViewAsType(source, R.id.rl_end_time, "field 'mEndTimeRl'", RelativeLayout.class);
    target.mNodeNameRl = Utils.findRequiredViewAsType(source, R.id.rl_node_name, "field 'mNodeNameRl'", RelativeLayout.class);
    target.mTotalRl = Utils.findRequiredViewAsType(source, R.id.rl_total, "field 'mTotalRl'", RelativeLayout.class);
    target.mPayMethodRl = Utils.findRequiredViewAsType(source, R.id.rl_pay_method, "field 'mPayMethodRl'", RelativeLayout.class);
    target.mStatus0Ll = Utils.findRequiredViewAsType(source, R.id.order_status_0, "field 'mStatus0Ll'", LinearLayout.class);
    target.mStatus99Ll = Utils.findRequiredViewAsType(source, R.id.order_status_99, "field 'mStatus99Ll'", LinearLayout.class);
    target.m99TotalTv = Utils.findRequiredViewAsType(source, R.id.tv_99_total, "field 'm99TotalTv'", TextView.class);
    target.mStatus20Ll = Utils.findRequiredViewAsType(source, R.id.order_status_20, "field 'mStatus20Ll'", LinearLayout.class);
    target.mStatus30Ll = Utils.findRequiredViewAsType(source, R.id.order_status_30, "field 'mStatus30Ll'", LinearLayout.class);
    target.mChargeIv = Utils.findRequiredViewAsType(source, R.id.iv_charge, "field 'mChargeIv'", ImageView.class);
    target.mChargeProgressTv = Utils.findRequiredViewAsType(source, R.id.tv_charge_progress, "field 'mChargeProgressTv'", TextView.class);
    // Four SuperTextView fields are bound with the same required lookup, so a view of any other
    // class at these ids fails the class check.
    target.mKwhStv = Utils.findRequiredViewAsType(source, R.id.stv_kwh, "field 'mKwhStv'", SuperTextView.class);
    target.mFeeStv = Utils.findRequiredViewAsType(source, R.id.stv_fee, "field 'mFeeStv'", SuperTextView.class);
    target.mAStv = Utils.findRequiredViewAsType(source, R.id.stv_a, "field 'mAStv'", SuperTextView.class);
    target.mVStv = Utils.findRequiredViewAsType(source, R.id.stv_v, "field 'mVStv'", SuperTextView.class);
    target.mStatus100Ll = Utils.findRequiredViewAsType(source, R.id.order_status_100, "field 'mStatus100Ll'", LinearLayout.class);
    target.mStatus50Ll = Utils.findRequiredViewAsType(source, R.id.order_status_50, "field 'mStatus50Ll'", LinearLayout.class);
    target.mOrderTotalTv = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'mOrderTotalTv'", TextView.class);
    // findRequiredView only checks that the id exists. The clicked views need no particular class
    // because only setOnClickListener is called on them.
    view = Utils.findRequiredView(source, R.id.iv_call_employee, "method 'onCall'");
    callView = view;
    // Each listener debounces: after a tap it ignores further taps until a task it posts to the
    // main thread re-enables it. This keeps one quick double tap on call or pay from running the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_home, "method 'onGoHome'");
    goHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onPay'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_99_pay, "method 'on99Pay'");
    pay99View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on99Pay();
      }
    });
    // The id here is tv_cancel_order with no suffix, while the method is onCancelOrder10. The
    // second cancel button uses tv_cancel_order_20 for onCancelOrder20.
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "method 'onCancelOrder10'");
    cancelOrder10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelOrder10();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_order_20, "method 'onCancelOrder20'");
    cancelOrder20View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelOrder20();
      }
    });
    // The top-bar left view is bound last, so if any earlier lookup throws, this back handler is
    // never attached.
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
    OrderDetailActivity target = this.target;
    // Reading and nulling target first makes the guard one-shot: a second call sees null and
    // throws with this message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it stops holding views from the layout. Activity code
    // that reads them after unbind will see null.
    target.mTitleTv = null;
    target.refreshLayout = null;
    target.mNetTxt1Tv = null;
    target.mNetTxt2Tv = null;
    target.mEmployeePicCiv = null;
    target.mEmployeeNameTv = null;
    target.mCarPicCiv = null;
    target.mBrandModelTv = null;
    target.mLicenseTv = null;
    target.mDegreeTv = null;
    target.mTimeTv = null;
    target.mStartTimeTv = null;
    target.mEndTimeTv = null;
    target.mNodeNameTv = null;
    target.mOrderIdTv = null;
    target.mCreatedAtTv = null;
    target.mTotalTv = null;
    target.mStatus10Ll = null;
    target.mEmployeeRl = null;
    target.mCarRl = null;
    target.mDegreeRl = null;
    target.mTimeRl = null;
    target.mStartTimeRl = null;
    target.mEndTimeRl = null;
    target.mNodeNameRl = null;
    target.mTotalRl = null;
    target.mPayMethodRl = null;
    target.mStatus0Ll = null;
    target.mStatus99Ll = null;
    target.m99TotalTv = null;
    target.mStatus20Ll = null;
    target.mStatus30Ll = null;
    target.mChargeIv = null;
    target.mChargeProgressTv = null;
    target.mKwhStv = null;
    target.mFeeStv = null;
    target.mAStv = null;
    target.mVStv = null;
    target.mStatus100Ll = null;
    target.mStatus50Ll = null;
    target.mOrderTotalTv = null;

    // Each listener captured target, so removing it breaks the view-to-activity reference. The
    // field is then dropped as well, in the same order for all seven views.
    callView.setOnClickListener(null);
    callView = null;
    goHomeView.setOnClickListener(null);
    goHomeView = null;
    payView.setOnClickListener(null);
    payView = null;
    pay99View.setOnClickListener(null);
    pay99View = null;
    cancelOrder10View.setOnClickListener(null);
    cancelOrder10View = null;
    cancelOrder20View.setOnClickListener(null);
    cancelOrder20View = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
