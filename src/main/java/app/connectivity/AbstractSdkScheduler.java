/*
 * Empty abstract class with no fields or methods to inherit.
 */
package app.connectivity;

public abstract class AbstractSdkScheduler {
}
