package admodel;

// An ad tracking info handed through the ad event contracts; its callers read no member of it.
public interface AdTrackingInfo {
}
