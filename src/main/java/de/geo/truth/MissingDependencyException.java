package de.geo.truth;

/**
 * Thrown when a library the code calls is absent at runtime.
 */
public class MissingDependencyException extends RuntimeException {
    public MissingDependencyException(Throwable cause) {
        super(cause);
    }
}
