package app.log.session;

/** A row of table event_misc. */
public class EventMisc extends LogEvent {
    public EventMisc() {
        super("event_misc");
    }
}
