/*
 * Message-list screen that sets its top-bar title in initView, loads nothing in initData, and
 * finishes itself when the top-bar left view is tapped.
 */
package com.sk.charging.ui.msg;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sk.charging.R;
import com.sk.charging.ui.base.BaseActivity;

public class MsgListActivity extends BaseActivity {
    @BindView(R.id.tv_topbar_title)
    TextView mTitleTv;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_msg_list;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        mTitleTv.setText("消息");
    }

    /**
     * finish() closes only this activity and returns to whatever screen started it.
     */
    @OnClick({R.id.tv_topbar_left})
    public void onGoBack() {
        finish();
    }
}
