// Stand-in for the GarriMex customer-service kit (net.garrimex.ui.wrapper.FaqSelectedListenerWrapper): FAQ selection.
package net.garrimex.ui.wrapper;

import net.garrimex.data.model.faq.FaqListEntity;

/**
 * Told which FAQ of a list the user selected; does nothing unless overridden.
 */
public class FaqSelectedListenerWrapper {

    public void onIntentToQuestionContent(FaqListEntity faq) {
    }
}
