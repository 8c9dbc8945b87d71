package network;

import java.util.function.Consumer;

/**
 * Keeps a task in its queue while it runs; then, on the queue's thread, drops it and hands the
 * reply to the listener (if any).
 */
public class RequestCallback {
    private final RequestQueue queue;
    private final RequestTask task;
    private final Consumer<String> listener;

    public RequestCallback(RequestQueue queue, RequestTask task, Consumer<String> listener) {
        this.queue = queue;
        this.task = task;
        this.listener = listener;
        queue.tasks.add(task);
    }

    public void onResult(String reply) {
        queue.handler.post(() -> {
            queue.tasks.remove(task);
            if (listener != null) {
                listener.accept(reply);
            }
        });
    }
}
