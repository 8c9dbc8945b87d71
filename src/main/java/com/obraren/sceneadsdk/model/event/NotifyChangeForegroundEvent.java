package com.obraren.sceneadsdk.model.event;

/** EventBus event: the app went to the foreground (what 1) or the background (what 2). */
public class NotifyChangeForegroundEvent {
    private final int what;

    public NotifyChangeForegroundEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
