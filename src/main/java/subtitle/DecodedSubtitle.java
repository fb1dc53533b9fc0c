package subtitle;

/** The result of one SubtitleDecoderBase.decode call. */
public interface DecodedSubtitle {
}
