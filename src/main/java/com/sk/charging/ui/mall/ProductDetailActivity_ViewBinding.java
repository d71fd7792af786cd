/*
 * Connects a ProductDetailActivity to its layout. The constructor looks up nine views by id,
 * stores each in a field of the activity, and attaches click listeners that call onAddCart and
 * onGoBack. unbind reverses this: it clears the activity's fields and removes both listeners, and
 * it may run only once per binding.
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

import com.mcxtzhang.lib.AnimShopButton;
import com.sk.charging.R;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null here afterwards marks the binding as spent.
   */
  private ProductDetailActivity target;

  /**
   * Kept only so unbind can detach the add-to-cart listener; goBackView serves the same purpose
   * for the back listener.
   */
  private View addCartView;

  private View goBackView;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole window.
   */
  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // description names the field in that error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTitleTv'", TextView.class);
    target.mPicIv = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mPicIv'", ImageView.class);
    target.mProductTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mProductTitleTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
    target.mCountShopBtn = Utils.findRequiredViewAsType(source, R.id.shopbtn_count, "field 'mCountShopBtn'", AnimShopButton.class);
    target.mHomeTv = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'mHomeTv'", TextView.class);
    target.mSpecTv = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'mSpecTv'", TextView.class);
    target.mStorageTv = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'mStorageTv'", TextView.class);
    target.mStockTv = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'mStockTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "method 'onAddCart'");
    addCartView = view;
    // The debouncing listener ignores taps that arrive before its re-enable task runs on the main
    // thread, so one quick double tap does not run onAddCart twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the view keeps a reference to the activity
        // until unbind removes the listener.
        target.onAddCart();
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
    ProductDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mPicIv = null;
    target.mProductTitleTv = null;
    target.mPriceTv = null;
    target.mCountShopBtn = null;
    target.mHomeTv = null;
    target.mSpecTv = null;
    target.mStorageTv = null;
    target.mStockTv = null;

    // Removing each listener drops the view's reference to the activity held by the anonymous
    // listener.
    addCartView.setOnClickListener(null);
    addCartView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
