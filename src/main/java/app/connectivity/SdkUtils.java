/*
 * Final class with no members, providing no behavior.
 */
package app.connectivity;

public final class SdkUtils {
}
