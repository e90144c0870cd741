/*
 * Binds to the Play services advertising-id service and waits up to ten seconds for its binder. It
 * then makes one raw binder call and reads the id string from the reply. The ServiceConnection
 * passes the binder across threads through a one-slot queue, because onServiceConnected runs on
 * the main thread while this method blocks the caller's thread. A call from the main thread would
 * wait on itself, so it is refused. The outer finally always unbinds.
 */
package com.zalnovio.sdk.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Reads the Google advertising id from Google Play services' advertising-id service.
 * Blocks: call it off the main thread.
 */
public class AdvertisingIdUtil {

    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    /**
     * The advertising id; throws when Play services is missing or does not answer.
     */
    public static String getGoogleAdId(Context context) throws Exception {
        if (Kits.isOnMainThread()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        // Capacity 1: the first binder is kept, and a later offer returns false instead of
        // blocking the callback.
        final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (service != null) {
                    binders.offer(service);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // No service could be bound, so fail before waiting.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            throw new IllegalStateException("Google Play services not available");
        }
        try {
            // Returns null after ten seconds without a connection; the next line turns that into
            // an exception.
            IBinder binder = binders.poll(10, TimeUnit.SECONDS);
            if (binder == null) {
                throw new IllegalStateException("Advertising id service timed out");
            }
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The service checks this token against its interface name before it reads the
                // call.
                data.writeInterfaceToken(DESCRIPTOR);
                binder.transact(1, data, reply, 0);
                // Rethrows any exception the service wrote into the reply before the string is
                // read.
                reply.readException();
                return reply.readString();
            } finally {
                // Both parcels go back to the pool whether or not the call threw.
                reply.recycle();
                data.recycle();
            }
        } finally {
            context.unbindService(connection);
        }
    }
}
