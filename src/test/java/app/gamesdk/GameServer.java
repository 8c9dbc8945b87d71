package app.gamesdk;

import com.melterel.tiledbombx.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.helper.AppConfig;
import server.GameRoutes;
import server.StandInServer;

/** The stand-in server for the game-center tests, and the SDK state they start from. */
public final class GameServer {
    static StandInServer server;

    public static void start() throws Exception {
        server = StandInServer.start();
        server.received.clear();
        AppConfig.context = AppConfig.appContext = RuntimeEnvironment.getApplication();
        // the app's own game-center settings, which BqGameHandler hands on from MainApplication's params
        AppConfig.host = AppConfig.context.getString(R.string.start_bqgame_app_host);
        AppConfig.appId = AppConfig.context.getString(R.string.start_bqgame_app_id);
        GameRoutes.tokenFailures = 0;
        GameRoutes.loginRet = 0;
        app.cache.GameCache.sdkInfo = null;
        app.cache.GameCache.classifyTabsInfo = null;
        for (String f : new String[]{"cmgamenet_game_info.json", "cmgamenet_classify_info.json"}) new java.io.File(AppConfig.context.getCacheDir(), f).delete();
    }

    /** Waits (idling the main looper) until the check holds, at most 5 s. */
    public static boolean await(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 100 && !check.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return check.getAsBoolean();
    }

    public static int calls(String path) {
        return (int) server.received.stream().filter(r -> r.path.equals(path)).count();
    }
}
