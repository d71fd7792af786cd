/*
 * Shows a map of nearby charging stations around the user and lets them book charging or navigate
 * to a station, with a sliding panel that holds a station list, a station detail or an active
 * order. initData asks for location permissions, then configMap makes this fragment the map's
 * location source, so the map calls activate and the client takes one high-accuracy fix.
 * onLocationChanged moves the camera, and each finished camera move loads stations around the map
 * centre through getNodeList. That call rebuilds the station markers and the list adapter from the
 * same list, so marker index and list position line up. isNodeDetail, locLatLng, carId and
 * service_car_id are shared between the panels and the booking request.
 */
package com.sk.charging.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allen.library.SuperTextView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureSupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.mylhyl.circledialog.CircleDialog;
import com.sk.charging.R;
import com.sk.charging.data.callback.StringDialogCallback;
import com.sk.charging.data.entity.Car;
import com.sk.charging.data.entity.NetWorkList;
import com.sk.charging.data.entity.Order;
import com.sk.charging.ui.base.BaseFragment;
import com.sk.charging.ui.car.CarListActivity;
import com.sk.charging.ui.order.OrderDetailActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class DotCardFragment extends BaseFragment implements LocationSource,
        AMapLocationListener {
    /**
     * Set by activate and cleared by deactivate; onLocationChanged ignores any fix that arrives
     * while this is null.
     */
    private OnLocationChangedListener mListener;
    /**
     * Last successful location fix. It stays null until the first fix, and until then requests
     * send 0 for both lat and lon.
     */
    private LatLng locLatLng;
    /**
     * Coordinates of the station shown in the detail panel. showNodeDetail sets it and onNavi
     * reads it; it is null until a station has been opened.
     */
    private LatLng nodeLatLng;
    /**
     * Created once in activate and set back to null by deactivate; onLocation restarts it only
     * when it is non-null.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private AMap aMap;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout mLayout;
    @BindView(R.id.ll_node_list)
    LinearLayout mNodeListLl;
    @BindView(R.id.ll_node_detail)
    LinearLayout mNodeDetailLl;
    @BindView(R.id.ll_location)
    LinearLayout mLocLl;
    @BindView(R.id.stv_node_detail_name)
    SuperTextView mDetailNameStv;
    @BindView(R.id.tv_node_detail_place)
    TextView mDetailPlaceTv;
    @BindView(R.id.tv_node_detail_distance)
    TextView mDetailDistanceTv;
    @BindView(R.id.tv_node_detail_queue_num)
    TextView mDetailQueueNumTv;
    @BindView(R.id.stv_node_detail_car)
    SuperTextView mDetailCarStv;
    @BindView(R.id.tv_node_num)
    TextView mNodeNumTv;
    @BindView(R.id.rv_node)
    RecyclerView mNodeRv;
    @BindView(R.id.ll_navi_order)
    LinearLayout mNaviOrderLl;
    @BindView(R.id.tv_name)
    TextView mNameTv;
    @BindView(R.id.tv_place)
    TextView mPlaceTv;
    @BindView(R.id.tv_distance)
    TextView mDistanceTv;
    @BindView(R.id.ll_order_employee_info)
    LinearLayout mOrderEmployeeInfoLl;
    @BindView(R.id.ll_order_info)
    LinearLayout mOrderInfoLl;
    /**
     * Marks the user's located position, placed by addLocArrow.
     */
    private Marker arrowMarker;
    /**
     * Marks the map centre after each camera move, placed by addPointer.
     */
    private Marker locMarker;
    /**
     * Station markers in the same order as the adapter data, so index i is the marker for list row
     * i; showNodeDetail and the marker click handler depend on this.
     */
    private List<Marker> markerList = new ArrayList<>();
    /**
     * True while the station detail panel is shown. It stops camera moves from reloading stations
     * and tells getLastOrder which panel to restore.
     */
    private boolean isNodeDetail;
    private BaseQuickAdapter<NetWorkList, BaseViewHolder> mNodeAdapter;
    /**
     * Id of the list item opened in showNodeDetail, sent as service_car_id when booking.
     */
    private String service_car_id;
    /**
     * -1 until a default car is loaded or a car is picked in CarListActivity; sent as car_id when
     * booking.
     */
    private int carId = -1;
    /**
     * Result of the latest getLastOrder call, read by onOrderDetail and by the order navigation
     * button.
     */
    private Order order;


    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static DotCardFragment newInstance() {
        Bundle args = new Bundle();
        DotCardFragment fragment = new DotCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_dot_card;
    }

    @Override
    protected void initData() {
        //获取权限
        RxPermissions rxPermissions = new RxPermissions(mContext);
        // RxPermissions emits one combined result, true only if all three permissions are granted.
        // Only then is the map configured; otherwise the map is never set up and no location is
        // requested.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            setUpMapIfNeeded();
                        } else {
                            ToastUtils.showShort("获取位置权限失败，请手动开启");
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries the last order every time the fragment resumes, so the order panel reflects
        // orders created or changed on other screens.
        getLastOrder();
    }

    /**
     * Loads the user's latest order and decides which panel is visible. An order with an id and
     * category 2 replaces both the list and the detail panels. Otherwise the panel that was
     * showing before comes back. A response code other than 200 leaves the panels as they are.
     */
    private void getLastOrder() {
        OkGo.<String>post("https://api.charging.example/order/last-order")
                .tag(this)
                .params("lat", locLatLng != null ? locLatLng.latitude : 0)
                .params("lon", locLatLng != null ? locLatLng.longitude : 0)
                .execute(new StringDialogCallback(mContext) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        if (response.code() == 200) {
                            order = JSON.parseObject(response.body(), Order.class);
                            if (order != null && order.getId() != null && order.getCategory() == 2) {
                                mOrderInfoLl.setVisibility(View.VISIBLE);
                                mNodeListLl.setVisibility(View.GONE);
                                mNodeDetailLl.setVisibility(View.GONE);

                                // Only status 10 shows the station name, place and distance with a
                                // navigate button; any other status hides that block while the
                                // order panel stays visible.
                                if (order.getStatus() == 10) {
                                    mOrderEmployeeInfoLl.setVisibility(View.VISIBLE);
                                    mNameTv.setText(order.getNode().getName());
                                    mPlaceTv.setText(order.getNode().getPlace());
                                    mDistanceTv.setText(order.getDistance() + "km");
                                    // A new listener is set on every successful response. It reads
                                    // the order field at click time, so it uses the most recently
                                    // parsed order.
                                    mNaviOrderLl.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The station's lat and lon arrive as strings and are
                                            // parsed only when the button is tapped.
                                            LatLng nodeLatLng = new LatLng(Double.parseDouble(order.getNode().getLat()),
                                                    Double.parseDouble(order.getNode().getLon()));
                                            Poi end = new Poi(order.getNode().getPlace(),
                                                    nodeLatLng, "");
                                            // Only an end point is given, with the driving mode;
                                            // the start and via points are passed as null.
                                            AmapNaviPage.getInstance().showRouteActivity(mContext,
                                                    new AmapNaviParams(null, null, end,
                                                            AmapNaviType.DRIVER), null);
                                        }
                                    });
                                } else {
                                    mOrderEmployeeInfoLl.setVisibility(View.GONE);
                                }
                            } else {
                                // No qualifying order, so the panel is restored from isNodeDetail,
                                // either the detail or the list, and the order panel is hidden.
                                if (isNodeDetail) {
                                    mNodeDetailLl.setVisibility(View.VISIBLE);
                                } else {
                                    mNodeListLl.setVisibility(View.VISIBLE);
                                }
                                mOrderInfoLl.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        // Lets the panel rest halfway up the screen, in the ANCHORED state handled below.
        mLayout.setAnchorPoint(0.5f);
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                LogUtils.i(TAG, "onPanelStateChanged " + newState);
                // The locate button follows the panel. When collapsed it sits 78dp above the
                // bottom. When anchored it sits at half the screen height minus 10dp; for example,
                // a 1920px screen at density 3 gives 960 - 30 = 930px. When expanded or dragging
                // it is hidden.
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    mLocLl.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLocLl.getLayoutParams();
                    lp.bottomMargin = SizeUtils.dp2px(78);
                    mLocLl.setLayoutParams(lp);
                } else if (newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    mLocLl.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLocLl.getLayoutParams();
                    lp.bottomMargin = ScreenUtils.getScreenHeight() / 2 - SizeUtils.dp2px(10);
                    mLocLl.setLayoutParams(lp);
                } else {
                    mLocLl.setVisibility(View.GONE);
                }
            }
        });


        mNodeRv.setLayoutManager(new LinearLayoutManager(mContext));
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(mContext)
                .color(getResources().getColor(R.color.color_e6))
                .build();
        mNodeRv.addItemDecoration(divider);
        // Each row shows the station name, place and distance in km. The adapter data is the same
        // list that built markerList.
        mNodeRv.setAdapter(mNodeAdapter = new BaseQuickAdapter<NetWorkList, BaseViewHolder>(R.layout.item_node_list) {

            @Override
            protected void convert(BaseViewHolder helper, NetWorkList item) {
                helper.setText(R.id.tv_name, item.getNode().getName());
                helper.setText(R.id.tv_place, item.getNode().getPlace());
                helper.setText(R.id.tv_distance, item.getDistance() + "km");
                // Registers the navigate button for child clicks, so tapping it goes to the child
                // listener below instead of opening the detail.
                helper.addOnClickListener(R.id.ll_navi);

            }
        });

        // The row's navigate button starts driving navigation straight away, without opening the
        // detail panel.
        mNodeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_navi:
                        NetWorkList item = mNodeAdapter.getItem(position);
                        openNavi(item.getNode().getLat(), item.getNode().getLon(),
                                item.getNode().getPlace());
                        break;
                }
            }
        });

        // Tapping a row opens its detail and highlights the marker at the same position.
        mNodeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showNodeDetail(position);
            }
        });

    }

    @OnClick(R.id.tv_order_detail)
    public void onOrderDetail() {
        // Opens the detail of the order kept from the latest getLastOrder response.
        startActivity(new Intent(mContext, OrderDetailActivity.class)
                .putExtra("id", order.getId()));
    }

    /**
     * 跳转到导航
     *
     * @param lat
     * @param lon
     */
    private void openNavi(String lat, String lon, String place) {
        // Builds the destination from the string coordinates and the place name, then opens the
        // driving route page.
        Poi end = new Poi(place,
                new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)), "");
        AmapNaviPage.getInstance().showRouteActivity(mContext,
                new AmapNaviParams(null, null, end,
                        AmapNaviType.DRIVER), null);
    }


    /**
     * Fills the detail panel for the list item at position, switches from the list to the detail,
     * highlights the matching marker and zooms to the station, then fetches the default car.
     * isNodeDetail is set before animateCamera. When the animation ends, onCameraChangeFinish
     * therefore only moves the centre pointer and does not reload stations, which would replace
     * the markers and the list under the open detail.
     */
    private void showNodeDetail(int position) {
        NetWorkList item = mNodeAdapter.getItem(position);
        mDetailNameStv.setLeftString(item.getNode().getName());
        // Renders the queue count in red at a doubly enlarged size. For example, a queue_num of 3
        // reads "还有 3 辆车在排队" with the 3 highlighted.
        String queueNum = "还有 " + String.format("<font color='#EC3732'><big><big>%s</big></big></font>", item.getQueue_num()) + " 辆车在排队";
        mDetailQueueNumTv.setText(Html.fromHtml(queueNum));
        mDetailPlaceTv.setText(item.getNode().getPlace());
        mDetailDistanceTv.setText(item.getDistance() + "km");
        mNodeListLl.setVisibility(View.GONE);
        mNodeDetailLl.setVisibility(View.VISIBLE);
        isNodeDetail = true;
        service_car_id = item.getId();
        // Uses the same position for the marker, which relies on markerList and the adapter data
        // coming from one response.
        Marker marker = markerList.get(position);
        marker.setTitle(item.getNode().getName());
        marker.setSnippet(item.getNode().getPlace());
        // The highlighted icon and the info window stay until onDetailClose rebuilds every marker
        // from the adapter data.
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.home_ostation));
        marker.showInfoWindow();
        nodeLatLng = new LatLng(Double.parseDouble(item.getNode().getLat()),
                Double.parseDouble(item.getNode().getLon()));
        // Zoom level 15 over 1000 ms, the same as for a location fix.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                nodeLatLng, 15), 1000, null);
        getDefaultCar();

    }

    /**
     * Loads the user's default car into the detail panel. A car with id 0 counts as no car, and
     * then the label and carId are left unchanged.
     */
    private void getDefaultCar() {
        OkGo.<String>get("https://api.charging.example/user/default-car").tag(this).execute(new StringDialogCallback(mContext) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                if (response.code() == 200) {
                    Car car = JSON.parseObject(response.body(), Car.class);
                    if (car != null && car.getId() != 0) {
                        mDetailCarStv.setLeftString(car.getBrand() + car.getModel() + " " +
                                car.getColor());
                        carId = car.getId();
                    }
                }
            }
        });
    }

    /**
     * 配置AMap对象
     */
    private void setUpMapIfNeeded() {
        // Runs once per fragment: the map is looked up from the child map fragment and configured
        // only while aMap is still null.
        if (aMap == null) {
            TextureSupportMapFragment mapFragment = (TextureSupportMapFragment)
                    getChildFragmentManager().findFragmentById(R.id.map);
            aMap = mapFragment.getMap();
            configMap();
        }
    }

    private void configMap() {

        // Together with setMyLocationEnabled(true) below, this makes the map call activate and
        // deactivate on this fragment.
        aMap.setLocationSource(this);// 设置定位监听

        aMap.getUiSettings().setMyLocationButtonEnabled(false); //设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);// 设置默认缩放按钮是否显示
        aMap.getUiSettings().setZoomGesturesEnabled(true);// 设置是否允许手势缩放
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        // Only the end of a camera move is handled. Each stop moves the centre pointer to the new
        // target. Outside the detail view it also reloads stations around that target, which is
        // how the first location fix leads to the first station list.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                LogUtils.e("33333333");
                LatLng target = cameraPosition.target;
                addPointer(target, R.drawable.home_pointer);
                // 非站点详情时，按地图中心获取附近站点
                if (!isNodeDetail) {
                    getNodeList(target);
                }

            }
        });

        // Finds the clicked marker's index by a linear search and opens that station's detail with
        // the panel anchored halfway. The two pointer markers match nothing in the list. Returning
        // true reports every click as handled.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                for (int i = 0; i < markerList.size(); i++) {
                    if (marker.equals(markerList.get(i))) {
                        showNodeDetail(i);
                        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                    }
                }
                return true;
            }
        });

    }

    /**
     * 定位
     *
     * @param onLocationChangedListener
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The client is built only on the first call and takes a single high-accuracy fix without
        // using cached locations. Later fixes come from onLocation restarting the same client.
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(mContext);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置成仅单次定位
            mLocationOption.setOnceLocation(true);

            //不使用定位缓存
            mLocationOption.setLocationCacheEnable(false);

            //给定位客户端对象设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Stops and destroys the client and drops it, so a later activate builds a new one.
        // onDestroy also calls this.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 定位成功后回调函数，地图移动到当前定位点
     *
     * @param amapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that arrive after deactivate, or null fixes, are dropped. Error code 0 is success:
        // the fix is stored, the camera moves to it at zoom 15, the arrow marker is placed and the
        // last order is reloaded with real coordinates. Any other code is logged and shown in a
        // toast with its code and message.
        if (mListener != null && amapLocation != null) {
            LogUtils.e(amapLocation.getAddress() + amapLocation.getLatitude());
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                locLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(locLatLng, 15), 1000, null);
                addLocArrow(locLatLng, R.drawable.home_maparrow);
                getLastOrder();
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
                ToastUtils.showShort(errText);
            }
        }
    }


    /**
     * 移动时添加位置指示图标
     *
     * @param latLng
     * @param icon
     */
    private void addPointer(LatLng latLng, int icon) {
        // Keeps a single centre pointer marker, created on the first call and moved on later
        // calls.
        if (locMarker == null) {
            locMarker = aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.
                            fromResource(icon)));
        } else {
            locMarker.setPosition(latLng);
        }

    }

    /**
     * 定位当前位置的指示图标
     *
     * @param latLng
     * @param icon
     */
    private void addLocArrow(LatLng latLng, int icon) {

        // Keeps a single location marker, created on the first call and moved on later calls.
        if (arrowMarker == null) {
            arrowMarker = aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.
                            fromResource(icon)));
        } else {
            arrowMarker.setPosition(latLng);
        }


    }


    /**
     * 添加站点到地图中
     *
     * @param netWorkList
     */
    private void addMarkersToMap(List<NetWorkList> netWorkList) {
        // Replaces all station markers with new ones built in list order, so markerList indexes
        // match the list passed in. The position comes from the item's own lat and lon, not from
        // its node.
        ArrayList<MarkerOptions> markerOptionlist = new ArrayList<MarkerOptions>();
        MarkerOptions markerOption;
        LatLng latLng;
        for (NetWorkList item : netWorkList) {
            markerOption = new MarkerOptions();
            latLng = new LatLng(Double.parseDouble(item.getLat()), Double.parseDouble(item.getLon()));
            markerOption.position(latLng).icon(BitmapDescriptorFactory.fromResource(
                    R.drawable.home_station));
            markerOptionlist.add(markerOption);

        }
        if (markerList != null) {
            for (Marker marker : markerList) {
                marker.remove();
            }
        }
        // Passing false keeps the camera where it is. A camera move would end in
        // onCameraChangeFinish and request the station list again.
        markerList = aMap.addMarkers(markerOptionlist, false);
    }


    /**
     * 获取附近站点
     *
     * @param latLng
     */
    private void getNodeList(LatLng latLng) {
        // Fetches stations around latLng and rebuilds the markers and the list from the same
        // parsed list. The header counts them; for example, 4 items gives "附近4个固定充电站".
        OkGo.<String>get("https://api.charging.example/order/network-list")
                .tag(this).params("lat", latLng.latitude)
                .params("lon", latLng.longitude)
                .execute(new StringDialogCallback(mContext) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        if (response.code() == 200) {
                            List<NetWorkList> netWorkList = JSON.parseArray(response.body(), NetWorkList.class);
                            addMarkersToMap(netWorkList);
                            mNodeAdapter.setNewData(netWorkList);
                            mNodeNumTv.setText("附近" + netWorkList.size() + "个固定充电站");
                        }
                    }
                });
    }

    @OnClick(R.id.iv_location)
    public void onLocation() {
        LogUtils.e("locloc--" + mlocationClient);
        // Requests one more single fix, which on success recentres the map and reloads the last
        // order. Before activate has run it does nothing.
        if (mlocationClient != null) {
            mlocationClient.startLocation();
        }
    }

    @OnClick(R.id.iv_sos)
    public void onSos() {
        startActivity(new Intent(mContext, SosActivity.class));
    }

    /**
     * Returns to the list. Rebuilding the markers from the adapter data clears the highlighted
     * icon and the info window, and clearing isNodeDetail lets the next camera stop reload
     * stations.
     */
    @OnClick(R.id.stv_node_detail_name)
    public void onDetailClose() {
        mNodeDetailLl.setVisibility(View.GONE);
        mNodeListLl.setVisibility(View.VISIBLE);
        addMarkersToMap(mNodeAdapter.getData());
        isNodeDetail = false;
    }

    @OnClick(R.id.tv_network_submit)
    public void onNetSubmit() {
        // Asks for confirmation, then books charging with the current carId, the last fix (0 if
        // none) and the opened station's id. A 200 response opens the detail of the new order.
        new CircleDialog.Builder(getActivity())
                .setTitle("提示")
                .setText("您确定要预约充电吗？")
                .setNegative("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OkGo.<String>post("https://api.charging.example/order/create-net")
                                .tag(this)
                                .params("car_id", carId)
                                .params("lat", locLatLng != null ? locLatLng.latitude : 0)
                                .params("lon", locLatLng != null ? locLatLng.longitude : 0)
                                .params("service_car_id", service_car_id)
                                .execute(new StringDialogCallback(mContext) {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        super.onSuccess(response);
                                        if (response.code() == 200) {
                                            Order order = JSON.parseObject(response.body(), Order.class);
                                            startActivity(new Intent(mContext, OrderDetailActivity.class)
                                                    .putExtra("id", order.getId()));
                                        }
                                    }
                                });
                    }
                }).show();
    }

    @OnClick(R.id.stv_node_detail_car)
    public void onDetailCar() {
        // Request code 513 is matched in onActivityResult, and the current carId is passed to the
        // car list.
        startActivityForResult(new Intent(mContext, CarListActivity.class)
                .putExtra("car_id", carId), 513);
    }

    @OnClick(R.id.ll_navi_detail)
    public void onNavi() {
        // Navigates to the station in the detail panel, using its displayed place text and the
        // nodeLatLng set in showNodeDetail.
        Poi end = new Poi(mDetailPlaceTv.getText().toString(),
                nodeLatLng, "");
        AmapNaviPage.getInstance().showRouteActivity(mContext,
                new AmapNaviParams(null, null, end,
                        AmapNaviType.DRIVER), null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 513 is handled. A returned car replaces the label and
        // carId. A missing car resets the label to the prompt but keeps the previous carId.
        if (requestCode == 513 && resultCode == Activity.RESULT_OK) {
            Car car = (Car) data.getSerializableExtra("car");
            if (car != null) {
                mDetailCarStv.setLeftString(car.getBrand() + car.getModel() + " " +
                        car.getColor());
                carId = car.getId();
            } else {
                mDetailCarStv.setLeftString("选择我的受电车");

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and destroys the location client along with the fragment.
        deactivate();
    }


}
