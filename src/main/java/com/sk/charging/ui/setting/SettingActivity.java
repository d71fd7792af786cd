/*
 * Settings screen that titles the shared top bar, opens the profile editor from its user-info row
 * and closes itself from the back control. Logging out goes through a confirmation dialog. Only
 * its positive button sends the logout request, and only a 200 reply opens MainActivity and
 * broadcasts ACTION_APP_EXIT.
 */
package com.sk.charging.ui.setting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.mylhyl.circledialog.CircleDialog;
import com.sk.charging.R;
import com.sk.charging.data.callback.StringDialogCallback;
import com.sk.charging.ui.MainActivity;
import com.sk.charging.ui.base.BaseActivity;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_topbar_title)
    TextView mTitleTv;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        mTitleTv.setText("设置");
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.rl_user_info)
    public void onUserInfo() {
        // Opened with a plain start, so any result the editor sets is never delivered back to this
        // screen.
        startActivity(new Intent(mContext, UserInfoActivity.class));
    }

    @OnClick(R.id.btn_logout)
    public void onLogout() {
        new CircleDialog.Builder(this)
                .setTitle("提示")
                .setText("您确定要退出吗？")
                .setNegative("取消", new View.OnClickListener() {
                    // The negative button runs no code of its own, so no request is sent.
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OkGo.<String>post("https://service.example/auth/logout")
                                .tag(this)
                                .execute(new StringDialogCallback(mContext) {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        super.onSuccess(response);
                                        // Navigation and the exit broadcast wait for a 200 status;
                                        // any other reply leaves this screen as it is.
                                        if (response.code() == 200) {
                                            startActivity(new Intent(mContext, MainActivity.class));
                                            // ACTION_APP_EXIT comes from BaseActivity and is sent
                                            // only after MainActivity has been started.
                                            sendBroadcast(new Intent(ACTION_APP_EXIT));
                                        }
                                    }
                                });
                    }
                })
                .show();
    }

    @OnClick(R.id.tv_topbar_left)
    public void onGoBack() {
        finish();
    }
}
