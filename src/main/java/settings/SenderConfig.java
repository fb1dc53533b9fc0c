package settings;

/** Settings of a MessageSender. */
public interface SenderConfig {
}
