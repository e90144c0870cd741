/*
 * Single-method callback, so a lambda can implement it; info is the config as a string.
 */
package com.zalnovio.sdk.callback;

/**
 * The extra game config (app/game_config), as JSON.
 */
public interface AuditVersionListener {
    void onSuccessResult(String info);
}
