/*
 * Lists the ad types; APP_OPEN is the only one.
 */
package n3

enum class AdType { APP_OPEN }
