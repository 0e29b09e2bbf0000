/*
 * A GridView that shows full-width header rows above the items of the adapter it is given. Each
 * header is wrapped in a frame sized to the grid width and kept in a list. The grid is given a new
 * HeaderAdapter when a header is added after an adapter, or when an adapter is set while headers
 * exist. That adapter puts each header in the first cell of its own row and fills the rest of the
 * row with invisible spacers of matching height. Later positions map straight through to the
 * wrapped adapter.
 */
package com.ralreto.jh.widget.ann_widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可加头部的宫格：每个头部占满一整行（该行其余格子留空），其下是原适配器的格子。
 * 头部要在 setAdapter 之前或之后加入都可以。
 */
public class HeaderGridView extends GridView {

    private final List<View> mHeaders = new ArrayList<>();
    /**
     * The caller's adapter, kept so addHeaderView can rewrap it. The grid shows it directly while
     * there are no headers.
     */
    private ListAdapter mAdapter;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        FrameLayout row = new FullWidthLayout(getContext());
        row.addView(view);
        mHeaders.add(row);
        if (mAdapter != null) {
            super.setAdapter(new HeaderAdapter(mAdapter));
        }
    }

    public int getHeaderViewCount() {
        return mHeaders.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        // A null adapter, or an empty header list, is passed through unwrapped.
        super.setAdapter(mHeaders.isEmpty() || adapter == null ? adapter : new HeaderAdapter(adapter));
    }

    private int columns() {
        int n = getNumColumns();
        // Values below 1 count as one column, keeping the slot count and the division and modulo
        // in getView valid.
        return n > 0 ? n : 1;
    }

    /** 头部的容器：宽度取整个宫格的宽度，而不是一格的宽度。 */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Uses the grid's measured width minus its padding. Before the grid has a measured
            // width, the cell's own width spec is kept.
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** 在原适配器前面为每个头部插入一整行：第一格是头部，其余格是与头部同高的空白。 */
    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter mWrapped;

        private final android.database.DataSetObserver mObserver = new android.database.DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            };
        /**
         * Number of observers registered on this wrapper. The wrapped adapter is observed only
         * while at least one exists, so its changes are relayed and the subscription is dropped
         * when the last observer leaves.
         */
        private int mObserverCount;

        HeaderAdapter(ListAdapter wrapped) {
            mWrapped = wrapped;
        }

        @Override
        public void registerDataSetObserver(android.database.DataSetObserver observer) {
            super.registerDataSetObserver(observer);
            if (mObserverCount++ == 0) {
                mWrapped.registerDataSetObserver(mObserver);
            }
        }

        @Override
        public void unregisterDataSetObserver(android.database.DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            if (mObserverCount > 0 && --mObserverCount == 0) {
                mWrapped.unregisterDataSetObserver(mObserver);
            }
        }

        /**
         * Each header fills a whole row, so it takes as many positions as there are columns. Two
         * headers in a 3-column grid use positions 0 to 5, and wrapped item 0 is at position 6.
         */
        private int headerSlots() {
            return mHeaders.size() * columns();
        }

        @Override
        public int getCount() {
            return headerSlots() + mWrapped.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position < headerSlots() ? null : mWrapped.getItem(position - headerSlots());
        }

        @Override
        public long getItemId(int position) {
            return position < headerSlots() ? -1 : mWrapped.getItemId(position - headerSlots());
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Header and spacer cells are not clickable, so the grid must check each position.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= headerSlots() && mWrapped.isEnabled(position - headerSlots());
        }

        @Override
        public int getViewTypeCount() {
            // One view type more than the wrapped adapter's is reported alongside the ignored type
            // used for header cells.
            return mWrapped.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerSlots()) {
                // The ignore type keeps header and spacer views out of recycling, so a header is
                // never passed as convertView for an item.
                return ITEM_VIEW_TYPE_IGNORE;
            }
            return mWrapped.getItemViewType(position - headerSlots());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < headerSlots()) {
                // position / columns picks the header and position % columns the cell. In a
                // 3-column grid, position 4 is header 1, cell 1, a spacer.
                final View header = mHeaders.get(position / columns());
                if (position % columns() == 0) {
                    return header;
                }
                // A new spacer is built each time. It measures to the cell width and the header's
                // current measured height, so the whole row is as tall as the header.
                View blank = new View(parent.getContext()) {
                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
                    }
                };
                blank.setVisibility(View.INVISIBLE);
                return blank;
            }
            // Any convertView here came from an item cell, since header cells use the ignored
            // type.
            return mWrapped.getView(position - headerSlots(), convertView, parent);
        }
    }
}
