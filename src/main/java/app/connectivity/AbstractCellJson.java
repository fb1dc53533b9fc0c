/*
 * Empty abstract base class; it declares no fields or methods.
 */
package app.connectivity;

public abstract class AbstractCellJson {
}
