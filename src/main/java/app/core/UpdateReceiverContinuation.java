/*
 * Kotlin coroutine continuation for UpdateReceiver.handleUpdate. When resumed, it stores the
 * outcome in result, sets the sign bit of label, and re-enters handleUpdate with null for both
 * arguments and itself as the continuation.
 */
package app.core;

import de.geo.truth.components.receiver.UpdateReceiver;

public final class UpdateReceiverContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final UpdateReceiver receiver;

    public UpdateReceiverContinuation(UpdateReceiver updateReceiver, kotlin.coroutines.Continuation<Object> continuation) {
        super(continuation);
        this.receiver = updateReceiver;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= Integer.MIN_VALUE;
        return this.receiver.handleUpdate(null, null, this);
    }
}
