/*
 * Resolves a host through the wrapped dns, then reorders or filters the addresses by the chosen
 * preference. The "first" preferences stable-sort one family ahead, keeping the resolver's order
 * within each family; the "only" preferences drop the other family; "any" returns the list as is.
 */
package app.core

import okhttp3.Dns
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress

/**
 * IP family resolver that supports IPv4/IPv6 preference and fallback, over [dns] (the system's by default).
 */
class IpFamilyResolver(
    private val preference: Preference,
    private val fallbackEnabled: Boolean = false,
    private val dns: Dns = Dns.SYSTEM,
) : Dns {

    sealed class Preference {
        object Ipv6FirstPreference : Preference()
        object Ipv4FirstPreference : Preference()
        object Ipv6OnlyPreference : Preference()
        object Ipv4OnlyPreference : Preference()
        object AnyAddressPreference : Preference()
    }

    private fun List<InetAddress>.applyPreference(): List<InetAddress> {
        return when (preference) {
            Preference.Ipv6FirstPreference -> sortedWith(Ipv6FirstComparator())
            Preference.Ipv4FirstPreference -> sortedWith(Ipv4FirstComparator())
            Preference.Ipv6OnlyPreference -> this.filterIsInstance<Inet6Address>()
            Preference.Ipv4OnlyPreference -> this.filterIsInstance<Inet4Address>()
            Preference.AnyAddressPreference -> this
        }
    }

    class Ipv6FirstComparator : Comparator<InetAddress> {
        override fun compare(o1: InetAddress, o2: InetAddress): Int {
            // false sorts before true, so the arguments are swapped: with o1 IPv6 and o2 IPv4 this
            // is compareValues(false, true) = -1, which puts o1 first.
            return compareValues(o2 is Inet6Address, o1 is Inet6Address)
        }
    }

    class Ipv4FirstComparator : Comparator<InetAddress> {
        override fun compare(o1: InetAddress, o2: InetAddress): Int {
            return compareValues(o2 is Inet4Address, o1 is Inet4Address)
        }
    }

    override fun lookup(qname: String): List<InetAddress> {
        val defaultAddresses = dns.lookup(qname)
        val priorityAddresses = defaultAddresses.applyPreference().toMutableList()
        val fallbackAddresses = defaultAddresses.filter { it !in priorityAddresses }
        // Fallback applies only when the filtered list is empty: Ipv4OnlyPreference with only IPv6
        // results returns those IPv6 addresses, or an empty list when fallback is off.
        if (fallbackEnabled && priorityAddresses.isEmpty()) priorityAddresses.addAll(fallbackAddresses)
        return priorityAddresses
    }
}
