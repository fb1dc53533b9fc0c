package model

/** A configuration of three parts, in the order of its SourceConfig. */
data class Config(val first: Any?, val second: Any?, val third: Any?)
