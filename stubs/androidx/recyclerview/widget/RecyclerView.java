// Stand-in for AndroidX RecyclerView (androidx.recyclerview.widget.RecyclerView): a LinearLayout
// that creates and binds one holder per adapter item and shows them in order; no recycling.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A list view: every item of the adapter gets its own holder, laid out by the layout manager's
 * orientation. The list is built again when the adapter reports a change.
 */
public class RecyclerView extends LinearLayout {
    private Adapter adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        if (layout instanceof LinearLayoutManager) {
            setOrientation(((LinearLayoutManager) layout).orientation);
        }
        fill();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        fill();
    }

    /** Creates, binds and adds a holder for every item, dropping the old ones. */
    @SuppressWarnings("unchecked")
    void fill() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        boolean reverse = layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).reverseLayout;
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            // viewType is always 0; the real RecyclerView passes getItemViewType(position), which
            // this Adapter lacks.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView, reverse ? 0 : i);
        }
    }

    /**
     * Supplies the items: a holder per item, bound to its position.
     */
    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                // Rebuilds every holder at once; the real call only marks the items changed and
                // lays them out later.
                recyclerView.fill();
            }
        }
    }

    /**
     * Holds one item's view.
     */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    /**
     * Decides how the items are placed.
     */
    public abstract static class LayoutManager {
    }
}
