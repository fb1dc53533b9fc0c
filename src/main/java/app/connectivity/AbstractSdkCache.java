/*
 * Empty abstract class; subclasses gain no fields or methods from it.
 */
package app.connectivity;

public abstract class AbstractSdkCache {
}
