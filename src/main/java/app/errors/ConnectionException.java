/*
 * Checked exception that carries a caller-supplied message and nothing else.
 */
package app.errors;

public final class ConnectionException extends Exception {
    public ConnectionException(String message) {
        super(message);
    }
}
