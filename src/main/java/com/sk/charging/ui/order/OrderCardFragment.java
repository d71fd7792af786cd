/*
 * Shows one tab of the user's orders as a paged list with pull-to-refresh and load-more.
 * newInstance stores the tab's status in the fragment's arguments. initData reads it back and sets
 * up the list, its rows and the tap that opens OrderDetailActivity. initView attaches the refresh
 * listeners and starts the first load. loadData asks for page currentPage, 20 orders at a time,
 * for the current user, and loadState tells the reply whether to replace the list (0 or 1) or
 * append to it (2). The status becomes a state filter in onStart, just before each request is
 * sent.
 */
package com.sk.charging.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sk.charging.R;
import com.sk.charging.app.ChargingApp;
import com.sk.charging.data.callback.StringDialogCallback;
import com.sk.charging.data.entity.Order;
import com.sk.charging.ui.base.BaseFragment;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderCardFragment extends BaseFragment {
    private int order_status; //订单状态：0未完成 1已完成 其他为全部
    @BindView(R.id.rv_order)
    RecyclerView mOrderRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;  //界面刷新控件
    /**
     * Created in initData and used by every load reply. loadData needs it, so initData must run
     * before the first load in initView.
     */
    private BaseQuickAdapter<Order, BaseViewHolder> mOrderAdapter;

    private int loadState = 0;  // 0是默认，1是刷新，2是加载
    /**
     * The 1-based page number sent to the server. Refresh resets it to 1, load-more raises it
     * before the request, and a failed load-more lowers it again.
     */
    private int currentPage = 1;

    /**
     * The status travels as a fragment argument rather than a constructor value, so the framework
     * can restore it when it recreates the fragment.
     */
    public static OrderCardFragment newInstance(int order_status) {
        Bundle args = new Bundle();
        args.putInt("order_status", order_status);
        OrderCardFragment fragment = new OrderCardFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_card;
    }

    @Override
    protected void initData() {
        // A missing argument reads as -1, which onStart treats like 2: no state filter is sent.
        order_status = getArguments().getInt("order_status", -1);
        mOrderRv.setLayoutManager(new LinearLayoutManager(mContext));
        mOrderRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .color(getResources().getColor(R.color.color_e6))
                .build());
        // The adapter is assigned inside setAdapter so the click listener and the load callbacks
        // can reach it through the field.
        mOrderRv.setAdapter(mOrderAdapter = new BaseQuickAdapter<Order, BaseViewHolder>(R.layout.item_order_list) {
            @Override
            protected void convert(BaseViewHolder helper, Order item) {
                // Category 2 gets the first label. Every other value, including 0 or an unknown
                // code, gets the second.
                if (item.getCategory() == 2) {
                    helper.setText(R.id.tv_category, "网点服务");
                } else {
                    helper.setText(R.id.tv_category, "上门服务");
                }
                // created_at is in seconds. The l suffix makes the product a long: for example,
                // 1500000000 times 1000 gives 1500000000000 ms, which would overflow an int. The
                // pattern formats in the device's default time zone.
                helper.setText(R.id.tv_time, "订单时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(item.getCreated_at() * 1000l)));
                helper.setText(R.id.tv_employee, "工作人员：" + item.getEmployee_name() + " " + item.getEmployee_mobile());
            }
        });
        mOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's order id is passed to the detail screen under the extra key
                // "id".
                Order order = mOrderAdapter.getItem(position);
                startActivity(new Intent(mContext,OrderDetailActivity.class).putExtra("id", order.getId()));
            }
        });
    }

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {  //加载更多
                // Sets the mode before loadData so the reply is appended instead of replacing the
                // list.
                loadState = 2;
                currentPage++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {  //刷新
                // A refresh starts over at page 1 and, through loadState 1, replaces the list.
                loadState = 1;
                currentPage = 1;
                loadData();
            }
        });
        // The first load runs with loadState still 0 and currentPage 1, so its reply replaces the
        // empty list.
        loadData();
    }

    /**
     * Expects a JSON body with an "items" array and "_meta.totalCount". Only HTTP 200 fills the
     * list; other codes are handled as a failed request.
     */
    private void loadData() {
        // tag(mContext) files the request under the context so it can be cancelled by that tag.
        // The page size is fixed at 20.
        OkGo.<String>get("https://api.backend.example/order")
                .tag(mContext)
                .params("user_id", ChargingApp.getInstance().getUserId())
                .params("page", currentPage)
                .params("per-page", 20)
                .execute(new StringDialogCallback(mContext) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        if (response.code() == 200) {
                            JSONObject jsonObj = JSON.parseObject(response.body());
                            List<Order> orders = JSON.parseArray(jsonObj.getString("items"), Order.class);
                            // fastjson's getIntValue yields 0 when the totalCount key is absent.
                            int totalCount = jsonObj.getJSONObject("_meta").getIntValue("totalCount");
                            // States 0 and 1 replace the list and re-enable load-more, which an
                            // earlier end of list may have turned off.
                            if (loadState == 0 || loadState == 1) {
                                mOrderAdapter.setNewData(orders);
                                refreshLayout.finishRefresh();
                                refreshLayout.setLoadmoreFinished(false);
                            } else if (loadState == 2) {
                                LogUtils.e(mOrderAdapter.getItemCount());
                                // The check uses the item count from before this page is added.
                                // Example with totalCount 45: after pages 1 and 2 the list holds
                                // 40, so page 3 is appended (40 < 45) to give 45. The next
                                // load-more reply is then dropped (45 >= 45) and load-more is
                                // closed.
                                if (mOrderAdapter.getItemCount() >= totalCount) {
                                    refreshLayout.finishLoadmore();
                                    refreshLayout.setLoadmoreFinished(true);
                                } else {
                                    mOrderAdapter.addData(orders);
                                    refreshLayout.finishLoadmore();
                                }
                            }
                        } else {
                            // Non-200 replies go through the same page rollback and indicator
                            // reset as a transport error.
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed page is asked again by the next load-more.
                        if (loadState == 2) {
                            currentPage--;
                        }
                        // Both indicators are finished without checking which one is active.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }

                    // onStart runs before the request is sent, which is why the state filter can
                    // still be added here.
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // 0 sends state "incomplete" and 1 sends "complete". A value of 2, -1 or
                        // anything else adds no state parameter.
                        if (order_status == 0) {
                            request.params("state", "incomplete");
                        } else if (order_status == 1) {
                            request.params("state", "complete");
                        } else if (order_status == 2) {
                        }
                    }
                });
    }

}
