package dvb;

import androidx.media3.common.text.Cue;

import java.util.List;

import subtitle.DecodedSubtitle;

/** The cues that one DVB subtitle buffer shows. */
public final class DvbSubtitleOutput implements DecodedSubtitle {
    public final List<Cue> cues;

    public DvbSubtitleOutput(List<Cue> cues) {
        this.cues = cues;
    }
}
