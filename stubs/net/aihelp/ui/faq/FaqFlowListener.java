// Stand-in for the AIHelp customer-service kit (net.aihelp.ui.faq): moves between FAQ pages.
package net.aihelp.ui.faq;

import android.os.Bundle;

/**
 * Opens another FAQ (its ids in the bundle); a host Activity may implement it.
 */
public interface FaqFlowListener {
    void onIntentToQuestionContent(Bundle bundle, boolean addToBackStack);
}
