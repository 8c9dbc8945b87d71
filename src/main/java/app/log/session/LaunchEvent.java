package app.log.session;

/** A row of table launch. */
public class LaunchEvent extends LogEvent {
    public LaunchEvent() {
        super("launch");
    }
}
