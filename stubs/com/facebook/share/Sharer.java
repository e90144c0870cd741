// Stand-in for the Facebook Android SDK (com.facebook.share.Sharer).
package com.facebook.share;

/**
 * Something that shares content; holds the share result type.
 */
public interface Sharer {
    /** The id of the published post. */
    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
