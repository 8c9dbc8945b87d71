/*
 * Lazily created holder for the video cache directory and for MediaPlayer instances keyed by
 * string. The constructor makes sure a video_cache folder exists under the app cache directory.
 * isCached checks the file path that VideoCacheUtils derives from a URL. ClearCacheTask removes
 * and releases one stored player.
 */
package ad.internal;

import android.content.Context;
import android.media.MediaPlayer;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class VideoCacheManager {
    public File videoCacheDir;
    // 存储MediaPlayer实例
    public Map<String, MediaPlayer> mediaPlayers;

    public static VideoCacheManager instance;

    public VideoCacheManager(Context context) {
        // The folder is created up front, so later writes into video_cache find it in place.
        videoCacheDir = new File(context.getCacheDir().getAbsolutePath(), "video_cache");

        if (!videoCacheDir.exists()) {
            videoCacheDir.mkdirs();
        }
        mediaPlayers = new HashMap<>();

    }

    public static VideoCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new VideoCacheManager(context);
        }
        return instance;
    }

    public boolean isCached(String url) {
        String cacheName = VideoCacheUtils.getVideoCacheName(url);

        // The path comes from VideoCacheUtils, not from videoCacheDir.
        String cacheFile = VideoCacheUtils.getVideoCacheDir(cacheName);
        File file = new File(cacheFile);
        // A file that exists but cannot be read counts as not cached.
        boolean exists = file.exists() && file.canRead();

        return exists;
    }

    /**
     * 清除MediaPlayer缓存的延迟任务
     */
    public final class ClearCacheTask implements Runnable {
        public final String cacheKey;

        public ClearCacheTask(String cacheKey) {
            this.cacheKey = cacheKey;
            LogUtils.logi(null, "start clearMediaPlayerCache delay task, time out : 300000ms");
        }

        @Override
        public void run() {
            LogUtils.logi(null, "do clearMediaPlayerCache task now");
            // The player is removed before it is released, so the map never hands out a released
            // player.
            MediaPlayer player = mediaPlayers.remove(cacheKey);
            if (player != null) {
                player.release();
            }
        }
    }
}
