// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.OnCompleteListener).
package com.google.android.gms.tasks;

/**
 * Told when a {@link Task} completes, whether it succeeded or failed.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
