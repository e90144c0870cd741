/*
 * Retries a socket client's connection after failures by posting delayed attempts to a
 * HandlerThread that it creates only when needed. Connection callbacks drive it: a successful
 * connect or a requested disconnect stops the thread, an error schedules another attempt with a
 * random delay, and network changes stop or restart the schedule. After more than ten counted
 * errors, when the address has a backup, it moves the client and its dispatcher to the backup
 * under the client's lock and tells the address listener. attach raises the base delay to at least
 * ten seconds.
 */
package app.socket;

import android.os.Handler;
import android.os.HandlerThread;

import com.zalnovio.sdk.bean.SocketAddress;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;

import gamedata.SocketManager;

import socketconnection.SocketClient;

import socketdispatch.ConnectionEventDispatcher;

import socketlistener.AddressChangeListener;

public final class ReconnectWatcher extends SocketWatcher {

    /**
     * Null until the first scheduleRetry; stopRetryThread nulls it and retryHandler together.
     */
    public HandlerThread retryThread;
    public Handler retryHandler;
    /**
     * Counts error results; within this class it goes back to zero only when the backup switch
     * happens.
     */
    public int failCount = 0;
    public long retryDelay = 1000 * 10;
    /**
     * One Runnable is reused for every delayed post, so each attempt runs reconnect again.
     */
    public final Runnable retryTask = this::reconnect;

    @Override
    public final synchronized void attach(SocketClient client) {
        super.attach(client);
        // Any delay below the floor is raised, e.g. 5000 becomes 10000.
        if (retryDelay < 10000) {
            retryDelay = 10000;
        }
    }

    public final void reconnect() {
        LogTool.v("aw_socket", "执行重连");
        // Once detached, the pending chain ends here instead of touching the client.
        if (detached) {
            stopRetryThread();
            return;
        }

        // Connects only while the network is up and the client state is 0; otherwise it waits
        // another round.
        if (Kits.isNetConnected(SocketManager.getInstance().application) && client.state.get() == 0) {
            client.connect();
        } else {
            scheduleRetry();
        }
    }

    public final void scheduleRetry() {
        // The thread is created again after stopRetryThread has quit and nulled it.
        if (retryThread == null) {
            retryThread = new HandlerThread("re_conn");
            retryThread.start();
            retryHandler = new Handler(retryThread.getLooper());
        }
        // The delay is retryDelay times a random factor in [0.5, 1.5), so 10000 gives 5000 up to
        // just under 15000 ms.
        retryHandler.postDelayed(retryTask, (long) ((Math.random() + 0.5) * retryDelay));
    }

    public final void stopRetryThread() {
        if (null != retryThread && retryThread.isAlive()) {
            // Quitting the looper means posted retry tasks that are still waiting no longer run.
            retryThread.quit();
            retryThread = null;
            retryHandler = null;
        }
    }

    @Override
    @SuppressWarnings("EqualsReplaceableByObjectsCall")
    public final boolean equals(Object obj) {
        // Every ReconnectWatcher equals every other one, so the contains check in attach adds at
        // most one to a dispatcher list, and remove in detach can take out another instance.
        return obj != null && obj.getClass() == ReconnectWatcher.class;
    }

    @Override
    public final void onConnected() {
        stopRetryThread();
    }

    @Override
    public final void onConnectResult(SocketAddress address, boolean isOnError) {
        // A failed connect or a dropped connection (isOnError) schedules the next attempt; a
        // disconnect that was asked for stops retrying.
        if (!isOnError) {
            //先中止现有计划的延时重连任务
            stopRetryThread();
            return;
        }
        // On the 11th counted failure, if a backup exists, the count resets. The backup then takes
        // the current ip and port as its own backup, so a later swap can go back.
        if (++failCount > 10 && address.getBackupAddress() != null) {
            //重试次数过多，重置重连地址
            failCount = 0;
            //交换原始切换地址和备用地址的内容
            SocketAddress backup = address.getBackupAddress();
            backup.setBackupAddress(new SocketAddress(address.getIp(), address.getPort()));

            // When the network is down or the state is not 0, this branch returns without
            // scheduling a retry.
            if (Kits.isNetConnected(SocketManager.getInstance().application) && client.state.get() == 0) {
                //切换到备用地址并通知监听者
                SocketClient current = client;
                // Holding the client's lock keeps the address change, the dispatcher's copy and
                // the listener call together against other code that locks the client.
                synchronized (current) {
                    SocketAddress oldAddress = current.address;
                    current.address = backup;
                    ConnectionEventDispatcher dispatcher = current.dispatcher;
                    if (dispatcher != null) {
                        dispatcher.address = backup;
                    }
                    AddressChangeListener listener = current.addressChangeListener;
                    if (listener != null) {
                        listener.onAddressChanged(current, oldAddress, backup);
                    }
                }

                //延时重试
                scheduleRetry();
            }
            return;
        }
        //创建下一轮的计划重连
        scheduleRetry();
    }

    /**
     * Losing the network stops retries; getting it back starts a new delayed attempt.
     */
    @Override
    public final void onNetworkChanged(boolean connected) {
        if (!connected) {
            stopRetryThread();
        } else {
            scheduleRetry();
        }
    }
}
