// Stand-in for the GarriMex customer-service kit (net.garrimex.ui.adapter.faq.FaqCardLayoutAdapter): rows of FAQs.
package net.garrimex.ui.adapter.faq;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import net.garrimex.data.model.faq.FaqListEntity;
import net.garrimex.ui.faq.FaqFlowListener;
import net.garrimex.ui.widget.GarriMexFaqCardLayout;
import net.garrimex.ui.wrapper.FaqSelectedListenerWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The FAQs shown by a {@link GarriMexFaqCardLayout}; a selected FAQ goes to the selection listener,
 * or else is opened through the flow listener.
 */
public class FaqCardLayoutAdapter {
    private final boolean numbered;
    private final List<FaqListEntity> items = new ArrayList<>();
    private Bundle bundle = new Bundle();
    private FaqFlowListener flowListener;
    private Fragment host;
    private FaqSelectedListenerWrapper selectedListener;
    private GarriMexFaqCardLayout layout;

    public FaqCardLayoutAdapter(Context context, boolean numbered) {
        this.numbered = numbered;
    }

    public void setup(Bundle bundle, FaqFlowListener flowListener, Fragment host) {
        this.bundle = bundle;
        this.flowListener = flowListener;
        this.host = host;
    }

    public void setOnFaqSelectedListener(FaqSelectedListenerWrapper listener) {
        selectedListener = listener;
    }

    public void update(List<FaqListEntity> list) {
        items.clear();
        items.addAll(list);
        if (layout != null) {
            layout.refresh();
        }
    }

    public void attach(GarriMexFaqCardLayout layout) {
        this.layout = layout;
        layout.refresh();
    }

    public int getCount() {
        return items.size();
    }

    public String getRowText(int position) {
        return (numbered ? (position + 1) + ". " : "") + items.get(position).getFaqTitle();
    }

    public void select(int position) {
        FaqListEntity faq = items.get(position);
        if (host != null && !host.isAdded()) {
            return;
        }
        if (selectedListener != null) {
            selectedListener.onIntentToQuestionContent(faq);
        } else if (flowListener != null) {
            Bundle b = new Bundle(bundle);
            b.putString("faq_main_id", faq.getFaqMainId());
            b.putString("faq_content_id", faq.getFaqContentId());
            b.putString("faq_display_id", faq.getFaqDisplayId());
            flowListener.onIntentToQuestionContent(b, true);
        }
    }
}
