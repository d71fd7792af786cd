/*
 * Connects the order detail screen's views and click handlers to ColdOrderDetailActivity and later
 * releases them. The constructor looks up each view by id under the given root, assigns the nine
 * view fields, and attaches debounced listeners to three clickable views whose references it
 * keeps. unbind clears exactly those fields and listeners, so the constructor and unbind must name
 * the same members.
 */
package com.sk.charging.ui.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sk.charging.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ColdOrderDetailActivity_ViewBinding implements Unbinder {
  private ColdOrderDetailActivity target;

  /**
   * These three references are kept only so unbind can detach their listeners.
   */
  private View callEmployeeView;

  private View payView;

  private View goBackView;

  @UiThread
  public ColdOrderDetailActivity_ViewBinding(ColdOrderDetailActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColdOrderDetailActivity_ViewBinding(final ColdOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTitleTv'", TextView.class);
    target.mExpressPicCiv = Utils.findRequiredViewAsType(source, R.id.civ_express_pic, "field 'mExpressPicCiv'", CircleImageView.class);
    target.mExpressNameTv = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'mExpressNameTv'", TextView.class);
    target.mProductPicIv = Utils.findRequiredViewAsType(source, R.id.iv_product_pic, "field 'mProductPicIv'", ImageView.class);
    target.mProductTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'mProductTitleTv'", TextView.class);
    target.mProductPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mProductPriceTv'", TextView.class);
    target.mOrderIdTv = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mOrderIdTv'", TextView.class);
    target.mCreatedAtTv = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'mCreatedAtTv'", TextView.class);
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTotalTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_call_employee, "method 'onCall'");
    callEmployeeView = view;
    // The debouncing listener ignores further clicks until the first has been dispatched, so a
    // quick double tap calls onCall once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCall();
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
    ColdOrderDetailActivity target = this.target;
    // A second unbind throws instead of working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mExpressPicCiv = null;
    target.mExpressNameTv = null;
    target.mProductPicIv = null;
    target.mProductTitleTv = null;
    target.mProductPriceTv = null;
    target.mOrderIdTv = null;
    target.mCreatedAtTv = null;
    target.mTotalTv = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    callEmployeeView.setOnClickListener(null);
    callEmployeeView = null;
    payView.setOnClickListener(null);
    payView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
