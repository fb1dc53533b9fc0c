/*
 * Decodes DVB subtitle data by passing each buffer to one parser, built from two page identifiers
 * in the first initialization entry. Each parse result is wrapped in a DvbSubtitleOutput.
 */
package dvb;

import java.util.List;

import subtitle.DecodedSubtitle;
import subtitle.SubtitleDecoderBase;

import util.ByteReader;

public final class DvbSubtitleDecoder extends SubtitleDecoderBase {
    public final DvbSubtitleParser parser;

    public DvbSubtitleDecoder(List initializationData) {
        super("DvbDecoder");
        // The first initialization entry carries the two values the parser is built from.
        ByteReader reader = new ByteReader((byte[]) initializationData.get(0));
        // The two reads must stay in this order: the composition page id comes first, then the
        // ancillary page id.
        int compositionPageId = reader.readValue();
        int ancillaryPageId = reader.readValue();
        parser = new DvbSubtitleParser(compositionPageId, ancillaryPageId);
    }

    @Override
    public DecodedSubtitle decode(byte[] data, int length, boolean reset) {
        // The reset runs before parsing, so this buffer is parsed from the reset state.
        if (reset) {
            this.parser.reset();
        }
        return new DvbSubtitleOutput(this.parser.parse(data, length));
    }
}
