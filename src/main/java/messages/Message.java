package messages;

/** A message sent through a MessagingSession. */
public interface Message {
}
