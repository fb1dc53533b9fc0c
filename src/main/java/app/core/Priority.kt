/*
 * Three fixed priorities; Background has the smallest level, 0, though it is declared last.
 */
package app.core

sealed class Priority(internal val level: Int) {
    object Urgent : Priority(1)
    object Standard : Priority(2)
    object Background : Priority(0)
}
