package admodel;

// An ad strategy handed through the ad event contracts; its callers read no member of it.
public interface AdStrategy {
}
