/*
 * Declares FocusLoss kinds: PERMANENT, SHORT and SHORT_CAN_DUCK.
 */
package audio

class AudioFocusHandler {
    enum class FocusLoss { PERMANENT, SHORT, SHORT_CAN_DUCK }
}
