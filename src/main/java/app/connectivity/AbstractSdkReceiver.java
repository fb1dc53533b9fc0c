/*
 * Abstract base class whose body is empty: no members at all.
 */
package app.connectivity;

public abstract class AbstractSdkReceiver {
}
