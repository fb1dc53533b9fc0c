package util;

import androidx.media3.common.util.ParsableByteArray;

/** Reads big-endian values from a byte array, front to back. */
public final class ByteReader {
    private final ParsableByteArray data;

    public ByteReader(byte[] data) {
        this.data = new ParsableByteArray(data);
    }

    /** The next two bytes as an unsigned 16-bit value. */
    public int readValue() {
        return data.readUnsignedShort();
    }
}
