/*
 * Stand-in for the support library's android.support.v7.widget.RecyclerView: a view group with one
 * child per adapter position (in order), rebuilt at once on every adapter change, laid out in rows.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {

    private final ArrayList<ItemDecoration> mDecorations = new ArrayList<>();
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };
    private Adapter mAdapter;
    private LayoutManager mLayout;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        requestLayout();
    }

    /**
     * A null adapter throws here, unlike the support library, which accepts null to clear the
     * list.
     */
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapter = adapter;
        adapter.registerAdapterDataObserver(mObserver);
        rebuild();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        mDecorations.add(decoration);
        requestLayout();
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            ViewHolder holder = mAdapter.onCreateViewHolder(this, mAdapter.getItemViewType(i));
            holder.mPosition = i;
            mAdapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        setMeasuredDimension(width, resolveSize(cells(width, false), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        cells(r - l, true);
    }

    /** Measures or places the children, span cells a row, each inset by the decorations' offsets; returns the height. */
    private int cells(int width, boolean place) {
        // Every child is measured and placed in full rows with no scrolling, unlike the support
        // library, whose layout managers lay out only the visible part.
        int span = mLayout == null ? 1 : mLayout.span;
        int cell = width / span, top = 0, rowHeight = 0;
        Rect r = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            r.setEmpty();
            for (ItemDecoration decoration : mDecorations) {
                decoration.getItemOffsets(r, child, this);
            }
            int x = i % span * cell + r.left;
            if (place) {
                child.layout(x, top + r.top, x + child.getMeasuredWidth(), top + r.top + child.getMeasuredHeight());
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(cell - r.left - r.right, MeasureSpec.EXACTLY),
                        getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, child.getLayoutParams().height));
            }
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + r.top + r.bottom);
            if (i % span == span - 1 || i == getChildCount() - 1) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
        return top;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (ItemDecoration decoration : mDecorations) {
            decoration.onDraw(canvas, this);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        private final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : mObservers) {
                observer.onChanged();
            }
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }
    }

    public abstract static class AdapterDataObserver {

        public void onChanged() {
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int mPosition = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mPosition;
        }
    }

    /** Says how many cells a row has (1 unless a GridLayoutManager). */
    public abstract static class LayoutManager {
        int span = 1;
    }

    public abstract static class ItemDecoration {

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        }

        public void onDraw(Canvas c, RecyclerView parent) {
        }
    }
}
