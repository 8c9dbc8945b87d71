// Stand-in server routes of the infoc (cmcm kinfoc) receiver (issue [infoc]).
package server;

public final class InfocRoutes {
    /** While set, uploads fail with HTTP 500 (tests of the cache path). */
    public static volatile boolean down;

    public static void register(StandInServer server) {
        server.route("/infoc/", req -> {
            if (down) throw new IllegalStateException("infoc receiver down");
            return "";
        });
    }
}
