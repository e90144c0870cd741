/*
 * Turns on heartbeats for the socket manager's current connection by loading its timer with the
 * packed heartbeat frame, a reply check and a 10-second interval, then scheduling the timer's
 * task; without a connection or timer it does nothing.
 */
package gamedata;

import com.zalnovio.sdk.bean.SocketMessageEnums;
import com.zalnovio.sdk.util.LogTool;

import java.nio.ByteBuffer;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import socketheartbeat.HeartbeatChecker;
import socketheartbeat.HeartbeatTimer;

public abstract class HeartbeatSender {
    public static void startHeartbeat() {

        SocketManager manager = SocketManager.getInstance();
        byte[] data = new SocketMessageEnums.HeartBeatMsg().pack();
        // A read counts as a heartbeat reply when the first two header bytes, read big-endian,
        // equal CMD_HEARTBEAT (100).
        HeartbeatChecker checker = bytes -> ByteBuffer.wrap(bytes.getHeaderData()).getShort() == SocketMessageEnums.CMD_HEARTBEAT;
        if (manager.connection == null) {
            LogTool.e("aw_socket", "未创建socket连接");
        }
        if (manager.connection == null) return;
        HeartbeatTimer timer = manager.connection.heartbeat;
        if (timer == null) return;
        timer.message = data;
        timer.checker = checker;
        timer.enabled = true;
        timer.intervalMillis = 10000L;
        // A new scheduler is made only when none exists or the old one was shut down, so repeat
        // calls update the timer fields without stacking tasks; the first beat runs at once.
        if (timer.scheduler == null || timer.scheduler.isShutdown()) {
            timer.scheduler = Executors.newSingleThreadScheduledExecutor();
            timer.scheduler.scheduleWithFixedDelay(timer.task, 0, timer.intervalMillis, TimeUnit.MILLISECONDS);
        }
    }
}
