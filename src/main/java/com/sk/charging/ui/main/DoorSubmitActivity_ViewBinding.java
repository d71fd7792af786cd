/*
 * Connects DoorSubmitActivity to its layout. The constructor looks up each required view by id
 * under a root view, assigns it to the matching activity field, and attaches debounced click
 * listeners that call the activity's on* handlers. Views that carry listeners are also kept here,
 * so unbind can detach them. unbind clears the activity's fields and those listeners, and it may
 * run only once per binding.
 */
package com.sk.charging.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.sk.charging.R;

public class DoorSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private DoorSubmitActivity target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View carView;

  private View addressView;

  private View beforeTimeView;

  private View voiceView;

  private View voiceDelView;

  private View picView;

  private View imageDelView;

  private View doorSubmitView;

  private View goBackView;

  @UiThread
  public DoorSubmitActivity_ViewBinding(DoorSubmitActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorSubmitActivity_ViewBinding(final DoorSubmitActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent or the view has the wrong type. The quoted description
    // names the field in that error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTitleTv'", TextView.class);
    target.mServiceTimeRg = Utils.findRequiredViewAsType(source, R.id.rg_service_time, "field 'mServiceTimeRg'", RadioGroup.class);
    target.m15Rb = Utils.findRequiredViewAsType(source, R.id.rb_15, "field 'm15Rb'", RadioButton.class);
    target.m20Rb = Utils.findRequiredViewAsType(source, R.id.rb_20, "field 'm20Rb'", RadioButton.class);
    // Views that are both a field and a click target are found once, cast for the field, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.stv_car, "field 'mCarStv' and method 'onCar'");
    target.mCarStv = Utils.castView(view, R.id.stv_car, "field 'mCarStv'", SuperTextView.class);
    carView = view;
    // The debouncing listener filters rapid repeat taps, so a double tap does not, for example,
    // open the car list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_address, "field 'mAddressStv' and method 'onAddress'");
    target.mAddressStv = Utils.castView(view, R.id.stv_address, "field 'mAddressStv'", SuperTextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_service_before_time, "field 'mBeforeTimeStv' and method 'onTime'");
    target.mBeforeTimeStv = Utils.castView(view, R.id.stv_service_before_time, "field 'mBeforeTimeStv'", SuperTextView.class);
    beforeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTime();
      }
    });
    target.mCommentEdt = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'mCommentEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'mVoiceIv' and method 'onVoice'");
    target.mVoiceIv = Utils.castView(view, R.id.iv_voice, "field 'mVoiceIv'", ImageView.class);
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_del, "field 'mVoiceDelIv' and method 'onVoiceDel'");
    target.mVoiceDelIv = Utils.castView(view, R.id.iv_voice_del, "field 'mVoiceDelIv'", ImageView.class);
    voiceDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceDel();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'mPicIv' and method 'onPic'");
    target.mPicIv = Utils.castView(view, R.id.iv_pic, "field 'mPicIv'", ImageView.class);
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPic();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_del, "field 'mImageDelIv' and method 'onPicDel'");
    target.mImageDelIv = Utils.castView(view, R.id.iv_image_del, "field 'mImageDelIv'", ImageView.class);
    imageDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPicDel();
      }
    });
    // The submit and back views get click handlers only; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.tv_door_submit, "method 'onDoorSubmit'");
    doorSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoorSubmit();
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
    DoorSubmitActivity target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding references to its views after unbinding.
    target.mTitleTv = null;
    target.mServiceTimeRg = null;
    target.m15Rb = null;
    target.m20Rb = null;
    target.mCarStv = null;
    target.mAddressStv = null;
    target.mBeforeTimeStv = null;
    target.mCommentEdt = null;
    target.mVoiceIv = null;
    target.mVoiceDelIv = null;
    target.mPicIv = null;
    target.mImageDelIv = null;

    // Removing each listener drops the listener's reference to target before the stored view is
    // released.
    carView.setOnClickListener(null);
    carView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    beforeTimeView.setOnClickListener(null);
    beforeTimeView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    voiceDelView.setOnClickListener(null);
    voiceDelView = null;
    picView.setOnClickListener(null);
    picView = null;
    imageDelView.setOnClickListener(null);
    imageDelView = null;
    doorSubmitView.setOnClickListener(null);
    doorSubmitView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
