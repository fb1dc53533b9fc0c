/*
 * Pairs a name with a lazy value built from the given initializer. Both get and getValue return
 * that value's result.
 */
package brileno;

import functions.Initializer;

import lazy.LazyValue;
import lazy.LazyValues;

public final class LazyDependency {
    public final LazyValue lazyValue;
    public final String name;

    public LazyDependency(String name, Initializer initializer) {
        this.name = name;
        this.lazyValue = LazyValues.of(initializer);
    }

    public final Object get() {
        return getValue();
    }

    public final Object getValue() {
        return this.lazyValue.getValue();
    }

    @Override
    public String toString() {
        // A null name falls back to Object's default string rather than printing
        // "LazyDependency(null)".
        return this.name != null ? "LazyDependency(" + this.name + ")" : super.toString();
    }
}
