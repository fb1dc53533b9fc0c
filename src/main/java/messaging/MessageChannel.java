package messaging;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import messages.Message;

/** Queues posted messages, in order, for the receiving side to take. */
public final class MessageChannel {
    public final Queue<Message> queue = new ConcurrentLinkedQueue<>();

    public void post(Message message) {
        queue.add(message);
    }
}
