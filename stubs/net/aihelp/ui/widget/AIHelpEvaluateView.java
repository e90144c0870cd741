// Stand-in for the AIHelp customer-service kit (net.aihelp.ui.widget.AIHelpEvaluateView): the rating footer.
package net.aihelp.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.aihelp.core.util.bus.EventBus;
import net.aihelp.data.event.PageHoppingEvent;

/**
 * "Was this helpful?" footer. State 1 asks (Yes/No), state 2 hides it. After a rating it thanks the
 * user; after "No" it offers to talk to an agent itself, which the callback is told.
 */
public class AIHelpEvaluateView extends LinearLayout {

    /** Told once the user rated; showTalkToAgent is true when this view offers an agent. */
    public interface OnAIHelpEvaluateViewCallback {
        void onEvaluated(boolean showTalkToAgent);
    }

    public final TextView prompt;
    public final Button helpfulButton;
    public final Button unhelpfulButton;
    private String faqMainId;
    private String faqContentId;
    private OnAIHelpEvaluateViewCallback callback;

    public AIHelpEvaluateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        prompt = new TextView(context);
        helpfulButton = new Button(context);
        unhelpfulButton = new Button(context);
        helpfulButton.setText("Yes");
        unhelpfulButton.setText("No");
        addView(prompt);
        addView(helpfulButton);
        addView(unhelpfulButton);
        helpfulButton.setOnClickListener(v -> rate(true));
        unhelpfulButton.setOnClickListener(v -> rate(false));
    }

    public void setFaqData(String title, String faqMainId, String faqContentId) {
        this.faqMainId = faqMainId;
        this.faqContentId = faqContentId;
        prompt.setText("Was \"" + title + "\" helpful?");
        prompt.setOnClickListener(null);
    }

    public void setEvaluateState(int state) {
        setVisibility(state == 1 ? VISIBLE : GONE);
        helpfulButton.setVisibility(VISIBLE);
        unhelpfulButton.setVisibility(VISIBLE);
    }

    public void setOnAIHelpEvaluateViewCallback(OnAIHelpEvaluateViewCallback callback) {
        this.callback = callback;
    }

    private void rate(boolean helpful) {
        Log.d("AIHelp", "rated " + faqMainId + "/" + faqContentId + " helpful=" + helpful);
        helpfulButton.setVisibility(GONE);
        unhelpfulButton.setVisibility(GONE);
        prompt.setText(helpful ? "Thanks for your feedback" : "Thanks. Talk to an agent");
        if (!helpful) {
            Bundle bundle = new Bundle();
            bundle.putString("faq_main_id", faqMainId);
            prompt.setOnClickListener(v -> EventBus.getDefault().post(new PageHoppingEvent(PageHoppingEvent.CONVERSATION, bundle)));
        }
        if (callback != null) {
            callback.onEvaluated(!helpful);
        }
    }
}
