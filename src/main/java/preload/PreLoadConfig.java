package preload;

import java.util.ArrayList;
import java.util.List;

/**
 * What the server says to preload after start: the ad positions whose pools to fill, and how many
 * may load at once.
 */
public class PreLoadConfig {
    public int concurrentCount;
    public List<String> adPositions = new ArrayList<>();
}
