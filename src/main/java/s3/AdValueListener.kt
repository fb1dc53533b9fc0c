package s3

import n3.AdType

/** The revenue of one paid ad event, in currency units. */
data class AdRevenue(val value: Double, val currencyCode: String, val precisionType: Int)

fun interface AdValueListener {
  fun onPaidEvent(type: AdType, value: AdRevenue)
}
