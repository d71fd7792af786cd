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
  private DoorSubmitActivity target;

  private View viewCar;

  private View viewAddress;

  private View viewBeforeTime;

  private View viewVoice;

  private View viewVoiceDel;

  private View viewPic;

  private View viewImageDel;

  private View viewDoorSubmit;

  private View viewGoBack;

  @UiThread
  public DoorSubmitActivity_ViewBinding(DoorSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorSubmitActivity_ViewBinding(final DoorSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTitleTv'", TextView.class);
    target.mServiceTimeRg = Utils.findRequiredViewAsType(source, R.id.rg_service_time, "field 'mServiceTimeRg'", RadioGroup.class);
    target.m15Rb = Utils.findRequiredViewAsType(source, R.id.rb_15, "field 'm15Rb'", RadioButton.class);
    target.m20Rb = Utils.findRequiredViewAsType(source, R.id.rb_20, "field 'm20Rb'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.stv_car, "field 'mCarStv' and method 'onCar'");
    target.mCarStv = Utils.castView(view, R.id.stv_car, "field 'mCarStv'", SuperTextView.class);
    viewCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_address, "field 'mAddressStv' and method 'onAddress'");
    target.mAddressStv = Utils.castView(view, R.id.stv_address, "field 'mAddressStv'", SuperTextView.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_service_before_time, "field 'mBeforeTimeStv' and method 'onTime'");
    target.mBeforeTimeStv = Utils.castView(view, R.id.stv_service_before_time, "field 'mBeforeTimeStv'", SuperTextView.class);
    viewBeforeTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTime();
      }
    });
    target.mCommentEdt = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'mCommentEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'mVoiceIv' and method 'onVoice'");
    target.mVoiceIv = Utils.castView(view, R.id.iv_voice, "field 'mVoiceIv'", ImageView.class);
    viewVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_del, "field 'mVoiceDelIv' and method 'onVoiceDel'");
    target.mVoiceDelIv = Utils.castView(view, R.id.iv_voice_del, "field 'mVoiceDelIv'", ImageView.class);
    viewVoiceDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceDel();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'mPicIv' and method 'onPic'");
    target.mPicIv = Utils.castView(view, R.id.iv_pic, "field 'mPicIv'", ImageView.class);
    viewPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPic();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_del, "field 'mImageDelIv' and method 'onPicDel'");
    target.mImageDelIv = Utils.castView(view, R.id.iv_image_del, "field 'mImageDelIv'", ImageView.class);
    viewImageDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPicDel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_door_submit, "method 'onDoorSubmit'");
    viewDoorSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoorSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topbar_left, "method 'onGoBack'");
    viewGoBack = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    viewCar.setOnClickListener(null);
    viewCar = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewBeforeTime.setOnClickListener(null);
    viewBeforeTime = null;
    viewVoice.setOnClickListener(null);
    viewVoice = null;
    viewVoiceDel.setOnClickListener(null);
    viewVoiceDel = null;
    viewPic.setOnClickListener(null);
    viewPic = null;
    viewImageDel.setOnClickListener(null);
    viewImageDel = null;
    viewDoorSubmit.setOnClickListener(null);
    viewDoorSubmit = null;
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
  }
}
