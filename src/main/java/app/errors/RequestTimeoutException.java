/*
 * Checked exception whose message is always the fixed text "request timeout".
 */
package app.errors;

/**
 * 请求超时
 */
public final class RequestTimeoutException extends Exception {
    public RequestTimeoutException() {
        super("request timeout");
    }
}
