// Stand-in for the GarriMex customer-service kit (net.garrimex.ui.widget.GarriMexServiceEntrance): opens customer service.
package net.garrimex.ui.widget;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.TextView;

import net.garrimex.core.util.bus.EventBus;
import net.garrimex.data.event.PageHoppingEvent;
import net.garrimex.ui.faq.FaqFlowListener;

/**
 * Entry to customer service: a tap, or a page that sends the user there, posts a
 * {@link PageHoppingEvent#CONVERSATION} event.
 */
public class GarriMexServiceEntrance extends TextView {
    private Bundle bundle = new Bundle();

    public GarriMexServiceEntrance(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> EventBus.getDefault().post(new PageHoppingEvent(PageHoppingEvent.CONVERSATION, bundle)));
    }

    public void onIntentToCustomerService(Bundle bundle, FaqFlowListener listener, Fragment fragment) {
        this.bundle = bundle;
        if (fragment.isAdded()) {
            performClick();
        }
    }
}
