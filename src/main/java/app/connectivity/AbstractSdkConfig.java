/*
 * Abstract class without members; it contributes no behavior to subclasses.
 */
package app.connectivity;

public abstract class AbstractSdkConfig {
}
