/*
 * Abstract class with an empty body, adding nothing to subclasses.
 */
package app.connectivity;

public abstract class AbstractTimerBase {
}
