/*
 * One exception type per reason a response fails its checks, each with a fixed message naming the
 * header at fault.
 */
package app.core

// Why ApiCrypto.verifyResponse turned a response down.
class MissingTimestampException : Exception("de-timestamp missing or not a number")
/**
 * Distinct from MissingTimestampException: the header was read, but its time is too far back.
 */
class ExpiredResponseException : Exception("de-timestamp too old")
class MissingSignatureException : Exception("de-signature missing")
/**
 * An absent header and one present but empty get separate types, for both the signature and the
 * content type.
 */
class EmptySignatureException : Exception("de-signature empty")
class MissingContentTypeException : Exception("content-type missing")
class EmptyContentTypeException : Exception("content-type empty")
class InvalidSignatureException : Exception("de-signature does not match")
class UnsupportedContentTypeException : Exception("content-type not supported")
