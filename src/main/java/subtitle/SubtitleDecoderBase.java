package subtitle;

/** A named decoder that turns one buffer of subtitle data into a DecodedSubtitle. */
public abstract class SubtitleDecoderBase {
    public final String name;

    protected SubtitleDecoderBase(String name) {
        this.name = name;
    }

    /** Decodes the first length bytes of data; reset clears state kept from earlier buffers first. */
    public abstract DecodedSubtitle decode(byte[] data, int length, boolean reset);
}
