package app.coroutines;

import app.core.TasksKtKt;

import com.google.android.gms.tasks.Task;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.TimeoutCancellationException;

/**
 * Awaits a Play-services task for at most timeoutMillis. On timeout, onTimeout gets the exception
 * and the result is null; a task failure is thrown. Written as a compiled suspend function whose
 * state lives in SuspendContinuation, which re-enters here on resume.
 */
public final class ConnectivityWrapper {
    private ConnectivityWrapper() {
    }

    public static Object execute(Object task, long timeoutMillis, Object onTimeout, Continuation completion) {
        SuspendContinuation cont;
        if (completion instanceof SuspendContinuation && (((SuspendContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            cont = (SuspendContinuation) completion;
            cont.label -= Integer.MIN_VALUE;
        } else {
            cont = new SuspendContinuation(completion);
        }
        Object result = cont.result;
        try {
            ResultKt.throwOnFailure(result);
            if (cont.label == 0) {
                cont.block = (Function1) onTimeout;
                cont.label = 1;
                result = TasksKtKt.await((Task) task, timeoutMillis, cont);
            }
            return result;
        } catch (TimeoutCancellationException e) {
            cont.block.invoke(e);
            return null;
        }
    }
}
