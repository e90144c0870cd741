/*
 * The loop run on the ack executor. DelayQueue.take blocks until the earliest deadline expires,
 * and the message is then dropped from pendingMessages unless an ack already removed it. An ack
 * that arrives in time leaves its DelayedAck in the queue; when that expires, remove finds nothing
 * and nothing is logged.
 */
package socketdispatch;

import com.zalnovio.sdk.util.LogTool;

/**
 * Waits for ack deadlines to pass. A message still pending then stops being tracked; it stays in
 * the offline cache and is sent again after the next connect.
 */
public final class AckReceiveTask implements Runnable {
    private final AckTracker tracker;

    public AckReceiveTask(AckTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        try {
            while (true) {
                DelayedAck ack = tracker.timeoutQueue.take();
                if (tracker.pendingMessages.remove(ack.key) != null) {
                    LogTool.e("aw_socket", "消息确认超时 msgId：" + ack.key);
                }
            }
        } catch (InterruptedException e) {
            // disconnect() shuts the ack executor down
        }
    }
}
