/*
 * Shows one product order, fetched by the id passed in the launching intent, and lets the user pay
 * it through the Alipay SDK or dial the courier. initData stores the id before initView sends the
 * detail request, so the request path depends on that order of calls. The detail response fills
 * the views and stores the courier number that onCall later dials. onPay asks the server for a
 * signed order string, and handleAliPay runs the blocking payV2 call on a new thread. mHandler
 * then brings the result back to the main thread to show a toast.
 */
package com.sk.charging.ui.mall;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sk.charging.R;
import com.sk.charging.data.callback.StringDialogCallback;
import com.sk.charging.data.entity.ProductOrder;
import com.sk.charging.ui.base.BaseActivity;
import com.sk.charging.util.GlideApp;
import com.sk.charging.util.PayResult;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class ColdOrderDetailActivity extends BaseActivity
{
    @BindView(R.id.tv_topbar_title)
    TextView mTitleTv;
    @BindView(R.id.civ_express_pic)
    CircleImageView mExpressPicCiv;
    @BindView(R.id.tv_express_name)
    TextView mExpressNameTv;
    @BindView(R.id.iv_product_pic)
    ImageView mProductPicIv;
    @BindView(R.id.tv_product_title)
    TextView mProductTitleTv;
    @BindView(R.id.tv_product_price)
    TextView mProductPriceTv;
    @BindView(R.id.tv_order_id)
    TextView mOrderIdTv;
    @BindView(R.id.tv_created_at)
    TextView mCreatedAtTv;
    @BindView(R.id.tv_total)
    TextView mTotalTv;

    /**
     * Read from the "id" intent extra in initData and used in both the detail path and the
     * "order_id" pay parameter.
     */
    private String orderId;
    /**
     * Stays null until the detail request succeeds, since it is assigned only in that callback.
     */
    String phoneNumber;

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_cold_order_detail;
    }

    @Override
    protected void initData()
    {
        orderId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView()
    {
        mTitleTv.setText("订单详情");

        // The bound views exist by the time initView runs, so the response callback can write
        // straight into them.
        getOrderDetail();
    }

    private void getOrderDetail()
    {
        OkGo.<String>get("https://api.shop.example/product-order/" + orderId)
                .tag(this)
                .execute(new StringDialogCallback(mContext)
                {
                    @Override
                    public void onSuccess(Response<String> response)
                    {
                        super.onSuccess(response);
                        // Views are filled only on HTTP 200; any other code leaves the layout's
                        // default contents in place.
                        if (response.code() == 200)
                        {
                            ProductOrder order = JSON.parseObject(response.body(),ProductOrder.class);
                            mExpressNameTv.setText(order.getExpress_name());
                            GlideApp.with(mContext).load("https://img.shop.example/" + order.getPic())
                                    .placeholder(R.drawable.login_logo)
                                    .into(mProductPicIv);
                            mProductTitleTv.setText(order.getTitle());
                            mProductPriceTv.setText(order.getUnit_price());
                            mOrderIdTv.setText(order.getId());
                            // The L suffix makes the product a long, so a seconds value such as
                            // 1500000000 becomes 1500000000000 ms without wrapping at the int
                            // limit.
                            mCreatedAtTv.setText(getStrTime(order.getCreated_at()*1000L));
                            mTotalTv.setText("¥" + order.getTotal_price());
                            // Kept for onCall, which dials whatever value is here at the time of
                            // the click.
                            phoneNumber = order.getExpress_mobile();
                        }
                    }
                });
    }

    /**
     * Formats a millisecond epoch as "yyyy-MM-dd HH:mm:ss" in the device's default time zone. A
     * fresh SimpleDateFormat per call avoids sharing that non-thread-safe class.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getStrTime(long timeStamp){

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(timeStamp));//单位毫秒
    }

    @OnClick(R.id.iv_call_employee)
    public void onCall()
    {
        PhoneUtils.dial(phoneNumber);
    }

    @OnClick(R.id.tv_pay)
    public void onPay()
    {
        OkGo.<String>post("https://api.shop.example/product-order/alipay")
                .tag(this)
                .params("order_id", orderId)
                .execute(new StringDialogCallback(mContext)
                {
                    @Override
                    public void onSuccess(Response<String> response)
                    {
                        super.onSuccess(response);
                        if (response.code() == 200)
                        {
                            // The "sdk" field holds the signed order string, which is passed
                            // unchanged to payV2.
                            handleAliPay(JSON.parseObject(response.body()).getString("sdk"));
                        }
                    }
                });
    }

    private void handleAliPay(final String orderInfo)
    {
        Runnable payRunnable = new Runnable()
        {

            @Override
            public void run()
            {
                // payV2 blocks until the user leaves the payment screen, so it runs on this worker
                // thread and never on the main thread; true asks the SDK to show its own loading
                // indicator.
                PayTask alipay = new PayTask(mContext);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // Views cannot be touched from this worker thread, so the result map is posted to
                // mHandler tagged with what = 1.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @OnClick(R.id.tv_topbar_left)
    public void onGoBack()
    {
        finish();
    }


    /**
     * Created during construction on the main thread, so handleMessage also runs on the main
     * thread; only messages with what == 1 are acted on.
     */
    private Handler mHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what) {
                case 1:
                {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    LogUtils.e("resultStatus--" + resultStatus);
                    // Any status other than "9000" and "6001" falls through to the failure toast,
                    // including a null status, because TextUtils.equals returns false for it.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showShort("支付成功");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.showShort("支付取消");
                    } else {
                        // 该支付结果为失败
                        ToastUtils.showShort("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

}
