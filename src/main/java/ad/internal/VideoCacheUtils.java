/*
 * Builds paths and file names for cached video files under the app's cache directory.
 */
package ad.internal;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import app.util.Md5Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import downloader.DownloadTask;

public class VideoCacheUtils {
    public static final List<DownloadTask> videoTasks = new ArrayList<>();

    static {
        new ArrayList<>();
    }

    /**
     * For example, dir "ads" gives <cacheDir>/video_cache/ads.
     */
    public static String getVideoCacheDir(String dir) {
        return SceneAdSdk.getApplication().getCacheDir().getAbsolutePath() + File.separator + "video_cache" + File.separator + dir;
    }


    /**
     * 获取视频的缓存文件名
     */
    public static String getVideoCacheName(String url) {
        // Null or empty input returns null.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The suffix is everything from the last dot. For example, "a/b.mp4" gives the MD5 of the
        // URL followed by ".mp4".
        String suffix = url.substring(url.lastIndexOf("."));
        return Md5Util.md5(url) + suffix;
    }


}
