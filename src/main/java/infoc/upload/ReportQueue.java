/*
 * Pending records wait in a FIFO list that is locked for both adding and taking. worker tracks the
 * single consumer thread, and firstRun delays only the first worker.
 */
package infoc.upload;

import java.util.LinkedList;
import java.util.Queue;

public final class ReportQueue<E> {
    public final Consumer<E> consumer;
    public final Queue<E> pending;
    public boolean firstRun;
    public Thread worker;

    public ReportQueue(QueueBuilder builder, byte unused) {
        this.firstRun = true;
        this.worker = null;
        this.pending = new LinkedList<>();
        this.consumer = builder.consumer;
    }

    public static final class QueueBuilder<E> {
        public Consumer<E> consumer = null;
    }

    public interface Consumer<E> {
    }
}
