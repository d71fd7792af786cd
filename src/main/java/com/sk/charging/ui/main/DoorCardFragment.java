/*
 * Shows the door-charging card: a button to order a door charge or, when the user has a current
 * door order, its details. Each onResume and each successful location fix post the last known
 * position, or 0 and 0 before any fix, to fetch the latest order. The reply decides which panel is
 * visible and is kept for the detail and call buttons. Location comes from one AMap fix per tap;
 * the client is created on the first tap and released in onDestroy.
 */
package com.sk.charging.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sk.charging.R;
import com.sk.charging.data.callback.StringDialogCallback;
import com.sk.charging.data.entity.Order;
import com.sk.charging.ui.base.BaseFragment;
import com.sk.charging.ui.order.OrderDetailActivity;
import com.sk.charging.util.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 上门充电: the door button, or the user's current door order with its employee.
 */
public class DoorCardFragment extends BaseFragment implements AMapLocationListener {
    @BindView(R.id.ll_door)
    LinearLayout mDoorLl;
    @BindView(R.id.ll_order_info)
    LinearLayout mOrderInfoLl;
    @BindView(R.id.rl_order_employee)
    RelativeLayout mOrderEmployeeInfoRl;
    @BindView(R.id.ll_order_txt)
    LinearLayout mOrderTxtLl;
    @BindView(R.id.civ_employee_pic)
    CircleImageView mEmployeePicCiv;
    @BindView(R.id.tv_employee_name)
    TextView mEmployeeNameTv;

    private LatLng locLatLng;
    private AMapLocationClient mlocationClient;
    private Order order;

    public static DoorCardFragment newInstance() {
        Bundle args = new Bundle();
        DoorCardFragment fragment = new DoorCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_door_card;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the fragment returns to the front, so an order placed or changed on
        // another screen shows up here.
        getLastOrder();
    }

    private void getLastOrder() {
        // The request is tagged with the fragment, not the activity, so BaseActivity's
        // cancelTag(this) does not cancel it.
        OkGo.<String>post("https://api.charging.example/order/last-order")
                .tag(this)
                .params("lat", locLatLng != null ? locLatLng.latitude : 0)
                .params("lon", locLatLng != null ? locLatLng.longitude : 0)
                .execute(new StringDialogCallback(mContext) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        if (response.code() == 200) {
                            // The order is replaced on every 200 reply, even by one that is not
                            // shown, and the detail and call buttons read this field.
                            order = JSON.parseObject(response.body(), Order.class);
                            // An order is shown only if it parsed, has an id and has category 1.
                            // For example, an order with category 2 falls to the else branch, and
                            // the door button shows again.
                            if (order != null && order.getId() != null && order.getCategory() == 1) {
                                mDoorLl.setVisibility(View.GONE);
                                mOrderInfoLl.setVisibility(View.VISIBLE);
                                // Until an employee name arrives, the text panel shows in place of
                                // the employee's picture and name.
                                if (TextUtils.isEmpty(order.getEmployee_name())) {
                                    mOrderEmployeeInfoRl.setVisibility(View.GONE);
                                    mOrderTxtLl.setVisibility(View.VISIBLE);
                                } else {
                                    mOrderEmployeeInfoRl.setVisibility(View.VISIBLE);
                                    mOrderTxtLl.setVisibility(View.GONE);
                                    GlideApp.with(mContext)
                                            .load("https://static.example/" + order.getEmployee_pic())
                                            .placeholder(R.drawable.head_user)
                                            .into(mEmployeePicCiv);
                                    mEmployeeNameTv.setText(order.getEmployee_name());
                                }
                            } else {
                                mDoorLl.setVisibility(View.VISIBLE);
                                mOrderInfoLl.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.ll_door)
    public void onDoor() {
        startActivity(new Intent(mContext, DoorSubmitActivity.class));
    }

    @OnClick(R.id.tv_order_detail)
    public void onOrderDetail() {
        startActivity(new Intent(mContext, OrderDetailActivity.class)
                .putExtra("id", order.getId()));
    }

    @OnClick(R.id.iv_call_employee)
    public void onCall() {
        // Opens the dialer with the number filled in; it does not place the call.
        PhoneUtils.dial(order.getEmployee_mobile());
    }

    @OnClick(R.id.iv_location)
    public void onLocation() {
        // The client is built on the first tap and reused. Once-location mode means each
        // startLocation gives a single callback.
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
        // Error code 0 means success. The new position triggers a fresh fetch, so the server
        // receives real coordinates.
        if (amapLocation.getErrorCode() == 0) {
            locLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            getLastOrder();
        } else {
            // On failure the previous locLatLng stays and no fetch runs.
            ToastUtils.showShort("定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }
}
