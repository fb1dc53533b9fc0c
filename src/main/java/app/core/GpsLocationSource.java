/*
 * Declares GpsLocationSource, a final subclass of LocationSourceBase that adds no members of its
 * own.
 */
package app.core;

public final class GpsLocationSource extends LocationSourceBase {
}
