/*
 * Delegate that stores a value and calls onChange only when a set changes it by equality, so
 * assigning an equal value triggers nothing.
 */
package app.observable

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class InvalidatingProperty<T>(value: T, private val onChange: () -> Unit) :
  ReadOnlyProperty<Any?, T> {
  
  private var value: T = value
  
  override fun getValue(thisRef: Any?, property: KProperty<*>): T = this.value
  
  operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
    if (this.value != value) {
      this.value = value
      onChange()
    }
  }
}
