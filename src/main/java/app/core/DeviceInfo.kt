/*
 * Holds an app name, version and build id as plain strings.
 */
package app.core

data class DeviceInfo(
    val appName: String,
    val appVersion: String,
    val buildId: String
) {
    override fun toString(): String = super.toString()
}
