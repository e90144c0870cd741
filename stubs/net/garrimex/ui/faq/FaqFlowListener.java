// Stand-in for the GarriMex customer-service kit (net.garrimex.ui.faq): moves between FAQ pages.
package net.garrimex.ui.faq;

import android.os.Bundle;

/**
 * Opens another FAQ (its ids in the bundle); a host Activity may implement it.
 */
public interface FaqFlowListener {
    void onIntentToQuestionContent(Bundle bundle, boolean addToBackStack);
}
