/*
 * Abstract class with an empty body and no inherited behavior.
 */
package app.connectivity;

public abstract class AbstractSdkLogger {
}
