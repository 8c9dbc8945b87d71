package app.log.session;

/** A row of table terminate. */
public class TerminateEvent extends LogEvent {
    public TerminateEvent() {
        super("terminate");
    }
}
