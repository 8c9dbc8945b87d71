package app.report;

/** The quit dialog's events: 1 shown, 3 quit, 4 cancelled; type 1 list, 2 horizontal. */
public class QuitStats extends EventReporter {
    public QuitStats() {
        super("gamemoneysdk_quit_dialog");
    }

    public void report(byte action, byte type, String gameId) {
        params.put("action", String.valueOf(action));
        params.put("type", String.valueOf(type));
        put("game_id", gameId);
        report();
    }
}
