/*
 * Screen for creating a new car or editing an existing one, chosen by the "isEdit" intent extra.
 * initData reads the extras, and initView then fills the form either with defaults or with the
 * passed Car. Picking a photo uploads it and stores the returned cloud key, and the brand and
 * model picker fills brandStr and modelStr from a list fetched from the server. onSubmit sends
 * those values together with the typed licence and colour and the default switch, as a PUT for an
 * edit or a POST for a new car.
 */
package com.sk.charging.ui.car;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sk.charging.R;
import com.sk.charging.app.ChargingApp;
import com.sk.charging.data.callback.StringDialogCallback;
import com.sk.charging.data.entity.Brand;
import com.sk.charging.data.entity.Car;
import com.sk.charging.ui.base.BaseActivity;
import com.sk.charging.util.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddCarActivity extends BaseActivity {

    /**
     * True when an existing car is edited. In that case car must be present, because initView and
     * onSubmit read from it.
     */
    private boolean isEdit;
    private Car car;
    @BindView(R.id.tv_topbar_title)
    TextView mTitleTv;
    @BindView(R.id.tv_topbar_right)
    TextView mRightTv;
    @BindView(R.id.civ_pic)
    CircleImageView mPicCiv;
    @BindView(R.id.tv_brand_model)
    TextView mBrandModelTv;
    @BindView(R.id.edt_license)
    EditText mLicenseEdt;
    @BindView(R.id.edt_color)
    EditText mColorEdt;
    @BindView(R.id.sb_default)
    SwitchButton mDefaultSb;
    /**
     * Set only after an image upload succeeds. While it is null, an edit keeps the car's old
     * picture and a new car is sent without one.
     */
    private String cloud_key;
    /**
     * brandStr and modelStr are set only by a picker selection. When they are null, an edit falls
     * back to the car's current brand and model.
     */
    private String brandStr;
    private String modelStr;
    /**
     * Tracks the default switch. A new car starts as true; an edited car is true only when its
     * defaultX is 1.
     */
    private boolean isDefaultCar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_car;
    }

    @Override
    protected void initData() {
        // Runs before initView, because initView branches on isEdit and car.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        car = (Car) getIntent().getSerializableExtra("car");
    }

    @Override
    protected void initView() {
        if (!isEdit) {
            mTitleTv.setText("新增我的受电车");
            mDefaultSb.setChecked(true);
            isDefaultCar = true;
        }else{
            mTitleTv.setText("编辑我的受电车");
            GlideApp.with(mContext)
                    .load("https://images.example/" + car.getPic())
                    .placeholder(R.drawable.head_car)
                    .into(mPicCiv);
            // Shows brand and model joined by a space, the same format the picker writes back.
            mBrandModelTv.setText(car.getBrand() + " " + car.getModel());
            mLicenseEdt.setText(car.getLicense());
            mColorEdt.setText(car.getColor());
            if (car.getDefaultX() == 1){
                mDefaultSb.setChecked(true);
                isDefaultCar = true;
            }
        }
        mRightTv.setText("确定");
        mRightTv.setTextColor(getResources().getColor(R.color.color_cf0));
        // Keeps isDefaultCar in step with the switch. The setChecked calls above run before this
        // listener is attached, so the flag is set by hand there.
        mDefaultSb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isDefaultCar = isChecked;
            }
        });
    }

    /**
     * 添加图片
     */
    @OnClick(R.id.ll_pic)
    public void onAddPic() {
        // Opens the gallery for a single compressed image. The result comes back through
        // onActivityResult under request code 188.
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .compressGrade(4)
                .compress(true)
                .compressMaxKB(10)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Must match the code passed to forResult in onAddPic.
                case 188:
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    // Only one image can be selected, so the first entry is the choice.
                    LocalMedia localMedia = medias.get(0);
                    // The local file is shown at once as a preview, while the compressed copy is
                    // uploaded separately.
                    GlideApp.with(mContext).load(localMedia.getPath()).placeholder(R.drawable.head_car).into(mPicCiv);
                    uploadImage(localMedia);
                    break;
            }
        }
    }

    /**
     * Posts the compressed file as "upfile". On a 200 reply, it reads cloud_key from the JSON
     * body. The upload runs asynchronously, so the key is available to onSubmit only if the upload
     * finishes before submit is tapped.
     */
    private void uploadImage(LocalMedia localMedia) {
        LogUtils.e(localMedia.getCompressPath());
        OkGo.<String>post("https://service.example/upload/upload-image")
                .tag(this)
                .params("upfile", new File(localMedia.getCompressPath()))
                .execute(new StringDialogCallback(mContext) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        if (response.code() == 200) {
                            cloud_key = JSON.parseObject(response.body()).getString("cloud_key");
                        }
                    }
                });
    }

    /**
     * 品牌车型选择
     */
    @OnClick(R.id.ll_brand_model)
    public void onBrandModel() {
        // Fetches brands with their models expanded, then shows a two-level picker built from
        // them.
        OkGo.<String>get("https://service.example/band")
                .tag(this)
                .params("expand", "model")
                .execute(new StringDialogCallback(mContext) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        if(response.code() == 200){
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            String items = jsonObject.getString("items");
                            List<Brand> brands = JSON.parseArray(items, Brand.class);
                            final ArrayList<Brand> options1Items = new ArrayList<>();
                            // This list runs parallel to options1Items: entry i holds the models
                            // of brand i, which the picker needs for its second column.
                            final ArrayList<ArrayList<Brand.Model>> options2Items = new ArrayList<>();
                            options1Items.addAll(brands);
                            for (Brand brand : brands) {
                                options2Items.add(brand.getModel());
                            }
                            OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                    //返回的分别是三个级别的选中位置
                                    String tx = options1Items.get(options1).getPickerViewText()
                                            + " " + options2Items.get(options1).get(option2).getPickerViewText();
                                    brandStr = options1Items.get(options1).getPickerViewText();
                                    modelStr = options2Items.get(options1).get(option2).getPickerViewText();
                                    mBrandModelTv.setText(tx);
                                }
                            }).build();
                            pvOptions.setPicker(options1Items, options2Items);
                            pvOptions.show();
                        }
                    }
                });
    }

    /**
     * 返回
     */
    @OnClick(R.id.tv_topbar_left)
    public void onGoBack() {
        finish();
    }

    /**
     * 确定
     */
    @OnClick(R.id.tv_topbar_right)
    public void onSubmit() {
        // An edit sends the stored value for any field left unchanged. A new car sends whatever
        // was set, which can include null pic, brand or model if those steps were skipped.
        if (isEdit) {
            LogUtils.e(cloud_key);
            // Updates the existing car through a PUT to its id.
            OkGo.<String>put("https://service.example/car/" + car.getId())
                    .tag(this)
                    .params("user_id", ChargingApp.getInstance().getUserId())
                    .params("pic", cloud_key == null ? car.getPic() : cloud_key)
                    .params("brand", brandStr == null ? car.getBrand() : brandStr)
                    .params("model", modelStr == null ? car.getModel() : modelStr)
                    .params("license", mLicenseEdt.getText().toString().trim())
                    .params("color", mColorEdt.getText().toString().trim())
                    .params("default", isDefaultCar ? "1" : "0")
                    .execute(new StringDialogCallback(mContext) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            super.onSuccess(response);
                            // Either 200 or 201 counts as success. Any other code leaves the
                            // screen open without a message from this method.
                            if(response.code() == 200 || response.code() == 201){
                                ToastUtils.showShort("修改成功");
                                finish();
                            }
                        }
                    });
        }else{
            // A new car is created with a POST to the collection.
            OkGo.<String>post("https://service.example/car")
                    .tag(this)
                    .params("user_id", ChargingApp.getInstance().getUserId())
                    .params("pic", cloud_key)
                    .params("brand", brandStr)
                    .params("model", modelStr)
                    .params("license", mLicenseEdt.getText().toString().trim())
                    .params("color", mColorEdt.getText().toString().trim())
                    .params("default", isDefaultCar ? "1" : "0")
                    .execute(new StringDialogCallback(mContext) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            super.onSuccess(response);
                            if(response.code() == 200 || response.code() == 201){
                                ToastUtils.showShort("添加成功");
                                finish();
                            }
                        }
                    });
        }
    }
}
