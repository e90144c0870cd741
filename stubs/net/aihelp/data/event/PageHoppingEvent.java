// Stand-in for the AIHelp customer-service kit (net.aihelp.data.event.PageHoppingEvent): a request to open a page.
package net.aihelp.data.event;

import android.os.Bundle;

/**
 * Asks the host to open a kit page (1009 = form) with the given arguments.
 */
public class PageHoppingEvent {
    public static final int CONVERSATION = 1001;

    private final int pageCode;
    private final Bundle bundle;

    public PageHoppingEvent(int pageCode, Bundle bundle) {
        this.pageCode = pageCode;
        this.bundle = bundle;
    }

    public int getPageCode() {
        return pageCode;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
