/*
 * Holds one cached fill entry, identified by placement, source, priority, eCPM and cache time, and
 * gives it value equality over all five fields. Its equals and hashCode agree field for field, so
 * entries can serve as hash keys. The fields are public and mutable, so an entry must not change
 * after it is stored in a hash-based collection.
 */
package ad.cache;

public class FillCacheInfo {
    public String placementId;
    public String sourceId;
    public double ecpm = 0;
    public String priority;
    public long cacheTime;

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof FillCacheInfo)) return false;
        final FillCacheInfo other = (FillCacheInfo) o;
        // Double.compare makes NaN equal to NaN and tells 0.0 from -0.0, which matches the
        // bit-based hash below.
        if (Double.compare(this.ecpm, other.ecpm) != 0) return false;
        if (this.cacheTime != other.cacheTime) return false;
        final Object this$placementId = this.placementId;
        final Object other$placementId = other.placementId;
        if (this$placementId == null ? other$placementId != null : !this$placementId.equals(other$placementId)) return false;
        final Object this$sourceId = this.sourceId;
        final Object other$sourceId = other.sourceId;
        if (this$sourceId == null ? other$sourceId != null : !this$sourceId.equals(other$sourceId)) return false;
        final Object this$priority = this.priority;
        final Object other$priority = other.priority;
        if (this$priority == null ? other$priority != null : !this$priority.equals(other$priority)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // For an entry with zero eCPM, zero cache time and all three strings null, this goes 59,
        // 3481, then 205422, 12119941 and 715076562, since each null string adds 43.
        int result = 1;
        final long $ecpm = Double.doubleToLongBits(this.ecpm);
        result = result * PRIME + (int) ($ecpm >>> 32 ^ $ecpm);
        final long $cacheTime = this.cacheTime;
        result = result * PRIME + (int) ($cacheTime >>> 32 ^ $cacheTime);
        final Object $placementId = this.placementId;
        result = result * PRIME + ($placementId == null ? 43 : $placementId.hashCode());
        final Object $sourceId = this.sourceId;
        result = result * PRIME + ($sourceId == null ? 43 : $sourceId.hashCode());
        final Object $priority = this.priority;
        result = result * PRIME + ($priority == null ? 43 : $priority.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "FillHighEcpmCacheAdLoader(cachePlacementId=" + this.placementId + ", cacheSourceId=" + this.sourceId + ", cachePlacementEcpm=" + this.ecpm + ", cachePlacementPriority=" + this.priority + ", cacheTime=" + this.cacheTime + ")";
    }
}
