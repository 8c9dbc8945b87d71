/*
 * Measures time spent in a game and reports it in chunks. Each scheduleReport call adds the gap
 * since its previous call to the running duration when that gap is under one minute. Once at least
 * five seconds have built up, a report is posted to the main-thread handler for ten seconds later,
 * replacing any queued report. The report sends an analytics event, updates the saved recent-games
 * list and sends a local broadcast. If the same game is still tracked, it then clears the running
 * duration and adds the seconds to the total. startPlay resets the counters, and reportNow flushes
 * a queued report at once.
 */
package app.config4;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cmcm.cmgame.bean.PlayGameBean;
import com.google.gson.Gson;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.TimeUnit;

import analytics.AnalyticsReporter;
import app.game.GameDataUtils;
import app.helper.AppConfig;
import app.helper.PreferenceStore;

public class PlayTimeTracker {
    public static final int defaultValue;
    /**
     * One minute in millis; a gap between scheduleReport calls at or above this is dropped as a
     * pause.
     */
    public static final long REPORT_INTERVAL_MILLIS;
    /**
     * SystemClock.uptimeMillis of the previous scheduleReport call; 0 after startPlay or a
     * same-game report, so the next gap is measured from boot and counts only if uptime is under a
     * minute.
     */
    public long startTimeMillis = 0L;
    /**
     * Unreported play time built up from accepted gaps; cleared when a report for the same game
     * runs.
     */
    public long playDurationMillis = 0L;
    public String gameId = "";
    public String gameName = "";
    /**
     * Bound to the main looper, so queued reports run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Pending report or null; reportNow runs it immediately and scheduleReport replaces it.
     */
    public Runnable reportTask;
    /**
     * Seconds already reported for the current game; getPlaySeconds adds the unreported part to
     * it.
     */
    public int totalPlaySeconds = 0;

    static {
        defaultValue = 0;
        REPORT_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(1L);
    }

    /**
     * Resets the counters but leaves a queued report in place; when it runs, that report sees a
     * different game name and neither clears nor adds to the new counters.
     */
    public synchronized void startPlay(String gameId, String gameName) {
        Log.i("gamesdk_playstat", "start play " + gameName);
        this.gameId = gameId;
        this.gameName = gameName;
        this.playDurationMillis = 0L;
        this.startTimeMillis = 0L;
        this.totalPlaySeconds = 0;
    } 

    /**
     * Cancels the delayed post and runs the report on the calling thread; does nothing when no
     * report is queued.
     */
    public synchronized void reportNow() {
        if (this.reportTask != null) {
            Log.i("gamesdk_playstat", "report now");
            this.handler.removeCallbacks(this.reportTask);
            this.reportTask.run();
        }
    } 

    /**
     * Example: 120 reported seconds plus 7500 ms unreported gives 120 + 7 = 127, because the
     * integer division drops the fraction.
     */
    public synchronized int getPlaySeconds() {
        return (int) ((long) this.totalPlaySeconds + this.playDurationMillis / 1000L);
    } 

    /**
     * Called repeatedly while a game runs; with no game name set it only logs. Example: a previous
     * call at 100000 and this one at 103000 adds 3000, so a duration of 2500 becomes 5500, crosses
     * 5000 and queues a 5-second report.
     */
    public final void scheduleReport() {
        if (TextUtils.isEmpty(gameName)) {
            Log.e("gamesdk_playstat", "missed info " + gameName);
        } else {
            long currentTimeMillis = SystemClock.uptimeMillis();
            long delta = currentTimeMillis - this.startTimeMillis;
            // Gaps longer than the interval are not counted as play time
            if (delta < REPORT_INTERVAL_MILLIS) {
                this.playDurationMillis += delta;
            }
            this.startTimeMillis = currentTimeMillis;
            if (this.playDurationMillis >= 5000L) {
                // The old task is cancelled before the new one is built, so the replaced snapshot
                // is never sent.
                this.handler.removeCallbacks(this.reportTask);


                // Seconds are truncated at capture time, so 5999 ms is reported as 5.
                final PlayReport report = new PlayReport(this.gameId, this.gameName, (int) (this.playDurationMillis / 1000L));
                this.reportTask = new Runnable() {
                    @Override
                    public void run() {
                        // Compared by name when the report runs, so a report for a game replaced
                        // by startPlay does not touch the new game's counters.
                        boolean sameGame = TextUtils.equals(PlayTimeTracker.this.gameName, report.gameName);
                        if (sameGame) {
                            PlayTimeTracker.this.startTimeMillis = 0L;
                            PlayTimeTracker.this.playDurationMillis = 0L;
                        }
                        // Cleared before the work below, so a reportNow during or after this run
                        // finds nothing to run again.
                        PlayTimeTracker.this.reportTask = null;

                        ContentValues values = new ContentValues();

                        String v = "";
                        if (!TextUtils.isEmpty(v)) {
                            v = v.replace("&", "_");
                        }
                        values.put("sdk_ver", v);

                        String md5 = "";
                        String gameId = report.gameId;
                        try {
                            // Hex form of the MD5 of the id bytes, sent as game_ver. BigInteger
                            // drops leading zeros, so it can be shorter than 32 characters, and
                            // any exception leaves it empty.
                            MessageDigest instance = MessageDigest.getInstance("MD5");
                            instance.update(gameId.getBytes());
                            md5 = new BigInteger(1, instance.digest()).toString(16);
                        } catch (Exception e) {
                        }
                        if (md5 != null) {
                            if (!TextUtils.isEmpty(md5)) {
                                md5 = md5.replace("&", "_");
                            }
                            values.put("game_ver", md5);
                        }

                        String gameName = report.gameName;
                        if (gameName != null) {
                            String gameNameValue = gameName;
                            if (!TextUtils.isEmpty(gameNameValue)) {
                                // Ampersands in each reported value are replaced with underscores.
                                gameNameValue = gameNameValue.replace("&", "_");
                            }
                            values.put("game_name", gameNameValue);
                        }

                        values.put("game_time", String.valueOf(report.playSeconds));
                        String reportName = "gamemoneysdk_gameplaytime";
                        AnalyticsReporter.report(reportName, values, true);

                        String playedGameId = report.gameId;
                        int playSeconds = report.playSeconds;
                        // A null id or a report under five seconds skips the recent-games update.
                        if (playedGameId != null && playSeconds >= 5) {
                            // Any existing entry with the same id is removed first, so each id
                            // appears once and the played game moves to the end with the current
                            // time.
                            List<PlayGameBean> list = GameDataUtils.getLastPlayGames();
                            if (!list.isEmpty()) {
                                int index = -1;
                                for (int i = 0; i < list.size(); i++) {
                                    if (TextUtils.equals(list.get(i).getGameId(), playedGameId)) {
                                        index = i;
                                        break;
                                    }
                                }

                                if (index != -1) {
                                    list.remove(index);
                                }

                                PlayGameBean gameBean = new PlayGameBean();
                                gameBean.setGameId(playedGameId);
                                gameBean.setLastPlayTime(System.currentTimeMillis());
                                list.add(gameBean);
                            } else {
                                PlayGameBean gameBean = new PlayGameBean();
                                gameBean.setGameId(playedGameId);
                                gameBean.setLastPlayTime(System.currentTimeMillis());
                                list.add(gameBean);
                            }

                            // Keep only the three most recently played games
                            if (list.size() > 3) {
                                // Only the first, oldest entry is dropped. Example: [A,B,C] played
                                // D becomes [A,B,C,D] and then [B,C,D].
                                list.remove(0);
                            }

                            if (list.size() > 0) {
                                String gameListJson = new Gson().toJson(list);
                                // Saved as Gson JSON; the broadcast below is sent only when
                                // AppConfig holds an app context, through LocalBroadcastManager,
                                // so it stays inside the app process.
                                PreferenceStore.instance.putString("LASTPLAY_GAMELIST", gameListJson);
                                Context context = AppConfig.appContext;
                                if (context != null) {
                                    Intent intent = new Intent("cmgamesdk_notifychange");
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                }

                                for (PlayGameBean gameBean : list) {
                                    Log.d("gamesdk_GameData", "gameId: " + gameBean.getGameId());
                                }
                            }
                        }

                        // The reported seconds are added only when the report belongs to the
                        // current game.
                        if (sameGame) {
                            PlayTimeTracker.this.totalPlaySeconds += report.playSeconds;
                        }
                    }
                };
                // Runs ten seconds later on the main thread unless reportNow or a later qualifying
                // scheduleReport replaces it first.
                this.handler.postDelayed(this.reportTask, 10000L);
            }
        }
    } 

    /**
     * Holds the shared tracker, created when the holder class is first used.
     */
    public static final class InstanceHolder {
        public static final PlayTimeTracker INSTANCE = new PlayTimeTracker();
    } 

    /**
     * Values captured when a report is queued: game id, name and whole seconds.
     */
    public class PlayReport {
        public String gameId;
        public String gameName;
        public int playSeconds;

        public PlayReport(String gameId, String gameName, int playSeconds) {
            this.gameId = gameId;
            this.gameName = gameName;
            this.playSeconds = playSeconds;
        }
    }
}
