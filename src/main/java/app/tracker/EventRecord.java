package app.tracker;

import app.log.session.LogEvent;

/** An event_v3 row (SdkCore.sendEvent): name, params JSON; isBav marks auto-collected events. */
public class EventRecord extends LogEvent {
    public final boolean isBav;

    public EventRecord(String name, boolean isBav, String params) {
        super("eventv3");
        this.name = name;
        this.isBav = isBav;
        this.params = params;
    }
}
