/*
 * Concrete BaseShenceService with no added behavior; StatCacheManager casts its client to this
 * type when uploading.
 */
package app.stat;

import android.content.Context;

public final class DefaultShenceService extends BaseShenceService {

    public DefaultShenceService(Context applicationContext) {
        super(applicationContext);
    }


}
