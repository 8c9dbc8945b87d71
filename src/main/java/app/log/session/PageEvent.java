package app.log.session;

/** A row of table page. */
public class PageEvent extends LogEvent {
    public PageEvent() {
        super("page");
    }
}
