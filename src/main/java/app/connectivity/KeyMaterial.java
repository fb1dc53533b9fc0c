package app.connectivity;

/** Holds the decoder that reads AesCipher's embedded key constant. */
public final class KeyMaterial {
    public final ByteDecoder decoder;

    public KeyMaterial(final ByteDecoder decoder) {
        this.decoder = decoder;
    }
}
