/*
 * Shows the rescue screen with a fixed title, and the top bar's left button closes it.
 */
package com.sk.charging.ui.main;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sk.charging.R;
import com.sk.charging.ui.base.BaseActivity;

public class SosActivity extends BaseActivity {
  @BindView(R.id.tv_topbar_title)
  TextView mTitleTv;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_sos;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initView() {
    // The title is set in initView, after the view binding has filled mTitleTv.
    mTitleTv.setText("救援");
  }

  @OnClick(R.id.tv_topbar_left)
  public void onGoBack() {
    finish();
  }
}
