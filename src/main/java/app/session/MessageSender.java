/*
 * Posts messages to a MessagingSession's channel. The FlowContext constructor reads the session
 * and config once, so a session later swapped into the holder is not seen by this sender.
 */
package app.session;

import flow.FlowContext;

import messages.Message;

import messaging.MessagingSession;

import settings.SenderConfig;

public final class MessageSender {
    public final MessagingSession session;
    public final SenderConfig config;

    public MessageSender(MessagingSession session, SenderConfig config) {
        this.session = session;
        this.config = config;
    }

    public MessageSender(FlowContext txFlowContext) {
        this(txFlowContext.getSessionHolder().getSession(), txFlowContext.getConfig());
    }

    public final void send(Message message) {
        this.session.channel.post(message);
    }
}
