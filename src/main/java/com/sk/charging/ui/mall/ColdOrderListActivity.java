/*
 * Lists the user's product orders in pages of 20, with pull to refresh and load more, and opens
 * ColdOrderDetailActivity for a tapped order. loadState and currentPage are shared between the
 * refresh listener and the response callback. The listener sets the mode and page before calling
 * getOrderList, and the callback reads them to replace or append rows and to roll back the page on
 * failure. initView starts the first load with state 0 and page 1.
 */
package com.sk.charging.ui.mall;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sk.charging.R;
import com.sk.charging.data.callback.StringDialogCallback;
import com.sk.charging.data.entity.ProductOrder;
import com.sk.charging.ui.base.BaseActivity;
import com.sk.charging.util.GlideApp;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class ColdOrderListActivity extends BaseActivity {
    @BindView(R.id.tv_topbar_title)
    TextView mTitleTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_order)
    RecyclerView mOrderRv;
    private BaseQuickAdapter<ProductOrder, BaseViewHolder> mOrderAdapter;

    /**
     * 0 is the first load, 1 a pull refresh and 2 a load more; the getOrderList callbacks use it
     * to choose between replacing and appending.
     */
    private int loadState = 0;
    /**
     * One-based page number sent as "page"; reset to 1 on refresh and incremented before each load
     * more.
     */
    private int currentPage = 1;//首次加载

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cold_order_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTitleTv.setText("我的订单");

        mOrderRv.setLayoutManager(new LinearLayoutManager(mContext));

        mOrderRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .color(getResources().getColor(R.color.color_e6))
                .build());

        // Each row shows the picture, the title and the unit price prefixed with "¥ ".
        mOrderRv.setAdapter(mOrderAdapter = new BaseQuickAdapter<ProductOrder, BaseViewHolder>(R.layout.item_cold_order_list) {

            @Override
            protected void convert(BaseViewHolder helper, ProductOrder item) {
                ImageView picIv = helper.getView(R.id.iv_pic);
                GlideApp.with(mContext).load("https://img.shop.example/" + item.getPic())
                        .placeholder(R.drawable.login_logo)
                        .into(picIv);
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_price, "¥ " + item.getUnit_price());
            }
        });
        mOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The order's id string becomes the "id" extra that ColdOrderDetailActivity reads
                // in initData.
                String orderId = mOrderAdapter.getItem(position).getId();
                startActivity(new Intent(mContext, ColdOrderDetailActivity.class).putExtra("id",orderId));
            }
        });
        //设置刷新监听事件
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is incremented before the request so that the next page is fetched;
                // onError undoes this if the request fails.
                loadState = 2;
                currentPage = currentPage + 1;
                getOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadState = 1;
                // Restarts at page 1, and the success branch then replaces the whole list.
                currentPage = 1;
                getOrderList();
            }
        });

        getOrderList();

    }

    public void getOrderList() {

        // Paging is done by the server: page 3 with per-page 20 asks for orders 41 to 60.
        OkGo.<String>get("https://api.shop.example/product-order")
                .tag(this)
                .params("page",currentPage)
                .params("per-page",20)
                .execute(new StringDialogCallback(mContext)
                {
                    @Override
                    public void onSuccess(Response<String> response)
                    {
                        super.onSuccess(response);
                        if (response.code() == 200)
                        {
                            JSONObject jsonObj = JSON.parseObject(response.body());
                            List<ProductOrder> orders = JSON.parseArray(jsonObj.getString("items"), ProductOrder.class);
                            // totalCount in "_meta" is the server's full order count, used below
                            // to stop load more.
                            int totalCount = jsonObj.getJSONObject("_meta").getIntValue("totalCount");

                            if (loadState == 0 || loadState == 1)//首次加载或刷新
                            {
                                // Replaces all rows, then re-enables load more in case an earlier
                                // load had marked it finished.
                                mOrderAdapter.setNewData(orders);

                                refreshLayout.finishRefresh();
                                refreshLayout.setLoadmoreFinished(false);
                            }
                            else if (loadState == 2)//加载更多
                            {
                                LogUtils.e(mOrderAdapter.getItemCount());
                                // Compares the rows already shown, before this page is added, with
                                // totalCount. With 40 shown and totalCount 45, the 5 received
                                // orders are appended; the next load more then finds 45 >= 45 and
                                // marks loading finished.
                                if (mOrderAdapter.getItemCount() >= totalCount)
                                {
                                    refreshLayout.finishLoadmore();
                                    refreshLayout.setLoadmoreFinished(true);
                                }
                                else
                                {
                                    mOrderAdapter.addData(orders);
                                    refreshLayout.finishLoadmore();
                                }
                            }
                        }
                        else
                        {
                            // Non-200 responses go through onError, so the page rollback and the
                            // stopping of the indicators happen in one place.
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response)
                    {
                        super.onError(response);
                        if (loadState == 2)//加载失败的页下次再加载
                        {
                            // Undoes the increment from onLoadmore so the same page is requested
                            // again next time.
                            currentPage--;
                        }
                        // Both finish calls run whatever the mode, so whichever indicator is
                        // active stops.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                });
    }


    @OnClick(R.id.tv_topbar_left)
    public void onGoBack()
    {
        finish();
    }
}
