package residentnotice;

import java.text.SimpleDateFormat;
import java.util.Date;

import lockscreen.SceneAdHelper;

/** The keep-alive heartbeat: each tick is written to the heartbeat log. */
public class HeartbeatTickListener {

    public void onTick() {
        SceneAdHelper.writeHeartbeatLog(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " 心跳");
    }
}
