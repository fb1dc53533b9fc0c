package dvb;

import androidx.media3.common.text.Cue;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.text.dvb.DvbParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Parses DVB subtitle segments of one composition page and ancillary page, through Media3's DvbParser. */
public final class DvbSubtitleParser {
    private final DvbParser parser;

    public DvbSubtitleParser(int compositionPageId, int ancillaryPageId) {
        byte[] init = {(byte) (compositionPageId >> 8), (byte) compositionPageId, (byte) (ancillaryPageId >> 8), (byte) ancillaryPageId};
        parser = new DvbParser(Collections.singletonList(init));
    }

    /** Forgets the page, regions, objects and colour tables of earlier segments. */
    public void reset() {
        parser.reset();
    }

    /** The cues of the page shown after the first limit bytes of data. */
    public List<Cue> parse(byte[] data, int limit) {
        List<Cue> cues = new ArrayList<>();
        parser.parse(data, 0, limit, SubtitleParser.OutputOptions.allCues(), c -> cues.addAll(c.cues));
        return cues;
    }
}
