// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.Task): a result that completes
// once, with a value or an exception, and tells its listeners on the main looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * An asynchronous result. Listeners added before or after completion are called once, on the main looper.
 * It is completed through {@link TaskCompletionSource} or made complete by {@link Tasks}.
 */
public class Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();

    Task() {
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized TResult getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        // A failed task throws a plain RuntimeException here, where the real Task throws
        // RuntimeExecutionException wrapping the cause.
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        post(listener);
        return this;
    }

    /** Completes the task once; a second completion is refused. */
    synchronized boolean complete(TResult value, Exception error) {
        if (complete) return false;
        complete = true;
        result = value;
        exception = error;
        for (OnCompleteListener<TResult> listener : listeners) post(listener);
        listeners.clear();
        return true;
    }

    private void post(OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    }
}
