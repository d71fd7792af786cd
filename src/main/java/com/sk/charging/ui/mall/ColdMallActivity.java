/*
 * Shows a paged grid of mall products loaded from a remote list endpoint, with pull to refresh and
 * load more. One request method serves the first load, refresh and load more; the shared loadState
 * and currentPage fields tell its callback whether to replace the list or append to it, and
 * whether to roll the page back on failure. Tapping a product opens its detail screen with the
 * product id, and the top bar's right button opens the order list.
 */
package com.sk.charging.ui.mall;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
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
import com.choices.divider.Divider;
import com.choices.divider.DividerItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sk.charging.R;
import com.sk.charging.data.callback.StringDialogCallback;
import com.sk.charging.data.entity.Product;
import com.sk.charging.ui.base.BaseActivity;
import com.sk.charging.util.GlideApp;

import java.util.List;

public class ColdMallActivity extends BaseActivity {

  @BindView(R.id.tv_topbar_right)
  TextView mRightTv;
  @BindView(R.id.tv_topbar_title)
  TextView mTitleTv;
  @BindView(R.id.rv_product)
  RecyclerView mProductRv;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;

  /**
   * Also used by the item click listener to look up the tapped product.
   */
  private BaseQuickAdapter<Product, BaseViewHolder> mProductAdapter;

  // 0 = first load, 1 = pull to refresh, 2 = load more
  private int loadState = 0;
  /**
   * One-based page number sent with each request; load more raises it before asking, and refresh
   * resets it to 1.
   */
  private int currentPage = 1;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_cold_mall;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initView() {
    mTitleTv.setText("冷链商城");
    mRightTv.setText("我的订单");
    mRightTv.setVisibility(View.VISIBLE);

    // Three products per row, each separated by the 2-pixel dividers from AgileDividerLookup.
    mProductRv.setLayoutManager(new GridLayoutManager(mContext, 3));
    DividerItemDecoration itemDecoration = new DividerItemDecoration();
    itemDecoration.setDividerLookup(new AgileDividerLookup());
    mProductRv.addItemDecoration(itemDecoration);

    mProductRv.setAdapter(mProductAdapter = new BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_product_list) {
      @Override
      protected void convert(BaseViewHolder helper, Product item) {
        ImageView picIv = helper.getView(R.id.iv_pic);
        // The stored picture value is a relative path joined onto the base URL; the logo drawable
        // shows until the image loads.
        GlideApp.with(mContext).load("https://mall.example/" + item.getPic()).placeholder(R.drawable.login_logo).into(picIv);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_storage, "库存: " + item.getSpec());
        helper.setText(R.id.tv_price, "¥ " + item.getPrice());
      }
    });

    mProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position maps straight to an adapter item, and its id travels to ProductDetailActivity
        // as the "id" extra.
        int productId = mProductAdapter.getItem(position).getId();
        startActivity(new Intent(mContext, ProductDetailActivity.class).putExtra("id", productId));
      }
    });

    refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
      @Override
      public void onLoadmore(RefreshLayout refreshlayout) {
        loadState = 2;
        currentPage++;
        getProductList();
      }

      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        loadState = 1;
        currentPage = 1;
        getProductList();
      }
    });
    // The first load runs with loadState 0 and page 1.
    getProductList();
  }

  public void getProductList() {
    // Tagging with the activity lets pending requests be cancelled by that tag; each page asks for
    // 20 products.
    OkGo
        .<String>get("https://api.example/product")
        .tag(this)
        .params("page", currentPage)
        .params("per-page", 20)
        .execute(new StringDialogCallback(mContext) {
          @Override
          public void onSuccess(Response<String> response) {
            super.onSuccess(response);
            // A non-200 response is handled as a failed request.
            if (response.code() == 200) {
              // The body must hold an "items" array and a "_meta" object with "totalCount".
              JSONObject jsonObj = JSON.parseObject(response.body());
              List<Product> products = JSON.parseArray(jsonObj.getString("items"), Product.class);
              int totalCount = jsonObj.getJSONObject("_meta").getIntValue("totalCount");
              if (loadState == 0 || loadState == 1) {
                // First load and refresh both replace the list, and load more is enabled again in
                // case it was marked finished earlier.
                mProductAdapter.setNewData(products);
                refreshLayout.finishRefresh();
                refreshLayout.setLoadmoreFinished(false);
              } else if (loadState == 2) {
                LogUtils.e(mProductAdapter.getItemCount());
                // The check uses the count from before this page is added: with 45 products, pages
                // 2 and 3 raise 20 to 40 and then 45, and only the next request sees 45 >= 45,
                // drops its result and marks load more finished.
                if (mProductAdapter.getItemCount() >= totalCount) {
                  refreshLayout.finishLoadmore();
                  refreshLayout.setLoadmoreFinished(true);
                } else {
                  mProductAdapter.addData(products);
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
            // The list stays as it was; a failed page is asked again by the next load more.
            if (loadState == 2) {
              // Rolling back the page keeps the one that failed as the next page to ask for.
              currentPage--;
            }
            // Both indicators are stopped because either a refresh or a load more may have started
            // this request.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
          }
        });
  }

  /**
   * Gives every grid cell the same 2-pixel dividers in the color_e5 color, on both vertical and
   * horizontal edges, whatever its position.
   */
  private class AgileDividerLookup extends DividerItemDecoration.SimpleDividerLookup {

    @Override
    public Divider getVerticalDivider(int position) {
      return new Divider.Builder()
          .size(2)
          .color(getResources().getColor(R.color.color_e5))
          .build();
    }

    @Override
    public Divider getHorizontalDivider(int position) {
      return new Divider.Builder()
          .size(2)
          .color(getResources().getColor(R.color.color_e5))
          .build();
    }
  }

  @OnClick(R.id.tv_topbar_right)
  public void onOrderList() {
    startActivity(new Intent(mContext, ColdOrderListActivity.class));
  }

  @OnClick(R.id.tv_topbar_left)
  public void onGoBack() {
    finish();
  }
}
