// Stand-in for the AIHelp customer-service kit (net.aihelp.ui.widget.AIHelpFaqCardLayout): a card of FAQ rows.
package net.aihelp.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.aihelp.ui.adapter.faq.FaqCardLayoutAdapter;

/**
 * A titled card whose rows come from a {@link FaqCardLayoutAdapter}.
 */
public class AIHelpFaqCardLayout extends LinearLayout {
    public final TextView title;
    private FaqCardLayoutAdapter adapter;
    private boolean clickable;

    public AIHelpFaqCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        addView(title);
    }

    public void updateTitleIcon(boolean show, Drawable icon) {
        title.setCompoundDrawablesWithIntrinsicBounds(show ? icon : null, null, null, null);
    }

    public void updateTitleText(boolean show, String text) {
        title.setVisibility(show ? VISIBLE : GONE);
        title.setText(text);
    }

    /** Shows the adapter's rows; they respond to taps when clickable. */
    public void setup(boolean clickable, FaqCardLayoutAdapter adapter) {
        this.clickable = clickable;
        this.adapter = adapter;
        adapter.attach(this);
    }

    /** Rebuilds the rows (every child after the title) from the adapter. */
    public void refresh() {
        removeViews(1, getChildCount() - 1);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView row = new TextView(getContext());
            row.setText(adapter.getRowText(i));
            final int position = i;
            if (clickable) {
                row.setOnClickListener(v -> adapter.select(position));
            }
            addView(row);
        }
    }
}
