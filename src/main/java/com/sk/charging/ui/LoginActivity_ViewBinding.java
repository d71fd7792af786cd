/*
 * Binds the login screen's views and its submit click to a LoginActivity, and undoes that binding
 * on unbind. The constructor looks up each required view by id under the source view, assigns it
 * to the matching activity field, and attaches a debounced click listener that calls onLogin.
 * unbind clears the same fields and detaches the listener; a binding can be cleared only once.
 */
package com.sk.charging.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sk.charging.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the bindings are already
   * gone.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can detach the click listener from the submit view.
   */
  private View loginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mLeftTv = Utils.findRequiredViewAsType(source, R.id.tv_topbar_left, "field 'mLeftTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTitleTv'", TextView.class);
    target.mMobileEdt = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'mMobileEdt'", EditText.class);
    target.mSendCaptchaTv = Utils.findRequiredViewAsType(source, R.id.tv_send_captcha, "field 'mSendCaptchaTv'", TextView.class);
    target.mCaptchaEdt = Utils.findRequiredViewAsType(source, R.id.edt_captcha, "field 'mCaptchaEdt'", EditText.class);
    target.mProtocolCb = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'mProtocolCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onLogin'");
    loginView = view;
    // A debounced listener ignores a click that lands right after another, so a quick double tap
    // calls onLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind fail here instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftTv = null;
    target.mTitleTv = null;
    target.mMobileEdt = null;
    target.mSendCaptchaTv = null;
    target.mCaptchaEdt = null;
    target.mProtocolCb = null;

    loginView.setOnClickListener(null);
    loginView = null;
  }
}
