/*
 * Immutable host and port pair with one mutable link: backupAddress can point to another
 * SocketAddress, which can itself have a backup, forming a chain.
 */
package com.zalnovio.sdk.bean;

/**
 * Host and port of the report socket, with an optional backup address tried after repeated failures.
 */
public class SocketAddress {
    private final String ip;
    private final int port;
    private SocketAddress backupAddress;

    /**
     * ip is not checked, so an empty or null host is stored as given.
     */
    public SocketAddress(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public SocketAddress getBackupAddress() {
        return backupAddress;
    }

    public void setBackupAddress(SocketAddress backupAddress) {
        this.backupAddress = backupAddress;
    }
}
