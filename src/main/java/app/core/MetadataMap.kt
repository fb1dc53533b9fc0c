package app.core

/**
 * [Payload] wrapping a [Map] of values.
 */
data class MetadataMap(val values: Map<String, Map<String, List<String>>>) : Payload {
    // Uses the identity-based representation instead of the generated one.
    override fun toString(): String = super.toString()
}
