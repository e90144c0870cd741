// Stand-in for AndroidX RecyclerView (androidx.recyclerview.widget.LinearLayoutManager): keeps the
// orientation and order that RecyclerView lays its items out in.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Places the items in one row or column, optionally last item first.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    final int orientation;
    final boolean reverseLayout;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // Orientation is not checked; the real class throws on invalid values.
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }
}
