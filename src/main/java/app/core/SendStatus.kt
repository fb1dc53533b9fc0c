/*
 * Two fixed outcomes of a send attempt, with no data.
 */
package app.core

sealed class SendStatus {
    object Sent : SendStatus()
    object Skipped : SendStatus()
}
