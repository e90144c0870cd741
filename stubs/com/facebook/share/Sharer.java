// Stand-in for the Facebook Android SDK (com.facebook.share.Sharer).
package com.facebook.share;

/**
 * Something that shares content; holds the share result type.
 */
public interface Sharer {
    /** The result of a published share; the tree reads nothing from it. */
    final class Result {
    }
}
