/*
 * Empty abstract base type that declares no fields or methods.
 */
package app.connectivity;

public abstract class AbstractSignalSource {
}
