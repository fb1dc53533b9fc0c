package device.telephony

object EmptyListMapper : (List<TrackingSource>) -> List<TrackingDomain> {
    /**
     * The items argument is never read, so every input gives the same emptyList() result.
     */
    override fun invoke(items: List<TrackingSource>): List<TrackingDomain> {
        return emptyList()
    }
}
