package Cf;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** The dispatchers for ad work: a() for background work, c() for callbacks on the main thread. */
public final class X_2 {

    public static CoroutineDispatcher a() {
        return Dispatchers.getDefault();
    }

    public static CoroutineDispatcher c() {
        return Dispatchers.getMain();
    }
}
