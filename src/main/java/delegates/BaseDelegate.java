package delegates;

/** Base of the delegates: keeps the provider it forwards to. */
public class BaseDelegate {
    public final Object provider;

    public BaseDelegate(Object provider) {
        this.provider = provider;
    }
}
