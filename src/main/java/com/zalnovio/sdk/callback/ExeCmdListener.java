/*
 * Both outcomes echo the command; failure adds an integer type and a message.
 */
package com.zalnovio.sdk.callback;

/**
 * The server's answer to a game command (sdk-transfer/v1/exec/cmd).
 */
public interface ExeCmdListener {
    void onSuccess(String cmd, String data);

    void onFail(String cmd, int type, String msg);
}
