package lockscreen;

import java.util.Map;

// The lock-screen config from the server: the wait in minutes before the lock screen shows again, and the lock priority of each package.
public class LockScreenConfig {
    public int limit;
    public Map<String, Integer> priorities;
}
