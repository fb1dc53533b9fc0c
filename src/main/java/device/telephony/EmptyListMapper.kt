package device.telephony

import ef.Q_2

object EmptyListMapper : Function1<List<TrackingSource>, List<TrackingDomain>> {
    /**
     * The items argument is never read, so every input gives the same Q_2.e() result.
     */
    override fun invoke(items: List<TrackingSource>): List<TrackingDomain> {
        return Q_2.e()
    }
}
