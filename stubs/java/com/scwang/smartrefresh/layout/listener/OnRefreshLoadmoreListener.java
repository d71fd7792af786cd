/*
 * Stand-in for SmartRefreshLayout's listener.OnRefreshLoadmoreListener.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadmoreListener extends OnRefreshListener {

    void onLoadmore(RefreshLayout refreshlayout);
}
