/*
 * Builds a door-to-door charging booking from several inputs and posts it as one request. The
 * default car is fetched when the view starts. Car and address come back from other screens
 * through onActivityResult, keyed by request code. The waiting time comes from a radio group, and
 * the appointment time is picked from a list the server sends for the current coordinates. A photo
 * and a voice note are uploaded as soon as they are chosen, and only the keys the server returns
 * are kept. Every choice lives in activity fields that onDoorSubmit reads when the user confirms.
 * The address should be chosen before the time, because the time request sends the current
 * latitude and longitude, which stay 0.0 until an address result arrives.
 */
package com.sk.charging.ui.main;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.annotation.IdRes;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigItems;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.ItemsParams;
import com.sk.charging.R;
import com.sk.charging.data.callback.StringDialogCallback;
import com.sk.charging.data.entity.Car;
import com.sk.charging.data.entity.Order;
import com.sk.charging.ui.base.BaseActivity;
import com.sk.charging.ui.car.CarListActivity;
import com.sk.charging.ui.order.OrderDetailActivity;
import com.sk.charging.util.DialogVoice;
import com.sk.charging.util.GlideApp;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DoorSubmitActivity extends BaseActivity {

    @BindView(R.id.tv_topbar_title)
    TextView mTitleTv;

    @BindView(R.id.rg_service_time)
    RadioGroup mServiceTimeRg;
    @BindView(R.id.rb_15)
    RadioButton m15Rb;
    @BindView(R.id.rb_20)
    RadioButton m20Rb;

    @BindView(R.id.stv_car)
    SuperTextView mCarStv;
    @BindView(R.id.stv_address)
    SuperTextView mAddressStv;
    @BindView(R.id.stv_service_before_time)
    SuperTextView mBeforeTimeStv;
    @BindView(R.id.edt_comment)
    EditText mCommentEdt;
    @BindView(R.id.iv_voice)
    ImageView mVoiceIv;
    @BindView(R.id.iv_voice_del)
    ImageView mVoiceDelIv;
    @BindView(R.id.iv_pic)
    ImageView mPicIv;
    @BindView(R.id.iv_image_del)
    ImageView mImageDelIv;

    /**
     * -1 until the default-car request or the car picker supplies an id. It is passed to
     * CarListActivity as the car_id extra and sent as car_id on submit.
     */
    private int carId = -1;
    /**
     * 0 until a radio button is checked, then 15 or 20. It is sent unchanged as service_time.
     */
    private int service_time;
    /**
     * Raw value from the time list, in seconds as the server sends it. Only the displayed label is
     * converted to milliseconds.
     */
    private long service_before_time;

    private double latitude;
    private double longitude;
    private String address = "";

    /**
     * Becomes true once a recording dialog closes with a path. It switches the iv_voice tap from
     * recording to playback.
     */
    private boolean isVoice;
    /**
     * Becomes true only after the image upload succeeds. It switches the iv_pic tap from opening
     * the gallery to previewing.
     */
    private boolean isPic;

    // 记录图片、音频上传后返回的key
    private String cloud_key = "";
    private String cloud_voice_key = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_door_submit;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTitleTv.setText("预约确认");
        // 预估等待时间选择
        mServiceTimeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The checked id is compared with each button's id. An id matching neither leaves
                // service_time at its previous value.
                if (m15Rb.getId() == checkedId) {
                    service_time = 15;
                }
                if (m20Rb.getId() == checkedId) {
                    service_time = 20;
                }
            }
        });
        // The default car is requested after the listener is attached, so the car row is filled
        // without any user action.
        getDefaultCar();
    }

    /**
     * Sends the current lat and lon and expects a JSON array of times in seconds. Each value is
     * multiplied by 1000 for Date and shown as HH:mm. For example, 5400 becomes 5400000 ms and
     * shows as 01:30 when the device zone is UTC.
     */
    private void getOrderTimes() {
        // 请求参数：lat、lon
        OkGo.<String>get("https://service.example/order/get-times")
                .tag(this)
                .params("lat", latitude)
                .params("lon", longitude)
                .execute(new StringDialogCallback(mContext) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        if (response.code() == 200) {
                            List<Long> itemsTmp = JSON.parseArray(response.body(), Long.class);
                            // items is built in the same order as itemsTmp, so a clicked position
                            // maps straight back to its raw seconds value.
                            final List<String> items = new ArrayList<String>();
                            for (long time : itemsTmp) {
                                items.add(getTime(new Date(time * 1000)));
                            }
                            // An empty array shows a toast and opens no dialog, so the previous
                            // selection stays.
                            if (items.size() == 0) {
                                ToastUtils.showShort("无可用时间");
                            } else {
                                new CircleDialog.Builder(mContext)
                                        .configDialog(new ConfigDialog() {
                                            @Override
                                            public void onConfig(DialogParams params) {
                                                params.gravity = Gravity.CENTER;//显示位置
                                            }
                                        })
                                        .configItems(new ConfigItems() {
                                            @Override
                                            public void onConfig(ItemsParams params) {
                                                params.itemHeight = 100;
                                            }
                                        })
                                        .setItems(items, new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                mBeforeTimeStv.setRightString(items.get(position));
                                                // The raw seconds value is stored, not the formatted
                                                // label.
                                                service_before_time = itemsTmp.get(position);
                                            }
                                        })
                                        .show();
                            }
                        }
                    }
                });
    }

    // 获取用户默认车辆信息
    private void getDefaultCar() {
        // The car is applied only when the body parses to a non-null car with a non-zero id.
        // Otherwise carId stays -1 and the row stays empty.
        OkGo.<String>get("https://service.example/user/default-car")
                .tag(this)
                .execute(new StringDialogCallback(mContext) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        if (response.code() == 200) {
                            Car car = JSON.parseObject(response.body(), Car.class);
                            if (car != null && car.getId() != 0) {
                                // The label is brand and model concatenated with no separator.
                                mCarStv.setRightString(car.getBrand() + car.getModel());
                                carId = car.getId();
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.stv_car)
    public void onCar() {
        // 0x201 is the request code matched in onActivityResult. The current carId goes along so
        // the list can see the present choice.
        startActivityForResult(new Intent(mContext, CarListActivity.class).putExtra("car_id", carId), 0x201);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so cancelling a picker keeps the earlier
        // values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0x201:
                    // 保存车辆信息
                    Car car = (Car) data.getSerializableExtra("car");
                    if (car != null) {
                        mCarStv.setRightString(car.getBrand() + car.getModel());
                        carId = car.getId();
                    } else {
                        // A null car clears the label only, and carId keeps whatever value it had.
                        mCarStv.setRightString("");
                    }
                    break;
                // 188 is the request code passed to forResult in onPic. Only the first selected
                // item is used, since the gallery allows one.
                case 188:
                    // 获取选中的图片
                    selectList = PictureSelector.obtainMultipleResult(data);
                    localMedia = selectList.get(0);
                    // The preview loads the original path, while uploadImage sends the compressed
                    // path.
                    GlideApp.with(mContext)
                            .load(localMedia.getPath())
                            .placeholder(R.drawable.head_car)
                            .into(mPicIv);
                    mImageDelIv.setVisibility(View.VISIBLE);
                    // The upload runs immediately, and isPic flips only if it succeeds.
                    uploadImage(localMedia);
                    break;
                case 0x203:
                    // 保存选定的地址信息
                    address = data.getStringExtra("address");
                    // Missing extras default to 0.0, which is then sent as the coordinates.
                    latitude = data.getDoubleExtra("latitude", 0.0);
                    longitude = data.getDoubleExtra("longitude", 0.0);
                    LogUtils.e(latitude + "-----" + longitude);
                    mAddressStv.setRightString(address);
                    break;
            }
        }
    }

    @OnClick(R.id.tv_door_submit)
    public void onDoorSubmit() {
        // Only the positive button posts the order; the negative button just closes the dialog.
        new CircleDialog.Builder(mContext)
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
                        // Every field is sent as it stands at this moment. Unset values go out as
                        // their defaults: -1 for car_id, 0 for the times, and empty strings for
                        // the address and keys. A key is still empty if its upload has not yet
                        // succeeded.
                        OkGo.<String>post("https://service.example/order/create-door")
                                .tag(this)
                                .params("car_id", carId)
                                .params("lat", latitude)
                                .params("lon", longitude)
                                .params("service_time", service_time)
                                .params("service_before_time", service_before_time)
                                .params("address", address)
                                .params("comment", mCommentEdt.getText().toString())
                                .params("pic", cloud_key)
                                .params("voice", cloud_voice_key)
                                .execute(new StringDialogCallback(mContext) {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        super.onSuccess(response);
                                        if (response.code() == 200) {
                                            // The order id is passed to the detail screen.
                                            // finish() then removes this form, so Back does not
                                            // return to it.
                                            Order order = JSON.parseObject(response.body(), Order.class);
                                            startActivity(new Intent(mContext, OrderDetailActivity.class)
                                                    .putExtra("id", order.getId()));
                                            finish();
                                        }
                                    }
                                });
                    }
                }).show();
    }

    @OnClick(R.id.stv_address)
    public void onAddress() {
        startActivityForResult(new Intent(mContext, SelectAddressActivity.class), 0x203);
    }

    @OnClick(R.id.stv_service_before_time)
    public void onTime() {
        // Each tap requests a fresh list for the current coordinates.
        getOrderTimes();
    }

    private String getTime(Date date) {
        // Formats as 24-hour hours and minutes in the device's default time zone. A new formatter
        // is created on every call.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    private String voicePathStr;

    @OnClick(R.id.iv_voice)
    public void onVoice() {
        // With a recording present, a tap plays voicePathStr. Otherwise it asks for the microphone
        // permission and opens the recorder.
        if (isVoice) {
            // A new player is created on each tap and released either when playback completes or
            // when preparing fails.
            MediaPlayer mPlayer = new MediaPlayer();
            try {
                mPlayer.setDataSource(voicePathStr);
                mPlayer.prepare();
                // 播放完即释放，每次点击的播放器不会累积
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
                mPlayer.release();
                ToastUtils.showShort("播放失败");
            }
        } else {
            // The request emits true only when RECORD_AUDIO is granted, and only then is the
            // recording dialog shown.
            RxPermissions rxPermissions = new RxPermissions(mContext);
            rxPermissions
                    .request(Manifest.permission.RECORD_AUDIO)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(@NonNull Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                DialogVoice dialogVoice = DialogVoice.getInstance();
                                dialogVoice.show(getSupportFragmentManager(), "DialogVoice");
                                dialogVoice.setOnCloseListener(new DialogVoice.VoiceClose() {
                                    @Override
                                    public void voiceDialogClose(String voicePath) {
                                        LogUtils.e("333333--" + voicePath);
                                        voicePathStr = voicePath;
                                        mVoiceIv.setImageResource(R.drawable.appoint_play);
                                        mVoiceDelIv.setVisibility(View.VISIBLE);
                                        // isVoice is set whatever the upload's outcome.
                                        // cloud_voice_key is filled only when uploadFile gets a
                                        // 200 response.
                                        isVoice = true;
                                        uploadFile(voicePath);
                                    }
                                });
                            } else {
                                ToastUtils.showShort("录音权限未开启！");
                            }
                        }
                    });
        }
    }

    @OnClick(R.id.iv_voice_del)
    public void onVoiceDel() {
        // Restores the record icon and clears the key so submit sends an empty voice. voicePathStr
        // is left unchanged until the next recording replaces it.
        mVoiceIv.setImageResource(R.drawable.appoint_voice);
        mVoiceDelIv.setVisibility(View.GONE);
        isVoice = false;
        cloud_voice_key = "";
    }

    /**
     * Both are filled by result 188. selectList is reused for the preview in onPic.
     */
    LocalMedia localMedia;
    List<LocalMedia> selectList;

    @OnClick(R.id.iv_pic)
    public void onPic() {
        if (isPic) {
            // Previews the list starting at index 0, which is the single selected image.
            PictureSelector.create(mContext)
                    .externalPicturePreview(0, selectList);// 预览图片
        } else {
            PictureSelector.create(mContext)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .compressGrade(4)// luban压缩档次
                    .compress(true)// 是否压缩 true or false
                    .compressMaxKB(10)//压缩图片大小
                    .forResult(188);//结果回调onActivityResult code
        }
    }

    @OnClick(R.id.iv_image_del)
    public void onPicDel() {
        // Resets the icon, the flag and the key, so the next tap opens the gallery again and
        // submit sends an empty pic.
        mPicIv.setImageResource(R.drawable.appoint_addpic);
        mImageDelIv.setVisibility(View.GONE);
        isPic = false;
        cloud_key = "";
    }

    // 先压缩，后上传
    private void uploadImage(LocalMedia localMedia) {
        // Relies on compress(true) in onPic, because the file sent is the compressed path and not
        // the original.
        LogUtils.e(localMedia.getCompressPath());
        OkGo.<String>post("https://service.example/upload/upload-image")
                .tag(this)
                .params("upfile", new File(localMedia.getCompressPath()))
                .execute(new StringDialogCallback(mContext) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        if (response.code() == 200) {
                            // The body is read as a JSON object and its cloud_key string becomes
                            // the pic value sent on submit.
                            cloud_key = JSON.parseObject(response.body()).getString("cloud_key");
                            isPic = true;
                        }
                    }
                });
    }

    /**
     * Uploads the recorded file as upfile. On a 200 response it stores the returned cloud_key for
     * the voice parameter; it does not change isVoice.
     */
    private void uploadFile(String voicePath) {
        OkGo.<String>post("https://service.example/upload/upload-file")
                .tag(this)
                .params("upfile", new File(voicePath))
                .execute(new StringDialogCallback(mContext) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        if (response.code() == 200) {
                            cloud_voice_key = JSON.parseObject(response.body()).getString("cloud_key");
                        }
                    }
                });
    }

    @OnClick(R.id.tv_topbar_left)
    public void onGoBack() {
        finish();
    }
}
