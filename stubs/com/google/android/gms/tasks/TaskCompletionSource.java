// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.TaskCompletionSource): the side
// of a Task that completes it.
package com.google.android.gms.tasks;

/**
 * Owns a {@link Task} and completes it with a result or an exception.
 */
public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        if (!task.complete(result, null)) throw new IllegalStateException("Task is already complete");
    }

    public void setException(Exception e) {
        if (!task.complete(null, e)) throw new IllegalStateException("Task is already complete");
    }
}
