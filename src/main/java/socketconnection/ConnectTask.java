/*
 * Runs a client's connect on its executor thread and turns any failure into a reset state and a
 * queued connection-failed event.
 */
package socketconnection;

import com.zalnovio.sdk.util.LogTool;

import socketdispatch.ConnectionEvent;
import socketdispatch.ConnectionEventDispatcher;

public final class ConnectTask implements Runnable {

    public final SocketClient client;

    public ConnectTask(SocketClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        try {
            client.doConnect();
        } catch (Exception e) {
            LogTool.v("aw_socket","socket连接失败");
            // State 0 lets a later connect start over; the event carries Boolean.TRUE and goes
            // onto the dispatcher's queue.
            client.state.set(0);
            ConnectionEventDispatcher dispatcher = client.dispatcher;
            ConnectionEvent event = new ConnectionEvent("action_conn_fail", Boolean.TRUE, dispatcher);
            dispatcher.eventQueue.offer(event);
        }
    }
}
