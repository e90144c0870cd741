// Stand-in for the AIHelp customer-service kit (net.aihelp.ui.adapter.faq.FaqCardLayoutAdapter): rows of FAQs.
package net.aihelp.ui.adapter.faq;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import net.aihelp.data.model.faq.FaqListEntity;
import net.aihelp.ui.faq.FaqFlowListener;
import net.aihelp.ui.widget.AIHelpFaqCardLayout;
import net.aihelp.ui.wrapper.FaqSelectedListenerWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The FAQs shown by a {@link AIHelpFaqCardLayout}; a selected FAQ goes to the selection listener,
 * or else is opened through the flow listener.
 */
public class FaqCardLayoutAdapter {
    private final boolean numbered;
    private final List<FaqListEntity> items = new ArrayList<>();
    private Bundle bundle = new Bundle();
    private FaqFlowListener flowListener;
    private Fragment host;
    private FaqSelectedListenerWrapper selectedListener;
    private AIHelpFaqCardLayout layout;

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

    public void attach(AIHelpFaqCardLayout layout) {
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
