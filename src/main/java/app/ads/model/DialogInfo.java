package app.ads.model;

// What a permission dialog shows, handed to DialogFactory.createDialog; its callers read no member of it.
public class DialogInfo {
}
