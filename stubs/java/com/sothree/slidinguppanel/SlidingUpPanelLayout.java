/*
 * Stand-in for AndroidSlidingUpPanel's SlidingUpPanelLayout: a FrameLayout whose last child is the
 * panel, shown by state (collapsed: its top 68dp; anchored: up to the anchor point; expanded: whole);
 * a state change (or a tap on the panel: collapsed <-> anchored) tells the listeners.
 */
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class SlidingUpPanelLayout extends FrameLayout {

    private final ArrayList<PanelSlideListener> mListeners = new ArrayList<>();
    private PanelState mState = PanelState.COLLAPSED;
    private float mAnchorPoint = 1f;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(getChildCount() - 1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPanelState(mState == PanelState.ANCHORED ? PanelState.COLLAPSED : PanelState.ANCHORED);
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        showPanel();
    }

    /** Moves the panel down so that only the part its state shows stays above the bottom. */
    private void showPanel() {
        View panel = getChildAt(getChildCount() - 1);
        // HIDDEN and DRAGGING get the collapsed 68dp here. The library hides the panel for HIDDEN
        // and sizes the collapsed part by umanoPanelHeight, which defaults to 68dp.
        float shown = mState == PanelState.EXPANDED ? panel.getHeight()
                : mState == PanelState.ANCHORED ? mAnchorPoint * getHeight()
                : 68 * getResources().getDisplayMetrics().density;
        panel.setTranslationY(Math.max(0, panel.getHeight() - shown));
    }

    public void setAnchorPoint(float anchorPoint) {
        mAnchorPoint = anchorPoint;
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        mListeners.add(listener);
    }

    public void setPanelState(PanelState state) {
        PanelState previous = mState;
        if (state == previous) {
            return;
        }
        mState = state;
        showPanel();
        View panel = getChildAt(getChildCount() - 1);
        float offset = state == PanelState.EXPANDED ? 1f : state == PanelState.ANCHORED ? mAnchorPoint : 0f;
        for (PanelSlideListener listener : mListeners) {
            listener.onPanelSlide(panel, offset);
            listener.onPanelStateChanged(panel, previous, state);
        }
    }

    public enum PanelState {
        EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
    }

    public interface PanelSlideListener {

        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }
}
