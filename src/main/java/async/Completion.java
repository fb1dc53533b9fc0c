package async;

/** Receives the outcome of a SessionController operation. */
public interface Completion {
}
