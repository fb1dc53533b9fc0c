package app.connectivity;

import java.util.concurrent.ThreadFactory;

public final class ThreadWorker {
    public final TaskScheduler scheduler;
    public final TaskLogger logger;
    public Thread thread;
    
    public ThreadWorker(final TaskScheduler scheduler, final TaskLogger logger, final ThreadFactory threadFactory) {
        this.scheduler = scheduler;
        this.logger = logger;
        // The worker's thread runs the scheduler's work; it is made here and started by its user.
        this.thread = threadFactory.newThread(scheduler);
    }
}
