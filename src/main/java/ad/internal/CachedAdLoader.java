/*
 * Pairs an AdLoader with the time it was cached, and orders such pairs for sorting: ascending by
 * priority, then by weight, then by the loader's hash code. The cache time is also pushed into the
 * loader itself. isExpired compares that time with the loader's expiry, which is given in minutes.
 */
package ad.internal;

import android.os.SystemClock;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

import text.TextBuilder;

public class CachedAdLoader implements Comparable {

    public final AdLoader loader;
    public final long cacheTime;

    /**
     * cacheTime must come from SystemClock.elapsedRealtime, because isExpired subtracts it from
     * that clock.
     */
    public CachedAdLoader(AdLoader loader, long cacheTime) {
        this.loader = loader;
        this.cacheTime = cacheTime;

        loader.setCacheTime(cacheTime);
    }

    public boolean isExpired() {
        long now = SystemClock.elapsedRealtime();
        // The expiry is in minutes. For an expiry of 5, the entry counts as expired once 300000 ms
        // have passed since cacheTime. The long multipliers keep the product from overflowing an
        // int.
        return now - cacheTime >= loader.getCacheExpireTime() * 60L * 1000L;
    }

    @Override
    public int compareTo(Object another) {

        CachedAdLoader that = (CachedAdLoader) another;
        if (loader == that.loader) {
            return 0;
        }

        // 升序排列：先按级别，再按权重，最后按 hashCode
        int compare = Long.compare(loader.getPriorityS(), that.loader.getPriorityS());
        int result;
        if (compare != 0) {
            result = compare > 0 ? 1 : -1;
        } else {

            compare = Long.compare(loader.getWeightL(), that.loader.getWeightL());
            if (compare != 0) {
                result = compare > 0 ? 1 : -1;
            } else {

                // When priority and weight are equal, hash codes decide. Two different loaders can
                // still share a hash code, which gives 0.
                compare = Integer.compare(loader.hashCode(), that.loader.hashCode());
                result = compare;
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return TextBuilder.start("{level=")
                .append(loader.getPriorityS())
                .append("，index=")
                .append(loader.getWeightL())
                .append("，positionId=")
                .append(loader.getPositionId())
                .append("，adSource=")
                .append(loader.getSource().getSourceType())
                .append("，ecpm=")
                .append(loader.getEcpm())
                .append('}')
                .toString();
    }
}
