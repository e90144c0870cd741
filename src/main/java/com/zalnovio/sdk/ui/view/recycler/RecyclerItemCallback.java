package com.zalnovio.sdk.ui.view.recycler;

/**
 * Hears taps on the rows of a RecyclerAdapter.
 */
public class RecyclerItemCallback<T, H> {

    /**
     * A row was tapped: its position, its item, the id of the tapped view and its view holder.
     */
    public void onItemClick(int position, T model, int tag, H holder) {
    }
}
