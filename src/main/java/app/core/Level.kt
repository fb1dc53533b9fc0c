/*
 * Three fixed levels whose numeric values are 0, 1 and 2.
 */
package app.core

sealed class Level(val level: Int) {
    object Low : Level(0)
    object Mid : Level(1)
    object High : Level(2)
}
