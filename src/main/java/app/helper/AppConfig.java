package app.helper;

import android.app.Application;
import android.content.Context;

import app.config4.ApplicationLifecycle;
import app.config4.ApplicationProvider;
import app.config4.ImageLoader;
import app.game.GameConfig;
import app.gamesdk.request.LoginManager;

/**
 * The game center's settings, filled once by BqGameHandler's SDK init: app id, game-server host,
 * the application as context and the init config.
 */
public class AppConfig {
    public static String appId = "";
    public static String host = "";
    public static Context context;
    public static Context appContext;
    public static GameConfig initConfig;
    public static ImageLoader imageLoader;
    public static Application application;
    public static boolean debug, optionEnabled, extraOptionEnabled, quitGameConfirmFlag;
    public static ApplicationProvider applicationHolder;
    public static ApplicationLifecycle lifecycleHolder;

    /** The logged-in game account's uid, 0 before any login. */
    public static long getUid() {
        return LoginManager.InstanceHolder.instance.getUid2();
    }
}
