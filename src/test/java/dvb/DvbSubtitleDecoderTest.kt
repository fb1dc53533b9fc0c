/*
 * Feeds a hand-built DVB subtitle segment to DvbSubtitleDecoder and checks the bitmap cue it
 * produces, how empty input keeps or clears the current cues, and which initialisation value
 * selects the composition page.
 */
package dvb

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DvbSubtitleDecoderTest {
  // Page 1: a page composition (mode change) placing region 0 at (10, 20), then region 0 of
  // 64x16 pixels, 4-bit, filled.
  private val segment = bytes(
    0x0F, 0x10, 0x00, 0x01, 0x00, 0x08, 0x05, 0x08, 0x00, 0x00, 0x00, 0x0A, 0x00, 0x14,
    0x0F, 0x11, 0x00, 0x01, 0x00, 0x0A, 0x00, 0x08, 0x00, 0x40, 0x00, 0x10, 0x28, 0x00, 0x00, 0x10
  )

  /**
   * toByte keeps the low 8 bits, so values from 0x80 up become negative bytes.
   */
  private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

  private fun cues(decoder: DvbSubtitleDecoder, data: ByteArray, reset: Boolean) =
    (decoder.decode(data, data.size, reset) as DvbSubtitleOutput).cues

  @Test
  fun decodesARegionOfTheCompositionPageAndHonoursReset() {
    val decoder = DvbSubtitleDecoder(listOf(bytes(0x00, 0x01, 0x00, 0x02)))
    val cue = cues(decoder, segment, false).single()
    assertEquals(64, cue.bitmap!!.width)
    assertEquals(16, cue.bitmap!!.height)
    assertEquals(10f / 719, cue.position, 1e-6f)
    // Empty input without reset keeps the decoded cue; with reset the cues are cleared.
    assertEquals(1, cues(decoder, ByteArray(0), false).size)
    assertEquals(0, cues(decoder, ByteArray(0), true).size)
  }

  @Test
  fun firstInitialisationValueIsTheCompositionPage() {
    val decoder = DvbSubtitleDecoder(listOf(bytes(0x00, 0x02, 0x00, 0x01)))
    // Swapping the two initialisation values yields no cue, since only the first is taken as the
    // composition page.
    assertEquals(0, cues(decoder, segment, false).size)
  }
}
