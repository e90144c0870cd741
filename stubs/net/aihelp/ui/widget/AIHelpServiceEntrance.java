// Stand-in for the AIHelp customer-service kit (net.aihelp.ui.widget.AIHelpServiceEntrance): opens customer service.
package net.aihelp.ui.widget;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.TextView;

import net.aihelp.core.util.bus.EventBus;
import net.aihelp.data.event.PageHoppingEvent;
import net.aihelp.ui.faq.FaqFlowListener;

/**
 * Entry to customer service: a tap, or a page that sends the user there, posts a
 * {@link PageHoppingEvent#CONVERSATION} event.
 */
public class AIHelpServiceEntrance extends TextView {
    private Bundle bundle = new Bundle();

    public AIHelpServiceEntrance(Context context, AttributeSet attrs) {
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
