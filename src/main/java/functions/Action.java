package functions;

/** A callback handed to the trackers. */
public interface Action {
}
