/*
 * Resumes a waiting coroutine from a Tasks API completion callback, turning the task's outcome
 * into a value, a failure or a cancellation of the continuation.
 */
package app.coroutines;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuation;

public final class TaskCompletionListener implements OnCompleteListener {
    public final CancellableContinuation continuation;

    public TaskCompletionListener(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onComplete(Task task) {
        Exception e = task.getException();
        if (e == null) {
            if (task.isCanceled()) {
                this.continuation.cancel(null);
            } else {
                // A plain value passed to resumeWith counts as a successful Result. createFailure,
                // below, wraps the exception so that the awaiting code rethrows it.
                this.continuation.resumeWith(task.getResult());
            }
        } else {
            this.continuation.resumeWith(ResultKt.createFailure(e));
        }
    }
}
