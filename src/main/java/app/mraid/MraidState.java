package app.mraid;

/**
 * The MRAID state a controller reports.
 */
public enum MraidState {
    LOADING
}
