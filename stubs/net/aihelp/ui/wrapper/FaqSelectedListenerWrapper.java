// Stand-in for the AIHelp customer-service kit (net.aihelp.ui.wrapper.FaqSelectedListenerWrapper): FAQ selection.
package net.aihelp.ui.wrapper;

import net.aihelp.data.model.faq.FaqListEntity;

/**
 * Told which FAQ of a list the user selected; does nothing unless overridden.
 */
public class FaqSelectedListenerWrapper {

    public void onIntentToQuestionContent(FaqListEntity faq) {
    }
}
