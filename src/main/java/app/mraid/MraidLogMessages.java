/*
 * Builds LogMessage objects for MRAID failures.
 */
package app.mraid;

import android.util.Log;

import com.criteo.publisher.logging.LogMessage;

public final class MraidLogMessages {

    public static final MraidLogMessages INSTANCE = new MraidLogMessages();

    /**
     * Error-level entry with a fixed text and key, carrying the throwable for its stack trace.
     */
    public static final LogMessage createInjectError(Throwable throwable) {
        return new LogMessage(Log.ERROR, "Error during Mraid file inject", throwable, "onErrorDuringMraidFileInject");
    }
}
