/*
 * Shows a list of Activity-bound data items in a RecyclerView with optional header, footer and
 * empty-state views wrapped around the data rows. A single index space covers them all:
 * getItemCount adds one slot for each optional view that applies, and getItemViewType works out
 * which kind sits at a given position. onCreateViewHolder wraps the stored view for the three
 * special kinds and hands normal rows to the subclass's initView. onBindViewHolder shifts the
 * position back past the header before calling the subclass's initData, so subclasses index
 * mDataList directly.
 */
package com.brinotia.base.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.base.interfaces.CallbackListener;

import java.util.List;

public abstract class BaseRecycleAdapter<T extends BaseViewHolder, V> extends RecyclerView.Adapter<T> {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_EMPTY = 3;
    protected CallbackListener<V> listener;
    /**
     * Backing data; getItemCount reads its size without a null check, so it must be non-null by
     * the time the list is laid out.
     */
    protected List<V> mDataList;
    protected Activity context;

    protected View headerView;
    protected View footerView;
    protected View emptyView;

    public BaseRecycleAdapter(Activity context, List<V> list) {
        this.context = context;
        this.mDataList = list;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in this order, so with a header, a footer, an empty view and no data
        // (count 3), position 0 is the header, 2 is the footer and 1 is the empty view.
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (footerView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        // This applies only to positions the header and footer checks did not claim.
        if (emptyView != null && (mDataList == null || mDataList.size() == 0)) {
            return TYPE_EMPTY;
        }

        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        int count = mDataList.size();
        // The empty view takes a slot only when there is no data, so it never shows alongside real
        // rows.
        if (emptyView != null && count == 0) {
            count++;
        }
        if (headerView != null) {
            count++;
        }
        if (footerView != null) {
            count++;
        }
        return count;
    }

    public void update(List<V> list) {
        // The new list replaces the old one rather than being merged in, and the whole list is
        // redrawn.
        mDataList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Each special type reuses its single stored View instance rather than inflating a new
            // one.
            return (T) (new BaseViewHolder(headerView, viewType));
        }
        if (viewType == TYPE_FOOTER) {
            return (T) (new BaseViewHolder(footerView, viewType));
        }
        if (viewType == TYPE_EMPTY) {
            return (T) (new BaseViewHolder(emptyView, viewType));
        }
        return initView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Only normal items carry data; every other view type is left as is
        switch (holder.viewType) {
            case TYPE_NORMAL:
                // With a header and five items, position 3 is a normal row and is bound to data
                // index 2.
                initData(holder, getRealItemPosition(position));
                break;
            default:
                break;
        }
    }

    /**
     * Converts an adapter position to a data index by skipping the header slot; the footer needs
     * no adjustment because it comes after all data rows.
     */
    private int getRealItemPosition(int position) {
        if (headerView != null) {
            return position - 1;
        }
        return position;
    }

    @NonNull
    protected abstract T initView(@NonNull ViewGroup parent, int viewType);

    protected abstract void initData(@NonNull BaseViewHolder holder, int position);
}
