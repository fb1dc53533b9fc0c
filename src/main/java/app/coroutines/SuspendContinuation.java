/*
 * Continuation state for a suspending call into ConnectivityWrapper.execute. The result, label and
 * block fields carry data across suspension, and invokeSuspend re-enters execute with this object
 * once the awaited work resumes it.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Function1 block;

    public SuspendContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sign bit tells the suspend function it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return ConnectivityWrapper.execute(null, 0L, null, this);
    }
}
