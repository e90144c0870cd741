/*
 * An immutable pair of action name and argument. The argument must match what
 * ConnectionEventDispatcher.dispatch casts it to: Boolean for conn_fail and disconnection,
 * SocketReadData for read.
 */
package socketdispatch;

/**
 * One report-socket event queued for the dispatch thread: an action ("action_conn_success",
 * "action_conn_fail", "action_disconnection", "action_read") and its argument.
 */
public final class ConnectionEvent {
    public final String action;
    public final Object arg;

    public ConnectionEvent(String action, Object arg, ConnectionEventDispatcher dispatcher) {
        this.action = action;
        this.arg = arg;
    }
}
