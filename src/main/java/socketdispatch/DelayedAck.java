/*
 * An element of the ack DelayQueue. The deadline is fixed at construction from the wall clock and
 * getDelay counts down to it, so take() releases the entry once the deadline has passed. compareTo
 * orders by remaining delay, which puts the earliest deadline at the head.
 */
package socketdispatch;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

/**
 * Deadline for the server's ack of one sent message (key = its msgId).
 */
public final class DelayedAck implements Delayed {
    public final String key;
    private final long deadline;

    public DelayedAck(String key, long timeoutMillis) {
        this.key = key;
        this.deadline = System.currentTimeMillis() + timeoutMillis;
    }

    @Override
    public long getDelay(TimeUnit unit) {
        // This turns negative once the deadline has passed, and that is what marks the entry as
        // expired to DelayQueue.
        return unit.convert(deadline - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public int compareTo(Delayed other) {
        return Long.compare(getDelay(TimeUnit.MILLISECONDS), other.getDelay(TimeUnit.MILLISECONDS));
    }
}
