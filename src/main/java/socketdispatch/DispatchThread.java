/*
 * The single consumer of the dispatcher's queue, so events reach callbacks in the order queued and
 * never concurrently. An interrupt ends the thread. A RuntimeException from a callback is logged
 * and the loop goes on.
 */
package socketdispatch;

import com.zalnovio.sdk.util.LogTool;

/**
 * Takes events from the dispatcher's queue and dispatches them one by one.
 */
public final class DispatchThread extends Thread {
    private final ConnectionEventDispatcher dispatcher;

    public DispatchThread(ConnectionEventDispatcher dispatcher) {
        super("aw_socket_dispatch");
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        // stopped is checked only between events, so a thread blocked in take() needs an interrupt
        // to see it.
        while (!dispatcher.stopped) {
            try {
                dispatcher.dispatch(dispatcher.eventQueue.take());
            } catch (InterruptedException e) {
                return;
            } catch (RuntimeException e) {
                LogTool.e("aw_socket", e);
            }
        }
    }
}
