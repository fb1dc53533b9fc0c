/*
 * Abstract base type with an empty body and no members.
 */
package app.connectivity;

public abstract class AbstractSdkAnalytics {
}
