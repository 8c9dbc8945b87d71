package app.gamesdk.request;

/** Freshens the game token and the login token before a game opens. */
public class GameLaunchHelper {
    public static void prepare() {
        GameTokenManager.getGameToken();
        LoginManager.InstanceHolder.instance.refreshToken();
    }
}
