// Stand-in for the VK Android SDK 2.x (com.vk.api.sdk.auth.VKScope).
package com.vk.api.sdk.auth;

/**
 * Access rights a VK login asks for.
 */
public enum VKScope {
    /**
     * Holds only two of the many scopes the SDK defines.
     */
    WALL,
    PHOTOS
}
