package ef;

/** Resolves a class by name, such as an ad network's activity class; null when it is not present. */
public final class ClassLookup {

    public static Class<?> forNameOrNull(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            return null;
        }
    }
}
