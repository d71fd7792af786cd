/*
 * Stand-in for SmartRefreshLayout: a FrameLayout around the list where a drag down past the touch
 * slop calls onRefresh and a drag up calls onLoadmore (unless load-more is off or finished). Like
 * the library, it takes no new drag while a refresh or load-more runs, until finishRefresh or
 * finishLoadmore ends it.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int mTouchSlop;
    private float mDownY;
    private OnRefreshListener mListener;
    private boolean mEnableLoadmore = true;
    private boolean mLoadmoreFinished;
    private boolean mRefreshing;
    private boolean mLoading;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mListener = listener;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        mLoading = false;
        return this;
    }

    /** Takes the gesture from a child once the finger has moved past the slop. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - mDownY) > mTouchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && mListener != null && !mRefreshing && !mLoading) {
            if (dy > mTouchSlop) {
                mRefreshing = true;
                mListener.onRefresh(this);
            } else if (dy < -mTouchSlop && mEnableLoadmore && !mLoadmoreFinished
                    && mListener instanceof OnRefreshLoadmoreListener) {
                mLoading = true;
                ((OnRefreshLoadmoreListener) mListener).onLoadmore(this);
            }
        }
        return true;
    }
}
