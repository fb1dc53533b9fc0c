/*
 * Holds a static alias to ScopeConstants.defaultScope, read once at class initialization.
 */
package app.connectivity;

public abstract class ExecutionDefaults {
    public static final ExecutionScope defaultScope = ScopeConstants.defaultScope;
}
