/*
 * Base adapter for lists of T that subclasses fill in. Subclasses create view holders, usually
 * through inflate, which finds the layout id by name through ResourceUtil. When a subclass calls
 * super.onBindViewHolder, each row gets a click listener that passes the position, the item and
 * the tapped view's id to the callback. The list given to setData backs both binding and
 * getItemCount.
 */
package com.zalnovio.sdk.ui.view.recycler;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnovio.sdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items of type T. A tap on a row goes to the RecyclerItemCallback set with
 * setRecItemClick; subclasses that override onBindViewHolder call super.
 */
public abstract class RecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected final Activity activity;
    /**
     * Starts empty, so getItemCount is 0 until setData is called.
     */
    protected List<T> data = new ArrayList<>();
    private RecyclerItemCallback<T, VH> recItemClick;

    public RecyclerAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<T> data) {
        // The list is kept by reference, not copied. A null list becomes an empty one, so
        // getItemCount and data.get never meet null.
        this.data = data != null ? data : new ArrayList<>();
    }

    public void setRecItemClick(RecyclerItemCallback<T, VH> recItemClick) {
        this.recItemClick = recItemClick;
    }

    /**
     * Inflates the row layout of that name.
     */
    protected View inflate(String layoutName, ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView adds the
        // row itself.
        return LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId(activity, layoutName), parent, false);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        T item = data.get(position);
        // The listener reads recItemClick at tap time, so a callback set after binding still gets
        // taps. The position and item passed are the ones captured when the row was bound.
        holder.itemView.setOnClickListener(v -> {
            if (recItemClick != null) {
                recItemClick.onItemClick(position, item, v.getId(), holder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
