/*
 * Shows the detail of one charging order, fetched by its id, and switches between per-status
 * panels and rows to match the order's status. getOrderDetail is the central loader. It runs from
 * initView, pull-to-refresh, a pushed refresh event, a successful payment, and onStart once
 * polling has been stopped. While an order is charging, a repeating timer calls getChargeInfo
 * every ten seconds. The timer stops when that poll reports status 50 or when the activity stops.
 * Payment asks the server for an SDK order string, runs the Alipay PayTask on a worker thread, and
 * passes the result back to the main thread through mHandler.
 */
package com.sk.charging.ui.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.mylhyl.circledialog.CircleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sk.charging.R;
import com.sk.charging.data.callback.StringDialogCallback;
import com.sk.charging.data.entity.Order;
import com.sk.charging.eventbus.RefreshOrderMessageEvent;
import com.sk.charging.ui.MainActivity;
import com.sk.charging.ui.base.BaseActivity;
import com.sk.charging.util.GlideApp;
import com.sk.charging.util.PayResult;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The status codes 0, 10, 20, 30, 50, 99 and 100 each own one LinearLayout panel. At most one
 * panel is meant to be visible after a successful detail load. Unmatched status codes leave the
 * panels as they were.
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * Read from the "id" intent extra in initData and replaced by a pushed
     * RefreshOrderMessageEvent. It is sent to the server by every request in this screen.
     */
    private String orderId;

    @BindView(R.id.tv_topbar_title)
    TextView mTitleTv;
    //未支付
    @BindView(R.id.order_status_0)
    LinearLayout mStatus0Ll;
    //待服务
    @BindView(R.id.order_status_10)
    LinearLayout mStatus10Ll;
    //扫码绑定
    @BindView(R.id.order_status_20)
    LinearLayout mStatus20Ll;
    //充电中
    @BindView(R.id.order_status_30)
    LinearLayout mStatus30Ll;
    //待支付
    @BindView(R.id.order_status_50)
    LinearLayout mStatus50Ll;
    //待支付起步费
    @BindView(R.id.order_status_99)
    LinearLayout mStatus99Ll;
    //充电完成
    @BindView(R.id.order_status_100)
    LinearLayout mStatus100Ll;

    /**
     * Subscription of the 10-second charge-info poll. It is non-null only once a status-30 order
     * has been loaded. onStart uses it being disposed as the signal to reload.
     */
    private Disposable mDisposable;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initData() {
        // This is null if the extra is absent, in which case the request path ends in the literal
        // text "null".
        orderId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        mTitleTv.setText("订单详情");
        // This is the first load. Later loads come from the refresh listener, events, payment and
        // onStart.
        getOrderDetail();

        // Only pull-down refresh is used, because the screen shows a single record and has nothing
        // to page.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getOrderDetail();
            }
        });
    }


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_net_txt1)
    TextView mNetTxt1Tv;//预约成功
    @BindView(R.id.tv_net_txt2)
    TextView mNetTxt2Tv;//先到先充，请掌握时间

    @BindView(R.id.tv_order_id)
    TextView mOrderIdTv;//订单号
    @BindView(R.id.tv_brand_model)
    TextView mBrandModelTv;//车辆型号
    @BindView(R.id.tv_license)
    TextView mLicenseTv;//车牌号
    @BindView(R.id.tv_degree)
    TextView mDegreeTv;//电量
    @BindView(R.id.tv_node_name)
    TextView mNodeNameTv;//服务地点
    @BindView(R.id.tv_created_at)
    TextView mCreatedAtTv;//下单时间
    @BindView(R.id.tv_time)
    TextView mTimeTv;//充电时长
    @BindView(R.id.tv_total)
    TextView mTotalTv;//订单金额

    @BindView(R.id.tv_order_total)
    TextView mOrderTotalTv;//需支付 订单金额 status=50

    @BindView(R.id.rl_degree)
    RelativeLayout mDegreeRl;
    @BindView(R.id.rl_time)
    RelativeLayout mTimeRl;
    @BindView(R.id.rl_node_name)
    RelativeLayout mNodeNameRl;
    @BindView(R.id.rl_total)
    RelativeLayout mTotalRl;

    @BindView(R.id.tv_99_total)
    TextView m99TotalTv;//需支付订单金额 status=99
    @BindView(R.id.iv_charge)
    ImageView mChargeIv;

    //服务人员
    @BindView(R.id.rl_employee)
    RelativeLayout mEmployeeRl;
    @BindView(R.id.civ_employee_pic)
    CircleImageView mEmployeePicCiv;
    @BindView(R.id.tv_employee_name)
    TextView mEmployeeNameTv;
    //车辆头像
    @BindView(R.id.rl_car)
    RelativeLayout mCarRl;
    @BindView(R.id.civ_car_pic)
    CircleImageView mCarPicCiv;

    //充电详情
    //开始充电时间
    @BindView(R.id.rl_start_time)
    RelativeLayout mStartTimeRl;
    @BindView(R.id.tv_start_time)
    TextView mStartTimeTv;
    //结束充电时间
    @BindView(R.id.rl_end_time)
    RelativeLayout mEndTimeRl;
    @BindView(R.id.tv_end_time)
    TextView mEndTimeTv;

    //SuperTextView
    @BindView(R.id.stv_kwh)
    SuperTextView mKwhStv;
    @BindView(R.id.stv_fee)
    SuperTextView mFeeStv;
    @BindView(R.id.stv_a)
    SuperTextView mAStv;
    @BindView(R.id.stv_v)
    SuperTextView mVStv;

    //当前充电进度
    @BindView(R.id.tv_charge_progress)
    TextView mChargeProgressTv;

    //支付方式
    @BindView(R.id.rl_pay_method)
    RelativeLayout mPayMethodRl;

    /**
     * GETs the order, then resets the shared rows to their defaults. It shows the panel for
     * order.getStatus() and hides the rows that status does not use. It then fills the common
     * fields. For status 30 it also (re)starts the charge-info poll. refreshLayout.finishRefresh
     * is called in onFinish, so the pull spinner stops whether or not the request succeeded.
     */
    private void getOrderDetail() {
        // Tagging with the activity groups these requests under one tag in OkGo.
        OkGo.<String>get("https://api.example/order/" + orderId)
                .tag(this)
                .execute(new StringDialogCallback(mContext) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The superclass handler runs first so StringDialogCallback's own success
                        // handling happens before the views are updated.
                        super.onSuccess(response);
                        // Only HTTP 200 updates the views. Other codes leave the previous state on
                        // screen.
                        if (response.code() == 200) {
                            Order order = JSON.parseObject(response.body(), Order.class);

                            // 先恢复各行的默认显示，再按状态隐藏
                            mEmployeeRl.setVisibility(View.VISIBLE);
                            // The same views are reused across reloads. Without this reset, a row
                            // hidden for an earlier status would stay hidden after a status
                            // change. For example, the start-time row hidden at status 20 would
                            // not come back at status 30.
                            mDegreeRl.setVisibility(View.VISIBLE);
                            mTimeRl.setVisibility(View.VISIBLE);
                            mStartTimeRl.setVisibility(View.VISIBLE);
                            mEndTimeRl.setVisibility(View.VISIBLE);
                            mTotalRl.setVisibility(View.VISIBLE);
                            // The pay-method row is the opposite case: hidden by default and shown
                            // only for status 100.
                            mPayMethodRl.setVisibility(View.GONE);

                            //状态
                            if (order.getStatus() == 0) {
                                // Status 0 keeps only the vehicle, order number, node and time
                                // rows. The employee, degree, start, end and total rows are all
                                // hidden.
                                mStatus0Ll.setVisibility(View.VISIBLE);

                                mStatus10Ll.setVisibility(View.GONE);
                                mStatus20Ll.setVisibility(View.GONE);
                                mStatus30Ll.setVisibility(View.GONE);
                                mStatus50Ll.setVisibility(View.GONE);
                                mStatus99Ll.setVisibility(View.GONE);
                                mStatus100Ll.setVisibility(View.GONE);

                                mEmployeeRl.setVisibility(View.GONE);
                                mDegreeRl.setVisibility(View.GONE);
                                mStartTimeRl.setVisibility(View.GONE);
                                mEndTimeRl.setVisibility(View.GONE);
                                mTotalRl.setVisibility(View.GONE);
                            } else if (order.getStatus() == 10) {// 等待服务

                                // Only booking orders (category 2) get the booking text and lose
                                // the duration row. For category 1 the duration row stays and the
                                // two texts keep whatever they held before.
                                if (order.getCategory() == 2) {
                                    mNetTxt1Tv.setText("预约成功");
                                    mNetTxt2Tv.setText("先到先充，请掌握时间");
                                    mTimeRl.setVisibility(View.GONE);
                                }

                                mStatus10Ll.setVisibility(View.VISIBLE);

                                mStatus0Ll.setVisibility(View.GONE);
                                mStatus20Ll.setVisibility(View.GONE);
                                mStatus30Ll.setVisibility(View.GONE);
                                mStatus50Ll.setVisibility(View.GONE);
                                mStatus99Ll.setVisibility(View.GONE);
                                mStatus100Ll.setVisibility(View.GONE);

                                mEmployeeRl.setVisibility(View.GONE);
                                mDegreeRl.setVisibility(View.GONE);
                                mStartTimeRl.setVisibility(View.GONE);
                                mEndTimeRl.setVisibility(View.GONE);
                                mTotalRl.setVisibility(View.GONE);

                            } else if (order.getStatus() == 20) {  //扫码中
                                // While scanning, the employee row stays visible so the user can
                                // see and call the assigned staff.
                                mStatus20Ll.setVisibility(View.VISIBLE);

                                mStatus0Ll.setVisibility(View.GONE);
                                mStatus10Ll.setVisibility(View.GONE);
                                mStatus30Ll.setVisibility(View.GONE);
                                mStatus50Ll.setVisibility(View.GONE);
                                mStatus99Ll.setVisibility(View.GONE);
                                mStatus100Ll.setVisibility(View.GONE);

                                mDegreeRl.setVisibility(View.GONE);
                                mStartTimeRl.setVisibility(View.GONE);
                                mEndTimeRl.setVisibility(View.GONE);
                                mTotalRl.setVisibility(View.GONE);
                            } else if (order.getStatus() == 99) {//待支付起步费
                                // The same rows are hidden as for status 20. The employee row is
                                // still visible.
                                mStatus99Ll.setVisibility(View.VISIBLE);

                                mStatus0Ll.setVisibility(View.GONE);
                                mStatus10Ll.setVisibility(View.GONE);
                                mStatus20Ll.setVisibility(View.GONE);
                                mStatus30Ll.setVisibility(View.GONE);
                                mStatus50Ll.setVisibility(View.GONE);
                                mStatus100Ll.setVisibility(View.GONE);

                                mDegreeRl.setVisibility(View.GONE);
                                mStartTimeRl.setVisibility(View.GONE);
                                mEndTimeRl.setVisibility(View.GONE);
                                mTotalRl.setVisibility(View.GONE);
                                // The amount shown here is a fixed literal in the markup, not a
                                // value read from the order. The red font tag is rendered by
                                // Html.fromHtml.
                                String txt = "需支付起步费<font color='#EC3732'>" + "¥" + "15.00" + "</font>，请支付";
                                m99TotalTv.setText(Html.fromHtml(txt));
                            } else if (order.getStatus() == 30) {//充电中
                                // The charging animation is loaded through Glide into mChargeIv,
                                // so a GIF drawable can animate.
                                GlideApp.with(mContext).load(R.drawable.order_charge).into(mChargeIv);
                                mStatus30Ll.setVisibility(View.VISIBLE);

                                mStatus0Ll.setVisibility(View.GONE);
                                mStatus10Ll.setVisibility(View.GONE);
                                mStatus20Ll.setVisibility(View.GONE);
                                mStatus50Ll.setVisibility(View.GONE);
                                mStatus99Ll.setVisibility(View.GONE);
                                mStatus100Ll.setVisibility(View.GONE);
                                mDegreeRl.setVisibility(View.GONE);
                                mTotalRl.setVisibility(View.GONE);

                                // This fetches figures at once. Note that Observable.interval with
                                // an initial delay of 0 also ticks immediately, then at 10 s, 20
                                // s, and so on.
                                getChargeInfo();
                                // 停掉上一次的轮询，避免重复刷新时叠加定时器
                                if (mDisposable != null) {
                                    // Each status-30 reload creates a new interval. Disposing the
                                    // previous one keeps exactly one poll alive, since refresh,
                                    // events and onStart can all reload while charging.
                                    mDisposable.dispose();
                                }
                                // Ticks are observed on the main thread, so getChargeInfo and its
                                // view updates start from the UI thread.
                                mDisposable = Observable.interval(0, 10, TimeUnit.SECONDS)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Long>() {
                                            @Override
                                            public void accept(Long aLong) throws Exception {
                                                getChargeInfo();
                                            }
                                        });

                            } else if (order.getStatus() == 100) {//充电完成
                                // Every shared detail row keeps the visible default here, so a
                                // finished order shows the full record plus the pay-method row.
                                mStatus100Ll.setVisibility(View.VISIBLE);

                                mStatus0Ll.setVisibility(View.GONE);
                                mStatus10Ll.setVisibility(View.GONE);
                                mStatus20Ll.setVisibility(View.GONE);
                                mStatus30Ll.setVisibility(View.GONE);
                                mStatus50Ll.setVisibility(View.GONE);
                                mStatus99Ll.setVisibility(View.GONE);

                                mPayMethodRl.setVisibility(View.VISIBLE);

                            } else if (order.getStatus() == 50) {//待支付
                                // Status 50 keeps all detail rows visible, so the user sees the
                                // full charging record above the payment prompt.
                                mStatus50Ll.setVisibility(View.VISIBLE);

                                mStatus0Ll.setVisibility(View.GONE);
                                mStatus10Ll.setVisibility(View.GONE);
                                mStatus20Ll.setVisibility(View.GONE);
                                mStatus30Ll.setVisibility(View.GONE);
                                mStatus99Ll.setVisibility(View.GONE);
                                mStatus100Ll.setVisibility(View.GONE);

                                // The total comes from the order here. When getChargeInfo switches
                                // to status 50 instead, it uses the polled "price" field.
                                String txt = "订单金额" + "<font color='#EC3732'>" + "¥" + order.getTotal() + "</font>，请支付";
                                mOrderTotalTv.setText(Html.fromHtml(txt));
                            }

                            // Both avatars are loaded as relative paths appended to the static
                            // host. The placeholders show while loading, and also when the path is
                            // empty or fails.
                            GlideApp.with(mContext)
                                    .load("https://static.example/" + order.getEmployee_pic())
                                    .placeholder(R.drawable.head_user)
                                    .into(mEmployeePicCiv);

                            // The name is filled for every status, even ones whose employee row is
                            // hidden, so it is ready if the row reappears.
                            mEmployeeNameTv.setText(order.getEmployee_name());

                            //获取头像
                            GlideApp.with(mContext)
                                    .load("https://static.example/" + order.getCar_pic())
                                    .placeholder(R.drawable.head_car)
                                    .into(mCarPicCiv);

                            // Brand and model are concatenated with no separator. For example, "A"
                            // and "B3" display as "AB3".
                            mBrandModelTv.setText(order.getBrand() + order.getModel());
                            mLicenseTv.setText(order.getLicense());
                            mDegreeTv.setText(order.getDegree());

                            // The server sends Unix seconds and Date needs milliseconds. The long
                            // literal makes the multiply happen in long arithmetic, so
                            // 1,600,000,000 s becomes 1,600,000,000,000 ms without int overflow.
                            long startTime = order.getStart_time() * 1000L;//开始时间
                            long endTime = order.getEnd_time() * 1000L;//结束时间

                            // Duration in milliseconds. It stays 0 until the order has an end
                            // time, and 0 is rendered as "-".
                            long time = 0;//时长
                            if (endTime == 0) {

                            } else {
                                // Example: end − start = 5,400,000 ms becomes 90 minutes in the
                                // display below. Integer division truncates, so 119,999 ms shows
                                // as 1 minute.
                                time = endTime - startTime;
                            }

                            // A zero timestamp means the step has not happened yet, so "-" is
                            // shown instead of formatting epoch zero.
                            mStartTimeTv.setText(startTime == 0 ? "-" : getStrTime(startTime) + "");
                            mEndTimeTv.setText(endTime == 0 ? "-" : getStrTime(endTime) + "");

                            // Direct orders show the server-provided service_time in minutes and
                            // the customer's address. Other categories show the measured
                            // start-to-end duration and the charging node's name.
                            if (order.getCategory() == 1) {//1 直接订单
                                mTimeTv.setText(order.getService_time() + "分钟");
                                mNodeNameTv.setText(order.getAddress());
                            } else {//2 预约订单
                                mTimeTv.setText(time == 0 ? "-" : (time / 60000L) + "分钟");
                                mNodeNameTv.setText(order.getNode_name());
                            }
                            mOrderIdTv.setText(order.getId());
                            // The creation time is formatted unconditionally, unlike the start and
                            // end times.
                            mCreatedAtTv.setText(getStrTime(order.getCreated_at() * 1000L));
                            mTotalTv.setText("¥" + order.getTotal());

                            // Stored for onCall. It stays null until a detail load has succeeded.
                            phoneNumber = order.getEmployee_mobile();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Placed in onFinish rather than onSuccess so the refresh header closes
                        // after errors as well.
                        refreshLayout.finishRefresh();
                    }
                });
    }


    /**
     * Polled charge snapshot for the running order. It fills the rate, volume, price, current and
     * voltage, then checks "order_status". When that becomes 50, it swaps the charging panel for
     * the payment panel and stops the poll, without reloading the whole detail.
     */
    private void getChargeInfo() {
        OkGo.<String>get("https://api.example/order/charging-info")
                .tag(this)
                .params("order_id", orderId)
                .execute(new StringDialogCallback(mContext) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        if (response.code() == 200) {
                            // Fields are read by name from a loose JSONObject. A missing key gives
                            // null, which is displayed as the text "null" in the markup.
                            JSONObject jsonObj = JSON.parseObject(response.body());
                            String source = "当前电量：<font color='#EC3732'>" + jsonObj.getString("charging_rate") + "</font>";
                            mChargeProgressTv.setText(Html.fromHtml(source));

                            // Each SuperTextView keeps its label on the left, and only the
                            // right-hand value is replaced.
                            mKwhStv.setRightString(jsonObj.getString("charging_volume"));
                            mFeeStv.setRightString(jsonObj.getString("price"));

                            mAStv.setRightString(jsonObj.getString("output_electric"));
                            mVStv.setRightString(jsonObj.getString("output_voltage"));

                            //订单状态
                            int status = jsonObj.getIntValue("order_status");

                            // getIntValue returns 0 for a missing field, so only an explicit 50
                            // ends the charging view.
                            if (status == 50) {//待支付
                                mStatus50Ll.setVisibility(View.VISIBLE);
                                mStatus30Ll.setVisibility(View.GONE);

                                // At this point "price" is the charge fee from the same poll
                                // response.
                                String txt = "订单金额" + "<font color='#EC3732'>" + "¥" + jsonObj.getString("price") + "</font>，请支付";
                                mOrderTotalTv.setText(Html.fromHtml(txt));

                                // Disposing here ends the poll. A later onStart sees the disposed
                                // subscription and triggers a full reload.
                                if (mDisposable != null) {
                                    mDisposable.dispose();
                                }

                            }
                        }
                    }
                });
    }

    /**
     * Delivered on the main thread and only between onStart and onStop, because registration is
     * tied to those callbacks. It may switch the screen to a different order id before reloading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshOrderMessageEvent event) {
        LogUtils.e("push event");
        orderId = event.getOrderId();
        getOrderDetail();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // 回到页面时重新加载订单，onStop 停掉的充电轮询随之重新开始
        if (mDisposable != null && mDisposable.isDisposed()) {
            // On the very first start mDisposable is still null, so no extra load happens.
            // initView already loaded the order.
            getOrderDetail();
        }
    }

    /**
     * Stopping the poll here means no charge-info requests run while the screen is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Unregistering matches the register in onStart, keeping the two calls paired on every
        // start/stop cycle.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Formats an epoch-millisecond value in the device's default time zone. A new SimpleDateFormat
     * is built per call, so no formatter instance is shared between calls.
     */
    public static String getStrTime(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(timeStamp));
    }

    /**
     * The employee mobile from the last successful detail load.
     */
    String phoneNumber;

    //打服务人员电话
    @OnClick(R.id.iv_call_employee)
    public void onCall() {
        // PhoneUtils.dial opens the dialer with the number filled in, rather than placing the call
        // directly.
        PhoneUtils.dial(phoneNumber);
    }

    @OnClick(R.id.tv_go_home)
    public void onGoHome() {
        // Opens MainActivity without finishing this screen.
        startActivity(new Intent(mContext, MainActivity.class));
    }

    /**
     * Pay button of the status-50 panel. After confirmation it uses the same onAliPay flow as the
     * start-fee button. Only the order id is sent, so the amount is not chosen on this side.
     */
    @OnClick(R.id.tv_pay)
    public void onPay() {
        new CircleDialog.Builder(this)
                .setTitle("提示")
                .setText("您确定要支付吗？")
                .setNegative("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAliPay();
                    }
                })
                .show();
    }

    /**
     * Start-fee pay button of the status-99 panel, with the same confirm-then-onAliPay flow as
     * onPay.
     */
    @OnClick(R.id.tv_99_pay)
    public void on99Pay() {
        new CircleDialog.Builder(this)
                .setTitle("提示")
                .setText("您确定要支付吗？")
                .setNegative("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAliPay();
                    }
                })
                .show();
    }

    /**
     * Cancels a waiting order by setting its status to "0" on the server. On HTTP 200 it only
     * swaps the 10 and 0 panels locally. The detail rows are not reloaded.
     */
    @OnClick(R.id.tv_cancel_order)
    public void onCancelOrder10() {
        new CircleDialog.Builder(this)
                .setTitle("提示")
                .setText("您确定要取消该订单吗？")
                .setNegative("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OkGo.<String>put("https://api.example/order/change-status")
                                .tag(this)
                                .params("order_id", orderId)
                                .params("status", "0")
                                .execute(new StringDialogCallback(mContext) {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        super.onSuccess(response);

                                        if (response.code() == 200) {
                                            mStatus0Ll.setVisibility(View.VISIBLE);
                                            mStatus10Ll.setVisibility(View.GONE);
                                        }
                                    }
                                });
                    }
                })
                .show();

    }

    /**
     * Cancels a scanning order by moving it to status "99". On success it switches from the
     * scanning panel to the start-fee panel and sets its amount text locally.
     */
    @OnClick(R.id.tv_cancel_order_20)
    public void onCancelOrder20() {
        new CircleDialog.Builder(this)
                .setTitle("提示")
                .setText("您确定要取消该订单吗,您将支付起步费？")
                .setNegative("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OkGo.<String>put("https://api.example/order/change-status")
                                .tag(this)
                                .params("order_id", orderId)
                                .params("status", "99")
                                .execute(new StringDialogCallback(mContext) {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        super.onSuccess(response);

                                        if (response.code() == 200) {
                                            mStatus99Ll.setVisibility(View.VISIBLE);
                                            mStatus20Ll.setVisibility(View.GONE);

                                            // Same fixed amount as the status-99 branch of
                                            // getOrderDetail, written here with a space before the
                                            // price.
                                            String source = "需支付起步费 <font color='#EC3732'>¥15.00</font>";
                                            m99TotalTv.setText(Html.fromHtml(source));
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

    /**
     * Requests an SDK order string for this order and hands it to handleAliPay. The string is read
     * from the "sdk" field. A missing field passes null on to the SDK.
     */
    public void onAliPay() {
        OkGo.<String>post("https://api.example/order/alipay")
                .tag(this)
                .params("order_id", orderId)
                .execute(new StringDialogCallback(mContext) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        if (response.code() == 200) {
                            JSONObject jsonObj = JSON.parseObject(response.body());

                            String orderInfo = jsonObj.getString("sdk");

                            handleAliPay(orderInfo);
                        }
                    }
                });

    }

    /**
     * Created while the activity is constructed on the main thread, so this Handler is bound to
     * the main looper. Messages sent from the payment thread are therefore handled on the UI
     * thread, where the toasts and getOrderDetail can run.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled, which is the code handleAliPay uses for a pay result.
            // Other messages are ignored.
            switch (msg.what) {
                case 1: {
                    // The cast matches the Map<String, String> that payV2 returned in
                    // handleAliPay.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    LogUtils.e("resultStatus--" + resultStatus);
                    // Only "9000" leads to the success path and "6001" to the cancelled toast.
                    // Every other code, including null, shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功");
                        // Reloading after payment lets the server's new status choose the panel,
                        // instead of this code guessing it.
                        getOrderDetail();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.showShort("支付取消");
                    } else {
                        ToastUtils.showShort("支付失败");
                    }
                    break;
                }
            }
        }
    };

    /**
     * PayTask.payV2 blocks until the user finishes in the payment UI, so it runs on a new plain
     * Thread rather than the main thread. The result map is posted back through mHandler with what
     * = 1.
     */
    private void handleAliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                //调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtils.i("msp", result.toString());

                // Only mHandler may touch views, so the raw result map is carried in msg.obj for
                // handleMessage to parse.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
