/*
 * Wires UserInfoActivity's views and click handlers. The constructor looks up each required view
 * from a root, assigns the activity's fields and attaches debounced listeners that call onSave,
 * onPic and onGoBack. The three clickable views are kept so that unbind can detach their listeners
 * and drop every field reference. Binding needs the layout to be set first, and unbind may run
 * only once.
 */
package com.sk.charging.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sk.charging.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and that null is what rejects a second unbind.
     */
    private UserInfoActivity target;

    private View saveView;
    private View picView;
    private View goBackView;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // A missing or wrongly typed view fails here, with the quoted description naming the
        // field.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTitleTv'", TextView.class);
        // tv_topbar_right is both the mRightTv field and the save button, so one lookup feeds both
        // and the view is kept as saveView.
        view = Utils.findRequiredView(source, R.id.tv_topbar_right, "field 'mRightTv' and method 'onSave'");
        target.mRightTv = Utils.castView(view, R.id.tv_topbar_right, "field 'mRightTv'", TextView.class);
        saveView = view;
        // The debounced listener ignores taps that arrive before the previous tap has been
        // handled, so a quick double tap does not call onSave twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSave();
            }
        });
        target.mPicCiv = Utils.findRequiredViewAsType(source, R.id.civ_pic, "field 'mPicCiv'", CircleImageView.class);
        target.mNameEdt = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mNameEdt'", EditText.class);
        target.mSexEdt = Utils.findRequiredViewAsType(source, R.id.edt_sex, "field 'mSexEdt'", EditText.class);
        target.mAgeEdt = Utils.findRequiredViewAsType(source, R.id.edt_age, "field 'mAgeEdt'", EditText.class);
        target.mTradeEdt = Utils.findRequiredViewAsType(source, R.id.edt_trade, "field 'mTradeEdt'", EditText.class);
        target.mCompanyEdt = Utils.findRequiredViewAsType(source, R.id.edt_company, "field 'mCompanyEdt'", EditText.class);
        target.mProfessionEdt = Utils.findRequiredViewAsType(source, R.id.edt_profession, "field 'mProfessionEdt'", EditText.class);
        // rl_pic and tv_topbar_left only have click handlers, with no field, so their views are
        // held just for unbind.
        view = Utils.findRequiredView(source, R.id.rl_pic, "method 'onPic'");
        picView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPic();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_topbar_left, "method 'onGoBack'");
        goBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // A second call throws rather than touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mRightTv = null;
        target.mPicCiv = null;
        target.mNameEdt = null;
        target.mSexEdt = null;
        target.mAgeEdt = null;
        target.mTradeEdt = null;
        target.mCompanyEdt = null;
        target.mProfessionEdt = null;

        // Detaching the listeners stops the views from holding the activity through the anonymous
        // listeners, which capture target.
        saveView.setOnClickListener(null);
        saveView = null;
        picView.setOnClickListener(null);
        picView = null;
        goBackView.setOnClickListener(null);
        goBackView = null;
    }
}
