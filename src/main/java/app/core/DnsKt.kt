package app.core

import dg.C_2
import dg.D_2
import dg.E_2
import dg.x_2

/**
 * True when a [dg.z] instance can be created.
 */
val hasNameSupport by lazy {
    // Evaluated once; any throwable makes this false for good.
    runCatching { dg.z() }.isSuccess
}

/**
 * True when [newDnsMessage] can build an empty value.
 */
val hasMessageSupport by lazy {
    runCatching { newDnsMessage() }.isSuccess
}

/**
 * Parses this string into an [x_2].
 */
fun String.asDnsName(): x_2 = parseName(this)

/**
 * Builds a value from an empty string without an [x_2].
 */
fun newDnsMessage(): C_2 = newDnsMessage("", null)

/**
 * The origin goes first in newName's arguments.
 */
fun newDnsMessage(name: String, origin: x_2?): C_2 = newName(origin, name)

/**
 * Creates an [E_2] from the given [D_2].
 */
fun newDnsRecord(name: D_2): E_2 = newRecord(name)
