/*
 * Groups results under an integer id. Each constructor takes the next id from a shared atomic
 * counter and registers the instance in a static map, which is created lazily under the Batch
 * class lock. BatchCall finds a batch through that map and appends to its results.
 */
package unity.batch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class Batch {

    public static Map registry;
    public static AtomicInteger nextId = new AtomicInteger(0);

    public int id;
    public ArrayList pending;
    public ArrayList results;

    public Batch() {
        // getAndIncrement hands out ids 0, 1, 2 in construction order and never repeats one, even
        // across threads.
        int id = Batch.nextId.getAndIncrement();
        this.id = id;

        synchronized (Batch.class) {
            if (registry == null) {
                registry = new HashMap();
            }

            registry.put(id, this);
        }
    }
}
