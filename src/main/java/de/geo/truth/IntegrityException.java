package de.geo.truth;

/**
 * Thrown when a part the library relies on is missing or altered.
 */
public class IntegrityException extends RuntimeException {
    public IntegrityException(Throwable cause) {
        super(cause);
    }
}
