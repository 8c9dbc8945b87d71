/*
 * Holds one static insertion-ordered set whose single operations are synchronized; iterating over
 * it still needs a lock on the set.
 */
package app.registry;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class SynchronizedSetHolder {
	
	public static Set entries = Collections.synchronizedSet(new LinkedHashSet<>());
}
