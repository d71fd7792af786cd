/*
 * Binds AddCarActivity's form views and four click handlers, and releases them on unbind. The
 * constructor finds each required view by id under the source view, assigns it to the activity's
 * field, and attaches debounced listeners that call onSubmit, onAddPic, onBrandModel and onGoBack.
 * The top-bar right view serves as both the mRightTv field and the submit button. unbind nulls
 * every field and detaches each listener, and fails if called a second time.
 */
package com.sk.charging.ui.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.sk.charging.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddCarActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private AddCarActivity target;

  /**
   * These four fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View submitView;

  private View addPicView;

  private View brandModelView;

  private View goBackView;

  @UiThread
  public AddCarActivity_ViewBinding(AddCarActivity target) {
    // Looks up views from the decor view, so setContentView must have run already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCarActivity_ViewBinding(final AddCarActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTitleTv'", TextView.class);
    // This view is needed both as a field and as a click target, so it is found once here, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_topbar_right, "field 'mRightTv' and method 'onSubmit'");
    // castView checks that the found view is a TextView, naming the field in the error if it is
    // not.
    target.mRightTv = Utils.castView(view, R.id.tv_topbar_right, "field 'mRightTv'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    target.mPicCiv = Utils.findRequiredViewAsType(source, R.id.civ_pic, "field 'mPicCiv'", CircleImageView.class);
    target.mBrandModelTv = Utils.findRequiredViewAsType(source, R.id.tv_brand_model, "field 'mBrandModelTv'", TextView.class);
    target.mLicenseEdt = Utils.findRequiredViewAsType(source, R.id.edt_license, "field 'mLicenseEdt'", EditText.class);
    target.mColorEdt = Utils.findRequiredViewAsType(source, R.id.edt_color, "field 'mColorEdt'", EditText.class);
    target.mDefaultSb = Utils.findRequiredViewAsType(source, R.id.sb_default, "field 'mDefaultSb'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_pic, "method 'onAddPic'");
    addPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPic();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_brand_model, "method 'onBrandModel'");
    brandModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrandModel();
      }
    });
    // The back view is bound only for its click and has no field in the activity.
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
    AddCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the target is dropped even though the field resets below use the local
    // copy.
    this.target = null;

    target.mTitleTv = null;
    target.mRightTv = null;
    target.mPicCiv = null;
    target.mBrandModelTv = null;
    target.mLicenseEdt = null;
    target.mColorEdt = null;
    target.mDefaultSb = null;

    // Detaching each listener stops a late click from calling into the activity after it has been
    // released.
    submitView.setOnClickListener(null);
    submitView = null;
    addPicView.setOnClickListener(null);
    addPicView = null;
    brandModelView.setOnClickListener(null);
    brandModelView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
