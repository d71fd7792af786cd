/*
 * Profile editor. On creation it fetches the current user by the id held in ChargingApp, fills the
 * avatar and six text fields, and keeps the avatar's server key in cloud_key. Picking a gallery
 * image shows it locally and uploads the compressed file, and the reply replaces cloud_key. Saving
 * sends cloud_key and the field texts in a PUT for the same user id. On a 200 reply it hands the
 * returned User back to the caller as the "user" extra with RESULT_OK, then finishes.
 */
package com.sk.charging.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sk.charging.R;
import com.sk.charging.app.ChargingApp;
import com.sk.charging.data.callback.StringDialogCallback;
import com.sk.charging.data.entity.User;
import com.sk.charging.ui.base.BaseActivity;
import com.sk.charging.util.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.tv_topbar_title)
    TextView mTitleTv;
    @BindView(R.id.tv_topbar_right)
    TextView mRightTv;

    @BindView(R.id.civ_pic)
    CircleImageView mPicCiv;
    @BindView(R.id.edt_name)
    EditText mNameEdt;
    @BindView(R.id.edt_sex)
    EditText mSexEdt;
    @BindView(R.id.edt_age)
    EditText mAgeEdt;
    @BindView(R.id.edt_trade)
    EditText mTradeEdt;
    @BindView(R.id.edt_company)
    EditText mCompanyEdt;
    @BindView(R.id.edt_profession)
    EditText mProfessionEdt;

    /**
     * Avatar's server key. It is filled from the loaded profile, replaced after each successful
     * upload and sent as pic on save; a save made before the upload reply arrives sends the
     * previous key.
     */
    private String cloud_key = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        mTitleTv.setText("完善用户信息");

        // The top bar's right text is made visible here as the save control that the binding wires
        // to onSave.
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("保存");

        // The profile is loaded asynchronously after the layout is bound, so anything typed before
        // the reply arrives is overwritten by the setText calls below.
        OkGo.<String>get("https://service.example/user/" + ChargingApp.getInstance().getUserId())
                .tag(this)
                .execute(new StringDialogCallback(mContext) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        if (response.code() == 200) {
                            User user = JSON.parseObject(response.body(), User.class);
                            // The avatar URL is the cloud base address followed by the stored key;
                            // the placeholder shows while it loads.
                            GlideApp.with(mContext)
                                    .load("https://cloud.service.example/" + user.getPic())
                                    .placeholder(R.drawable.head_user)
                                    .into(mPicCiv);
                            mNameEdt.setText(user.getName());
                            // Sex is stored as a number: 0 shows 男 and every other value shows 女.
                            // onSave maps back with 男 to 0 and anything else to 1, so a stored 2
                            // would be saved as 1.
                            mSexEdt.setText(user.getSex() == 0 ? "男" : "女");
                            // The int age becomes text by concatenation, for example 25 becomes
                            // "25", and it is sent back as that text on save.
                            mAgeEdt.setText(user.getAge() + "");
                            mTradeEdt.setText(user.getTrade());
                            mCompanyEdt.setText(user.getCompany());
                            mProfessionEdt.setText(user.getProfession());

                            // Keeping the existing key means a save without picking a new image
                            // resends the current avatar.
                            cloud_key = user.getPic();
                        }
                    }
                });
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.rl_pic)
    public void onPic() {
        // Single-image gallery pick with compression enabled, so the result carries the compressed
        // path that uploadImage reads. Request code 188 is matched in onActivityResult.
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .compressGrade(4)
                .compress(true)
                .compressMaxKB(10)
                .forResult(188);
    }

    @OnClick(R.id.tv_topbar_right)
    public void onSave() {
        // Every value is read from the views at click time, and the PUT targets the same user path
        // used for loading.
        OkGo.<String>put("https://service.example/user/" + ChargingApp.getInstance().getUserId())
                .tag(this)
                .params("pic", cloud_key)
                .params("name", mNameEdt.getText().toString())
                .params("sex", "男".equals(mSexEdt.getText().toString().trim()) ? 0 : 1)
                .params("age", mAgeEdt.getText().toString())
                .params("trade", mTradeEdt.getText().toString())
                .params("company", mCompanyEdt.getText().toString())
                .params("profession", mProfessionEdt.getText().toString())
                .execute(new StringDialogCallback(mContext) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        if (response.code() == 200) {
                            User user = JSON.parseObject(response.body(), User.class);
                            Intent intent = new Intent();
                            // putExtra only accepts the User here because it is a Serializable or
                            // Parcelable type.
                            intent.putExtra("user", user);
                            setResult(Activity.RESULT_OK, intent);
                            // Finishing happens only on a 200 reply, so a failed save leaves the
                            // edits on screen.
                            finish();
                        }
                    }
                });
    }

    @OnClick(R.id.tv_topbar_left)
    public void onGoBack() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns another result code and is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // maxSelectNum(1) limits the list to one entry, so index 0 is the picked
                    // image.
                    LocalMedia localMedia = selectList.get(0);
                    // The local file is shown at once, before the upload finishes; cloud_key still
                    // holds the old key until the reply arrives.
                    GlideApp.with(mContext)
                            .load(localMedia.getPath())
                            .placeholder(R.drawable.head_car)
                            .into(mPicCiv);
                    uploadImage(localMedia);
                    break;
            }
        }
    }

    private void uploadImage(LocalMedia localMedia) {
        LogUtils.e(localMedia.getCompressPath());
        // Posts the compressed file under the upfile parameter; the compressed path exists because
        // compression was enabled in onPic.
        OkGo.<String>post("https://service.example/upload/upload-image")
                .tag(this)
                .params("upfile", new File(localMedia.getCompressPath()))
                .execute(new StringDialogCallback(mContext) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        if (response.code() == 200) {
                            // The reply's cloud_key field replaces the current key, which reaches
                            // the profile only on the next save.
                            cloud_key = JSON.parseObject(response.body()).getString("cloud_key");
                        }
                    }
                });
    }
}
