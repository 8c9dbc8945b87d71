// Stand-in for the game engine (not part of this project): keeps each message the Java side sends
// the game, in order, for a run or a test to read, and prints it.
package engine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameEngine {
    /** Each message received: {event, payload}. */
    public static final List<String[]> received = new CopyOnWriteArrayList<>();

    public static void sendMessage(String event, String payload) {
        received.add(new String[]{event, payload});
        System.out.println("game <- " + event + "(" + payload + ")");
    }
}
