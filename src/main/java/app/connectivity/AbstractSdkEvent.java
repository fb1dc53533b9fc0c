/*
 * Empty abstract base class, declaring no fields, constructors or methods.
 */
package app.connectivity;

public abstract class AbstractSdkEvent {
}
