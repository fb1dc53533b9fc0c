package source

/** The source form of a configuration: three parts, mapped in order to model.Config. */
class SourceConfig(val first: Any?, val second: Any?, val third: Any?)
