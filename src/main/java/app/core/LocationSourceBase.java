package app.core;

/**
 * Common base of the per-provider location sources; declares nothing.
 */
public abstract class LocationSourceBase {
}
