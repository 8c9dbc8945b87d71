package app.ads.model;

// The screen an ad is attached to, as the permission hooks see it; they read no member of it.
public interface AdHost {
}
