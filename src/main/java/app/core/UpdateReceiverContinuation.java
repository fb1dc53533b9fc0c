package app.core;

import de.geo.truth.components.receiver.UpdateReceiver;

public final class UpdateReceiverContinuation extends kf.d_2 {
    public int label;
    public Object result;
    public final UpdateReceiver receiver;

    public UpdateReceiverContinuation(UpdateReceiver updateReceiver, if_.d_2 continuation) {
        super(continuation);
        this.receiver = updateReceiver;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Kotlin suspend convention: the sign bit tells handleUpdate it is resuming through this
        // continuation rather than starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.receiver.handleUpdate(null, null, this);
    }
}
