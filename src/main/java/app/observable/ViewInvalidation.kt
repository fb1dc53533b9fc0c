/*
 * Creates a delegated property that redraws the view whenever its value changes.
 */
package app.observable

import android.view.View

inline fun <T> View.invalidatingValue(value: T) = InvalidatingProperty(value) { invalidate() }
