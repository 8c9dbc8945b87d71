package admodel;

// An ad instance handed through the ad event contracts; its callers read no member of it.
public interface AdInstance {
}
