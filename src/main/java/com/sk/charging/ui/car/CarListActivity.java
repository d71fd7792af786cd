/*
 * Shows the user's cars as a paged list fetched from the car endpoint, and lets the user pick,
 * edit, add or delete a car. initData builds the adapter and its click handlers, initView wires
 * pull-to-refresh and load-more, and onResume triggers the first fetch. Every fetch goes through
 * loadData, whose callback reads loadState and currentPage to decide whether the reply replaces
 * the rows or is appended, so each caller sets both fields before calling it. Picking a row
 * returns that Car to the caller with RESULT_OK and closes the screen, while edit and add open
 * AddCarActivity.
 */
package com.sk.charging.ui.car;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.mylhyl.circledialog.CircleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sk.charging.R;
import com.sk.charging.app.ChargingApp;
import com.sk.charging.data.callback.StringDialogCallback;
import com.sk.charging.data.entity.Car;
import com.sk.charging.ui.base.BaseActivity;
import com.sk.charging.util.GlideApp;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CarListActivity extends BaseActivity {

    @BindView(R.id.tv_topbar_title)
    TextView mTitleTv;
    @BindView(R.id.tv_topbar_right)
    TextView mRightTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_car)
    RecyclerView mCarRv;

    /**
     * Empty-state view, inflated once in initView and handed to the adapter when a first-page
     * reply holds no cars; it is inflated against the refresh layout's parent for layout params
     * but not attached.
     */
    private View notDataView;

    /**
     * Tells loadData's callback who asked: 0 for resume or after a delete, 1 for pull-to-refresh,
     * 2 for load-more. Only state 2 appends rows and steps the page back on failure.
     */
    private int loadState = 0;
    /**
     * Pages count from 1; refresh and resume reset it to 1, and each load-more adds one.
     */
    private int currentPage = 1;
    /**
     * Id of the car the caller passed as "car_id", or -1 when the extra is absent; the row whose
     * id matches gets its check box ticked.
     */
    private int checkId;

    private BaseQuickAdapter<Car, BaseViewHolder> mCarAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_car_list;
    }

    @Override
    protected void initData() {

        checkId = getIntent().getIntExtra("car_id", -1);

        mCarRv.setLayoutManager(new LinearLayoutManager(mContext));
        mCarRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).color(getResources().getColor(R.color.color_e6)).build());

        // Each row binds one Car: a picture URL built from the car's pic path, the default badge,
        // brand, model and colour on one line, the licence, and the check mark.
        mCarAdapter = new BaseQuickAdapter<Car, BaseViewHolder>(R.layout.item_car_list) {
            @Override
            protected void convert(BaseViewHolder helper, Car item) {
                CircleImageView imageView = helper.getView(R.id.civ_pic);
                GlideApp.with(mContext)
                        .load("https://files.service.example/" + item.getPic())
                        .placeholder(R.drawable.head_car)
                        .into(imageView);

                // setGone given true shows the default badge, so the badge shows only for the
                // car where getDefaultX() is 1.
                if (item.getDefaultX() == 1) {
                    helper.setGone(R.id.tv_is_default, true);
                } else {
                    helper.setGone(R.id.tv_is_default, false);
                }
                // Brand and model are joined with no space and only the colour is set off by one,
                // so brand "A", model "B", colour "white" gives "AB white".
                helper.setText(R.id.tv_brand_model, item.getBrand() + item.getModel() + " " + item.getColor());
                helper.setText(R.id.tv_license, item.getLicense());

                if (checkId == item.getId()) {
                    helper.setChecked(R.id.cb_check, true);
                } else {
                    helper.setChecked(R.id.cb_check, false);
                }
                // Registers the edit icon for the child-click listener set below, which opens
                // AddCarActivity for that car.
                helper.addOnClickListener(R.id.iv_edit);
            }
        };
        mCarRv.setAdapter(mCarAdapter);
        mCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The caller reads the chosen car from the "car" extra with RESULT_OK.
                intent.putExtra("car", mCarAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mCarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes isEdit true along with the car, and the list picks up any change through
                // onResume when the user comes back.
                startActivity(new Intent(mContext, AddCarActivity.class).putExtra("isEdit", true).putExtra("car", mCarAdapter.getItem(position)));
            }
        });
        mCarAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Long press asks for confirmation before deleting; returning true consumes the
                // press so the item click does not fire as well.
                deleteCar(mCarAdapter.getItem(position).getId());
                return true;
            }
        });

    }

    @Override
    protected void initView() {
        mTitleTv.setText("选择我的受电车");
        mRightTv.setText("新增");
        mRightTv.setTextColor(getResources().getColor(R.color.color_cf0));

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances the page before fetching; onError steps it back if this fetch fails.
                loadState = 2;
                currentPage = currentPage + 1;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadState = 1;
                currentPage = 1;
                loadData();
            }
        });
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) refreshLayout.getParent(), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a car added or edited in AddCarActivity shows up on return. It
        // starts again from page 1, so after a load-more the reply replaces the rows.
        loadState = 0;
        currentPage = 1;
        loadData();
    }

    private void loadData() {
        // Asks for page currentPage of this user's cars, 20 per page. The reply's items array
        // becomes Car rows and _meta.totalCount is the total across all pages.
        OkGo.<String>get("https://api.service.example/car")
                .tag(this)
                .params("user_id", ChargingApp.getInstance().getUserId())
                .params("page", currentPage)
                .params("per-page", 20)
                .execute(new StringDialogCallback(mContext) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        // A non-200 reply is handled as an error, so a failed load-more also gets
                        // its page stepped back.
                        if (response.code() == 200) {
                            JSONObject jsonObj = JSON.parseObject(response.body());
                            List<Car> cars = JSON.parseArray(jsonObj.getString("items"), Car.class);
                            int totalCount = jsonObj.getJSONObject("_meta").getIntValue("totalCount");
                            // Resume, refresh and after-delete fetches replace all rows with this
                            // page and re-enable load-more, which an earlier load-more may have
                            // marked finished.
                            if (loadState == 0 || loadState == 1) {
                                if (cars.size() == 0) {
                                    mCarAdapter.setEmptyView(notDataView);
                                }
                                mCarAdapter.setNewData(cars);
                                refreshLayout.finishRefresh();
                                refreshLayout.setLoadmoreFinished(false);
                            } else if (loadState == 2) {
                                LogUtils.e(mCarAdapter.getItemCount());
                                // The check uses the count before this page is added. With
                                // totalCount 25: page 2 arrives while 20 rows are shown, so its 5
                                // rows are added; page 3 arrives while 25 are shown, so its rows
                                // are dropped and load-more is marked finished.
                                if (mCarAdapter.getItemCount() >= totalCount) {
                                    refreshLayout.finishLoadmore();
                                    refreshLayout.setLoadmoreFinished(true);
                                } else {
                                    mCarAdapter.addData(cars);
                                    refreshLayout.finishLoadmore();
                                }
                            }
                        } else {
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
                        // Both finish calls run whatever the state, so neither the refresh nor the
                        // load-more indicator is left spinning.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                });
    }

    /**
     * The cancel handler is empty; only the confirm button sends the DELETE for the given car id.
     */
    private void deleteCar(final int id) {
        new CircleDialog.Builder(this)
                .setTitle("提示")
                .setText("您确定要删除该充电车吗？")
                .setNegative("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OkGo.<String>delete("https://api.service.example/car/" + id)
                                .tag(this)
                                .execute(new StringDialogCallback(mContext) {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        super.onSuccess(response);
                                        if (response.code() == 200) {
                                            // After a delete succeeds the list is fetched again
                                            // from page 1 rather than removing the row locally
                                            // (as another page, a deleted row would stay shown).
                                            loadState = 0;
                                            currentPage = 1;
                                            loadData();
                                        }
                                    }
                                });
                    }
                })
                .show();
    }


    @OnClick(R.id.tv_topbar_left)
    public void onGoBack() {
        if (mCarAdapter.getData().size() == 0) {
            Intent intent = new Intent();
            intent.putExtra("car", mCarAdapter.getItem(0));
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @OnClick(R.id.tv_topbar_right)
    public void onAddCar() {
        // Opens AddCarActivity without the isEdit extra or a car; a newly added car appears when
        // onResume reloads the list.
        startActivity(new Intent(mContext, AddCarActivity.class));
    }
}
