package app.log.session;

/** A row of table event. */
public class CustomEvent extends LogEvent {
    public CustomEvent() {
        super("event");
    }
}
