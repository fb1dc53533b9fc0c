/*
 * Time counter whose elapsed time is whatever the injected TimeSource reports, with no offset
 * applied; settings go to BaseTimeCounter.
 */
package app.connectivity;

public final class ElapsedTimeCounter extends BaseTimeCounter {
    public final TimeSource source;

    public ElapsedTimeCounter(final TimeSource source, final TimerSettings settings) {
        super(settings);
        this.source = source;
    }

    @Override
    public final long getElapsedTime() {
        return this.source.getTime();
    }
}
