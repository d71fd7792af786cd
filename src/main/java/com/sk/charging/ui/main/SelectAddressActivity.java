/*
 * Lets the user type a service address or fill it from one AMap fix, then returns it to the caller
 * through setResult. The result carries the address text and the coordinates of the last
 * successful fix. If the user only typed, latitude and longitude are still 0. The top bar's back
 * control finishes without setting a result.
 */
package com.sk.charging.ui.main;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ToastUtils;
import com.sk.charging.R;
import com.sk.charging.ui.base.BaseActivity;

/**
 * Picks the service address for a door order: typed, or from one location fix.
 */
public class SelectAddressActivity extends BaseActivity implements AMapLocationListener {
    @BindView(R.id.tv_topbar_title)
    TextView mTitleTv;
    @BindView(R.id.edt_address)
    EditText mAddressEdt;

    private AMapLocationClient mlocationClient;
    private double latitude;
    private double longitude;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTitleTv.setText("服务地址");
    }

    @OnClick(R.id.iv_loc)
    public void onLoc() {
        // The client is made on the first tap and kept; each tap asks for one more single fix.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(mContext);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            mlocationClient.setLocationListener(this);
            mlocationClient.setLocationOption(option);
        }
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation.getErrorCode() == 0) {
            latitude = amapLocation.getLatitude();
            longitude = amapLocation.getLongitude();
            // The fix overwrites any typed text. Editing the text afterwards keeps the fix's
            // coordinates, so the returned address and position can differ.
            mAddressEdt.setText(amapLocation.getAddress());
        } else {
            ToastUtils.showShort("定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
        }
    }

    @OnClick(R.id.tv_ok)
    public void onOk() {
        String address = mAddressEdt.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShort("请输入服务地址");
            return;
        }
        // The coordinates are put as doubles, so the caller reads them with getDoubleExtra.
        setResult(RESULT_OK, new Intent()
                .putExtra("address", address)
                .putExtra("latitude", latitude)
                .putExtra("longitude", longitude));
        finish();
    }

    @OnClick(R.id.tv_topbar_left)
    public void onGoBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the location client only if a tap created one.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }
}
