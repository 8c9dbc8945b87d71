package residentnotice;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The HeartbeatManagers of the app, by name. */
public class HeartbeatRegistry {

    public static HeartbeatRegistry instance;

    public final Context context;

    public final Map<String, HeartbeatManager> managers = new HashMap<>();

    public HeartbeatRegistry(Context context) {
        this.context = context.getApplicationContext();
    }
}
