/*
 * Declares an abstract LocationConstants class with no members.
 */
package app.core;

public abstract class LocationConstants {
}
