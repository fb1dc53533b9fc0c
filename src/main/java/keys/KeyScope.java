package keys;

/** The scope a preference key belongs to, named by its id. */
public final class KeyScope {
    private final int id;

    public KeyScope(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }
}
