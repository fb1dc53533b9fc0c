package p3

import com.google.android.gms.ads.LoadAdError

/** Why an ad did not load, in the app's own terms. */
data class AdLoadFailure(val reason: Reason, val message: String) {
  enum class Reason { INTERNAL, INVALID_REQUEST, NETWORK, NO_FILL, OTHER }
}

object AdErrorMapper {
  fun map(error: LoadAdError): AdLoadFailure {
    // The SDK's load error codes
    val reason = when (error.code) {
      0 -> AdLoadFailure.Reason.INTERNAL
      1 -> AdLoadFailure.Reason.INVALID_REQUEST
      2 -> AdLoadFailure.Reason.NETWORK
      3 -> AdLoadFailure.Reason.NO_FILL
      else -> AdLoadFailure.Reason.OTHER
    }
    return AdLoadFailure(reason, error.message)
  }
}
