package ad.stats;

import net.lorralin.ResultCallback;

/** Told the doubled reward, or why doubling failed. */
public interface ModuleResultCallback extends ResultCallback<Integer> {
}
