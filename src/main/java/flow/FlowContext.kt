package flow

import messaging.MessagingSession
import settings.SenderConfig

/** What a message flow runs with: the holder of its current session and the sender settings. */
class FlowContext(val sessionHolder: SessionHolder, val config: SenderConfig)

/** Holds the current session; it may be swapped. */
class SessionHolder(@Volatile var session: MessagingSession)
