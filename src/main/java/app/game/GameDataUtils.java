package app.game;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cmcm.cmgame.bean.PlayGameBean;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import analytics.AnalyticsReporter;
import app.cache.GameCache;
import app.config4.GameDataManager;
import app.config4.PlayGameListTypeToken;
import app.helper.AppConfig;
import app.helper.FileUtil;
import app.helper.PreferenceStore;

/** The game center's shared helpers: preferences, data files, config switches, images and logs. */
public class GameDataUtils {
    public static long lastClickTime;

    public static String getString(String key, String def) {
        return PreferenceStore.instance.prefs().getString(key, def);
    }

    public static long getLong(String key, long def) {
        return PreferenceStore.instance.prefs().getLong(key, def);
    }

    /** Whether the time (ms) falls on today's calendar day. */
    public static boolean isSameDay(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /** True for a click within 500 ms of the last one. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public static <T> T fromJsonSafe(TypeToken<T> type, String json) {
        try {
            return new Gson().fromJson(json, type.getType());
        } catch (Exception e) {
            return null;
        }
    }

    /** The last played games, oldest first; a new list when none are stored. */
    public static List<PlayGameBean> getLastPlayGames() {
        List<PlayGameBean> list = fromJsonSafe(new PlayGameListTypeToken(), getString("LASTPLAY_GAMELIST", ""));
        return list == null ? new ArrayList<>() : list;
    }

    /** A data file the game server's answers were written to, in the cache folder. */
    public static <T> T loadGameInfoFromFile(String name, Class<T> type) {
        try {
            File file = new File(FileUtil.getCacheDir(AppConfig.context), name);
            return file.exists() ? new Gson().fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), type) : null;
        } catch (Exception e) {
            logError("gamesdk_GameData", "load " + name + " failed: " + e);
            return null;
        }
    }

    /** A data file shipped in the app's assets. */
    public static <T> T loadDataFromAssets(String name, Class<T> type) {
        try (InputStream in = AppConfig.context.getAssets().open(name)) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), type);
        } catch (Exception e) {
            logError("gamesdk_GameData", "load asset " + name + " failed: " + e);
            return null;
        }
    }

    /** The game list: the downloaded file, else the asset. */
    public static CmGameSdkInfo loadSdkInfo() {
        CmGameSdkInfo info = loadGameInfoFromFile("cmgamenet_game_info.json", CmGameSdkInfo.class);
        return info != null && info.getGameList() != null ? info : loadDataFromAssets("cmgamesdk_game_info.json", CmGameSdkInfo.class);
    }

    /** Writes a game-server answer to its cache file and tells the game lists (local broadcast action). */
    public static void saveRemote(String name, Object data, String action) {
        File dir = FileUtil.getCacheDir(AppConfig.context);
        if (dir != null) FileUtil.writeText(new File(dir, name).getPath(), new Gson().toJson(data));
        if (AppConfig.appContext != null) LocalBroadcastManager.getInstance(AppConfig.appContext).sendBroadcast(new Intent(action));
    }

    /** A switch or id of the downloaded ad config, or the default. */
    public static Object getConfig(String section, String key, Object def) {
        Map<String, Object> config = GameCache.adConfig == null ? null : GameCache.adConfig.getConfig();
        Object value = config == null ? null : config.get(key);
        return value == null ? def : value;
    }

    public static Object getConfigValue(String section, String key, Object def) {
        return getConfig(section, key, def);
    }

    /** The feed ad shown in the quit dialog. */
    public static String getFeedAdCodeId() {
        return GameDataManager.netConfig.ttInfo.gameEndFeedAdId;
    }

    /** The game SDK must be set up before its ads load. */
    public static void requireAdInit() {
        if (AppConfig.context == null) throw new IllegalStateException("initCmGameSdk first");
    }

    public static void requireGameInit() {
        requireAdInit();
    }

    /** Strips whitespace and the given chars from both ends. */
    public static String stripChars(String s, char[] chars) {
        if (s == null) return null;
        int start = 0, end = s.length();
        while (start < end && strip(s.charAt(start), chars)) start++;
        while (end > start && strip(s.charAt(end - 1), chars)) end--;
        return s.substring(start, end);
    }

    static boolean strip(char c, char[] chars) {
        if (Character.isWhitespace(c)) return true;
        for (char x : chars) if (x == c) return true;
        return false;
    }

    /** Starts the analytics reporting the game center's reports go through. */
    public static void initInfoc(Context context) {
        AnalyticsReporter.init(context);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        if (AppConfig.imageLoader != null && !TextUtils.isEmpty(url)) AppConfig.imageLoader.loadImage(context, url, view, 0);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
