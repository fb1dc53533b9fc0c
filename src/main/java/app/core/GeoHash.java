/*
 * Encodes a latitude/longitude pair as a geohash string. It repeatedly halves the coordinate
 * ranges and packs five bits into each base-32 character. encodeOrNull wraps encode and turns any
 * failure, such as an out-of-range coordinate or a negative precision, into null.
 */
package app.core;

public final class GeoHash {

    public static final GeoHash INSTANCE = new GeoHash();

    public final char base32Char(int index) {
        if (0 <= index && index < 32) {
        } else {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return "0123456789bcdefghjkmnpqrstuvwxyz".charAt(index);
    }

    public final boolean isValidCoordinate(double lat, double lon) {
        return lat >= -90.0d && lat <= 90.0d && lon >= -180.0d && lon <= 180.0d;
    }

    public final String encode(double lat, double lon, int precision) {
        if (!isValidCoordinate(lat, lon)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        double[] lonRange = {-180.0d, 180.0d};
        double[] latRange = {-90.0d, 90.0d};

        // precision is the output length. 0 gives an empty string, and a negative value makes this
        // array allocation throw.
        char[] chars = new char[precision];

        for (int charIndex = 0; charIndex < precision; charIndex++) {
            int charCode = 0;
            for (int bit = 0; bit < 5; bit++) {
                // Bits alternate between longitude (even) and latitude (odd).
                boolean isLon = (charIndex * 5 + bit) % 2 == 0;
                double value = isLon ? lon : lat;
                double[] range = isLon ? lonRange : latRange;
                double mid = (range[0] + range[1]) / 2;

                // Ties go to the lower half, because a value exactly on the midpoint gives bit 0.
                // For example, lon 0.0 in the range -180..180 gives bit 0 and shrinks the range to
                // -180..0.
                if (value > mid) {
                    charCode = (charCode << 1) + 1;
                    range[0] = mid;
                } else {
                    charCode = charCode << 1;
                    range[1] = mid;
                }
            }
            // charCode holds five bits, so it lies in 0..31 and base32Char's check always passes
            // here.
            chars[charIndex] = base32Char(charCode);
        }

        return new String(chars);
    }

    public final String encodeOrNull(double lat, double lon, int precision) {
        try {
            return encode(lat, lon, precision);
        } catch (Throwable unused) {
            return null;
        }
    }
}
