/*
 * Signs the user in with a mobile number and a code that the server sends to it. Sending the code
 * and logging in each post to the server through the dialog callback. A 200 login reply is parsed
 * as a User: its id goes into ChargingApp, and its token becomes a common OkGo header so later
 * requests carry it. MainActivity then opens and this screen finishes. Requests are tagged with
 * the activity, so BaseActivity cancels them when the activity is destroyed.
 */
package com.sk.charging.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.sk.charging.R;
import com.sk.charging.app.ChargingApp;
import com.sk.charging.data.callback.StringDialogCallback;
import com.sk.charging.data.entity.User;
import com.sk.charging.ui.base.BaseActivity;

/**
 * The launcher: signs in with the mobile number and the code the server sends to it.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.tv_topbar_left)
    TextView mLeftTv;
    @BindView(R.id.tv_topbar_title)
    TextView mTitleTv;
    @BindView(R.id.edt_mobile)
    EditText mMobileEdt;
    @BindView(R.id.tv_send_captcha)
    TextView mSendCaptchaTv;
    @BindView(R.id.edt_captcha)
    EditText mCaptchaEdt;
    @BindView(R.id.cb_protocol)
    CheckBox mProtocolCb;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Hides the top bar's back control on this screen.
        mLeftTv.setVisibility(View.INVISIBLE);
        mTitleTv.setText("登录");
        // The listener is set here, after BaseActivity has bound the views, so mSendCaptchaTv is
        // already non-null.
        mSendCaptchaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendCaptcha();
            }
        });
    }

    private void onSendCaptcha() {
        String mobile = mMobileEdt.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        // Only an empty number is rejected; its format is left to the server. A reply other than
        // 200 shows no toast.
        OkGo.<String>post("https://service.example/auth/send-captcha")
                .tag(this)
                .params("mobile", mobile)
                .execute(new StringDialogCallback(mContext) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        if (response.code() == 200) {
                            ToastUtils.showShort("验证码已发送");
                        }
                    }
                });
    }

    @OnClick(R.id.tv_submit)
    public void onLogin() {
        String mobile = mMobileEdt.getText().toString().trim();
        String captcha = mCaptchaEdt.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(captcha)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        // Checks run in this order: number, code, then agreement. The user sees one message at a
        // time, and no request goes out until all three pass.
        if (!mProtocolCb.isChecked()) {
            ToastUtils.showShort("请阅读并同意用户协议");
            return;
        }
        OkGo.<String>post("https://service.example/auth/login")
                .tag(this)
                .params("mobile", mobile)
                .params("captcha", captcha)
                .execute(new StringDialogCallback(mContext) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        if (response.code() == 200) {
                            User user = JSON.parseObject(response.body(), User.class);
                            ChargingApp.getInstance().setUserId(user.getId());
                            HttpHeaders headers = new HttpHeaders();
                            // The header is added to OkGo's shared headers, so every later request
                            // from any screen sends the token.
                            headers.put("Authorization", "Bearer " + user.getAccess_token());
                            OkGo.getInstance().addCommonHeaders(headers);
                            // Finishing right after starting MainActivity keeps the login screen
                            // off the back stack.
                            startActivity(new Intent(mContext, MainActivity.class));
                            finish();
                        }
                    }
                });
    }
}
