/*
 * Shows one product, fetched by the integer id from the launching intent, and places an order for
 * it after the user confirms. initData reads the id, defaulting to -1, before initView requests
 * the product; the response fills the picture, title, price, origin, spec and storage views. On
 * confirmation, the order POST sends the id and the count from the shop button. A 200 response is
 * parsed as a ProductOrder, its id opens ColdOrderDetailActivity, and this screen closes.
 */
package com.sk.charging.ui.mall;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.lib.AnimShopButton;
import com.mylhyl.circledialog.CircleDialog;
import com.sk.charging.R;
import com.sk.charging.data.callback.StringDialogCallback;
import com.sk.charging.data.entity.Product;
import com.sk.charging.data.entity.ProductOrder;
import com.sk.charging.ui.base.BaseActivity;
import com.sk.charging.util.GlideApp;

public class ProductDetailActivity extends BaseActivity {
    @BindView(R.id.tv_topbar_title)
    TextView mTitleTv;
    @BindView(R.id.iv_pic)
    ImageView mPicIv;
    @BindView(R.id.tv_title)
    TextView mProductTitleTv;
    @BindView(R.id.tv_price)
    TextView mPriceTv;
    @BindView(R.id.tv_home)
    TextView mHomeTv;
    @BindView(R.id.tv_spec)
    TextView mSpecTv;
    @BindView(R.id.tv_storage)
    TextView mStorageTv;
    @BindView(R.id.tv_stock)
    TextView mStockTv;
    @BindView(R.id.shopbtn_count)
    AnimShopButton mCountShopBtn;


    /**
     * -1 when the intent has no "id" extra; used for both the product request and the order
     * request.
     */
    private int productId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initData() {
        productId = getIntent().getIntExtra("id",-1);
    }

    @Override
    protected void initView() {
        mTitleTv.setText("商品详情");
        getProduct();
    }

    public void getProduct() {

        OkGo.<String>get("https://api.shop.example/product/" + productId)
                .tag(this)
                .execute(new StringDialogCallback(mContext)
                {
                    @Override
                    public void onSuccess(Response<String> response)
                    {
                        super.onSuccess(response);
                        // The views are filled only on HTTP 200.
                        if (response.code() == 200)
                        {
                            Product product = JSON.parseObject(response.body(),Product.class);
                            GlideApp.with(mContext).load("https://img.shop.example/" + product.getPic())
                                    .placeholder(R.drawable.login_logo)
                                    .into(mPicIv);
                            mProductTitleTv.setText(product.getTitle());
                            mPriceTv.setText("¥" + product.getPrice());
                            mHomeTv.setText("产地：" + product.getHome());

                            // Html.fromHtml keeps the label in the default colour and shows the
                            // value in grey.
                            String txt1 = "规格：<font color='#878787'>"+product.getSpec()+"</font>";
                            mSpecTv.setText(Html.fromHtml(txt1));
                            String txt2 = "储藏：<font color='#878787'>"+product.getStorage()+"</font>";
                            mStorageTv.setText(Html.fromHtml(txt2));
                            String txt3 = "库存：<font color='#878787'>24</font>";
                            mStockTv.setText(Html.fromHtml(txt3));
                        }
                    }
                });
    }

    @OnClick(R.id.tv_topbar_left)
    public void onGoBack()
    {
        finish();
    }

    @OnClick(R.id.tv_add_cart)
    public void onAddCart()
    {
        new CircleDialog.Builder(this)
                .setTitle("提示")
                .setText("您确定要购买吗？")
                .setNegative("取消", new View.OnClickListener() {
                    // Cancel does nothing beyond the dialog closing itself.
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositive("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A shop-button count of 0 is sent as 1, so an order is for at least one
                        // unit: 0 sends 1, and 3 sends 3.
                        OkGo.<String>post("https://api.shop.example/product-order")
                                .tag(this)
                                .params("product_id",productId)
                                .params("count",mCountShopBtn.getCount() == 0 ? 1 : mCountShopBtn.getCount())
                                .execute(new StringDialogCallback(mContext)
                                {
                                    @Override
                                    public void onSuccess(Response<String> response)
                                    {
                                        super.onSuccess(response);
                                        if (response.code() == 200)
                                        {
                                            ToastUtils.showShort("下单成功");
                                            // The body is the created order; its id is passed as
                                            // the "id" string extra that ColdOrderDetailActivity
                                            // reads with getStringExtra.
                                            ProductOrder pOrder = JSON.parseObject(response.body(), ProductOrder.class);
                                            startActivity(new Intent(mContext, ColdOrderDetailActivity.class).putExtra("id",pOrder.getId()));
                                            // Because this screen closes, going back from the
                                            // order detail skips the product page.
                                            finish();

                                        }
                                    }
                                });

                    }
                })
                .show();

    }
}
