/*
 * Abstract base class with no members, so subclasses inherit nothing.
 */
package app.connectivity;

public abstract class AbstractLocationSource {
}
