/*
 * Abstract class with no members; subclasses receive no shared behavior.
 */
package app.connectivity;

public abstract class AbstractSdkSession {
}
