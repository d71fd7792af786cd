package com.sk.charging.data.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab of the main screen's tab bar.
 */
public class TabEntity implements CustomTabEntity {
    private String title;

    /**
     * One entity per tab. Its position matches the fragment list in MainActivity.
     */
    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }
}
