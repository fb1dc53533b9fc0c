package functions;

/** Computes a value when first asked for it. */
public interface Initializer {
    Object invoke();
}
