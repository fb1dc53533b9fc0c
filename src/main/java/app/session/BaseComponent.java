/*
 * Abstract base with no state; the int constructor ignores its argument and delegates to the
 * no-argument one.
 */
package app.session;

public abstract class BaseComponent {
    public BaseComponent() {
    }

    public BaseComponent(int i) {
        this();
    }
}
