/*
 * Exposes a CounterSource as a function returning its current count.
 */
package app.remoteconfig

import X4.CounterSource

class CounterSupplier(private val counter: CounterSource) : () -> Int {
    override fun invoke(): Int {
        return counter.count()
    }
}
