package messaging;

/** A messaging session; messages go out through its channel. */
public final class MessagingSession {
    public final MessageChannel channel;

    public MessagingSession(MessageChannel channel) {
        this.channel = channel;
    }
}
