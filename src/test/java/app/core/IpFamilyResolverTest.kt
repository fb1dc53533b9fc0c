/*
 * Tests IpFamilyResolver as an OkHttp Dns that reorders or filters the addresses of a wrapped Dns
 * by preference. When fallback is enabled, it also falls back to the other family if the preferred
 * one is missing. The stub Dns ignores the host name and returns a fixed list.
 */
package app.core

import app.core.IpFamilyResolver.Preference
import java.net.InetAddress
import okhttp3.Dns
import org.junit.Assert.assertEquals
import org.junit.Test

class IpFamilyResolverTest {
    private val v4a = InetAddress.getByAddress(byteArrayOf(10, 0, 0, 1))
    private val v4b = InetAddress.getByAddress(byteArrayOf(10, 0, 0, 2))
    private val v6a = InetAddress.getByAddress(ByteArray(16) { if (it == 15) 1 else 0 })
    private val v6b = InetAddress.getByAddress(ByteArray(16) { if (it == 15) 2 else 0 })
    private fun dns(vararg all: InetAddress) = object : Dns {
        override fun lookup(hostname: String) = all.toList()
    }
    /**
     * IPv4 and IPv6 are interleaved, so the expected lists show grouping by family while each
     * family keeps its own order.
     */
    private val mixed = dns(v4a, v6a, v4b, v6b)

    private fun lookup(pref: Preference, dns: Dns = mixed, fallback: Boolean = false) =
        IpFamilyResolver(pref, fallback, dns).lookup("api.test")

    @Test
    fun eachPreferenceOrdersOrFilters() {
        // The "first" preferences move one family ahead and keep the other after it; the "only"
        // preferences drop the other family.
        assertEquals(listOf(v6a, v6b, v4a, v4b), lookup(Preference.Ipv6FirstPreference))
        assertEquals(listOf(v4a, v4b, v6a, v6b), lookup(Preference.Ipv4FirstPreference))
        assertEquals(listOf(v6a, v6b), lookup(Preference.Ipv6OnlyPreference))
        assertEquals(listOf(v4a, v4b), lookup(Preference.Ipv4OnlyPreference))
        // With no family preference, the wrapped order comes back untouched.
        assertEquals(listOf(v4a, v6a, v4b, v6b), lookup(Preference.AnyAddressPreference))
    }

    @Test
    fun fallsBackOnlyWhenEnabledAndTheFamilyIsMissing() {
        val v4only = dns(v4a, v4b)
        // With no IPv6 address and fallback off, the result is an empty list, not an error.
        assertEquals(emptyList<InetAddress>(), lookup(Preference.Ipv6OnlyPreference, v4only))
        assertEquals(listOf(v4a, v4b), lookup(Preference.Ipv6OnlyPreference, v4only, fallback = true))
        // Fallback is used only when the family is missing, so with IPv6 present the IPv4
        // addresses are still dropped.
        assertEquals(listOf(v6a, v6b), lookup(Preference.Ipv6OnlyPreference, fallback = true))
    }
}
