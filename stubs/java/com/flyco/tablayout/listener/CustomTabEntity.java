/*
 * Stand-in for FlycoTabLayout's listener.CustomTabEntity: a tab's title.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {

    String getTabTitle();
}
