/*
 * Decides, for each frame the reader gets, whether the frame resets the heartbeat miss count
 * rather than being passed on as an ack.
 */
package socketheartbeat;

import com.zalnovio.sdk.bean.SocketReadData;

/**
 * Tells whether a frame read from the server is the reply to a heartbeat.
 */
@FunctionalInterface
public interface HeartbeatChecker {
    boolean isHeartbeatReply(SocketReadData data);
}
