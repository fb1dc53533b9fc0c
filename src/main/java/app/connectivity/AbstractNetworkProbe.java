/*
 * Empty abstract class; it adds no state or behavior to subclasses.
 */
package app.connectivity;

public abstract class AbstractNetworkProbe {
}
