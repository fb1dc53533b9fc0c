/*
 * Empty abstract type; it defines nothing for its subclasses to use.
 */
package app.connectivity;

public abstract class AbstractSdkMetric {
}
