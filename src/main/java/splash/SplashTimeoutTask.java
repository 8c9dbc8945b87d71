package splash;

import com.melterel.tiledbombx.SplashActivtiy;
import com.melterel.tiledbombx.mgr.AdManager;

/**
 * Posted when the splash ad starts loading: enters the game if no splash ad loaded in time.
 */
public class SplashTimeoutTask implements Runnable {
    private final SplashActivtiy activity;

    public SplashTimeoutTask(SplashActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!AdManager.isSplashAdLoaded) {
            AdManager.enterGame(activity);
        }
    }
}
