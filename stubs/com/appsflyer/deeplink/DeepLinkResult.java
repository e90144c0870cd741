// Stand-in for the AppsFlyer SDK (com.appsflyer.deeplink.DeepLinkResult): the outcome of a deep link
// lookup: a found link, none, or an error.
package com.appsflyer.deeplink;

/**
 * What AppsFlyerLib.start found for the deep link listener.
 */
public final class DeepLinkResult {
    private final DeepLink deepLink;
    private final Error error;

    /** The status follows from the arguments: an error, else a link found, else not found. */
    public DeepLinkResult(DeepLink deepLink, Error error) {
        this.deepLink = deepLink;
        this.error = error;
    }

    public Status getStatus() {
        return error != null ? Status.ERROR : deepLink != null ? Status.FOUND : Status.NOT_FOUND;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }

    public Error getError() {
        return error;
    }

    public enum Status {
        FOUND, NOT_FOUND, ERROR
    }

    /**
     * Only DEVELOPER_ERROR exists here; the real SDK also has TIMEOUT, NETWORK, HTTP_STATUS_CODE
     * and UNEXPECTED.
     */
    public enum Error {
        /** start ran before init gave a dev key. */
        DEVELOPER_ERROR
    }
}
