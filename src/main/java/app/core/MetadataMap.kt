package app.core

/**
 * [Payload] wrapping a [Map] of values.
 */
data class MetadataMap(val values: Map<*, *>) : Payload {
    // Uses the identity-based representation instead of the generated one.
    override fun toString(): String = super.toString()
}
