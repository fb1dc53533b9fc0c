/*
 * Wraps a CompletableDeferred behind the Deferred interface, forwarding every call unchanged to
 * the delegate and holding no state of its own. Completion, cancellation, child jobs and awaiting
 * all act on the same underlying job, so cancelling the wrapper cancels the delegate and its
 * children. Code typed as Deferred gets no complete method, though the public delegate field still
 * reaches it.
 */
package app.coroutines;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.selects.SelectClause0;
import kotlinx.coroutines.selects.SelectClause1;

public final class JobDelegate implements Deferred {
    /**
     * Must be non-null; every method dereferences it without a check.
     */
    public final CompletableDeferred delegate;

    public JobDelegate(CompletableDeferred delegate) {
        this.delegate = delegate;
    }

    @Override
    public final CancellationException getCancellationException() {
        return delegate.getCancellationException();
    }

    @Override
    public final DisposableHandle invokeOnCompletion(Function1 completionHandler) {
        return delegate.invokeOnCompletion(completionHandler);
    }

    @Override
    public final Object await(Continuation completion) {
        // As a suspend function called from Java, await takes the caller's continuation and
        // returns either the value or the suspension marker. The value comes from whatever
        // completes the delegate.
        return delegate.await(completion);
    }

    @Override
    public final boolean isCompleted() {
        return delegate.isCompleted();
    }

    @Override
    public final DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Function1 handler) {
        // With onCancelling true, the handler runs as soon as cancellation starts rather than at
        // final completion. invokeImmediately decides whether an already finished job runs the
        // handler at once.
        return delegate.invokeOnCompletion(onCancelling, invokeImmediately, handler);
    }

    @Override
    public final void cancel(CancellationException cause) {
        delegate.cancel(cause);
    }

    @Override
    public final ChildHandle attachChild(ChildJob child) {
        return delegate.attachChild(child);
    }

    @Override
    public final Object getCompleted() {
        // Throws if the delegate has not completed yet, so callers should check isCompleted first.
        return delegate.getCompleted();
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return delegate.fold(initial, operation);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return delegate.get(key);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return delegate.getKey();
    }

    @Override
    public final boolean isActive() {
        return delegate.isActive();
    }

    @Override
    public final boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public final Object join(Continuation completion) {
        return delegate.join(completion);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return delegate.minusKey(key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        // The delegate builds the resulting context, so it contains the delegate itself, not this
        // wrapper.
        return delegate.plus(context);
    }

    @Override
    public final boolean start() {
        return delegate.start();
    }

    @Override
    public final SelectClause1 getOnAwait() {
        return delegate.getOnAwait();
    }

    @Override
    public final Throwable getCompletionExceptionOrNull() {
        return delegate.getCompletionExceptionOrNull();
    }

    @Override
    public final Job getParent() {
        return delegate.getParent();
    }

    @Override
    public final Sequence getChildren() {
        return delegate.getChildren();
    }

    @Override
    public final SelectClause0 getOnJoin() {
        return delegate.getOnJoin();
    }

    @Override
    public final Job plus(Job other) {
        return delegate.plus(other);
    }
}
