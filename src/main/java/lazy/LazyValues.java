package lazy;

import functions.Initializer;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyValues {
    private LazyValues() {
    }

    /** A thread-safe LazyValue that runs the initializer once, on first read. */
    public static LazyValue of(Initializer initializer) {
        Lazy<Object> lazy = LazyKt.lazy(initializer::invoke);
        return lazy::getValue;
    }
}
