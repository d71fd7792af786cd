package com.sk.charging.app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;

/**
 * The application: sets up OkGo and utilcode, and keeps the logged-in user's id.
 */
public class ChargingApp extends Application {
    /**
     * Set in onCreate, so getInstance returns null until the application has been created.
     */
    private static ChargingApp instance;
    /**
     * Kept only in memory. It is 0 until login calls setUserId.
     */
    private int userId;

    public static ChargingApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        OkGo.getInstance().init(this);
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
