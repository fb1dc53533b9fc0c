/*
 * Enum of execution scopes, each with a fixed int value (0, 1 or 2), plus a Companion lookup from
 * an int back to its constant.
 */
package app.connectivity;

public enum ExecutionScope {
    BACKGROUND(0),
    FOREGROUND(1),
    ALL(2);
    
    public static final ExecutionScopeLookup Companion = new ExecutionScopeLookup();
    private final int value;

    public static final class ExecutionScopeLookup {
        /**
         * Linear scan over values(), where the first matching value wins: 1 gives FOREGROUND, and
         * an unmatched int such as 7 falls back to ScopeConstants.defaultScope.
         */
        public final ExecutionScope fromValue(int value) {
            final ExecutionScope[] values = ExecutionScope.values();
            int i = 0;
            final int length = values.length;
            while (i < length) {
                final ExecutionScope executionScope = values[i];
                if (executionScope.getValue() == value) {
                    return executionScope;
                }
                ++i;
            }
            return ScopeConstants.defaultScope;
        }
    }
    
    ExecutionScope(final int value) {
        this.value = value;
    }
    
    public final int getValue() {
        return this.value;
    }
}
