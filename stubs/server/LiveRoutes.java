// Stand-in server hook for the live room: starts the live socket server beside the HTTP one.
package server;

import java.io.IOException;

public final class LiveRoutes {
    public static void register(StandInServer server) throws IOException {
        LiveSocketServer.start();
    }
}
