/*
 * Checks that MessageSender keeps the session its FlowContext's holder had when the sender was
 * built, and that ConfigMapper copies SourceConfig's fields into Config in order.
 */
package app.session

import app.config.ConfigMapper
import flow.FlowContext
import flow.SessionHolder
import messages.Message
import messaging.MessageChannel
import messaging.MessagingSession
import model.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import settings.SenderConfig
import source.SourceConfig

class MessageSenderTest {
  @Test
  fun sendPostsToTheSessionCapturedAtConstruction() {
    val holder = SessionHolder(MessagingSession(MessageChannel()))
    val first = holder.session
    val sender = MessageSender(FlowContext(holder, object : SenderConfig {}))
    // Replacing the holder's session after construction must not redirect sends; the message lands
    // in the first session's channel queue and the new one stays empty.
    holder.session = MessagingSession(MessageChannel())
    val message = object : Message {}
    sender.send(message)
    assertEquals(listOf(message), first.channel.queue.toList())
    assertTrue(holder.session.channel.queue.isEmpty())
  }

  @Test
  fun configMapperKeepsTheOrderOfTheSourceFields() {
    assertEquals(Config("a", 2, true), ConfigMapper.toConfig(SourceConfig("a", 2, true)))
  }
}
