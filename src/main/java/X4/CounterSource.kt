/*
 * A single-method Int source that can be written as a lambda.
 */
package X4

fun interface CounterSource {
  fun count(): Int
}
