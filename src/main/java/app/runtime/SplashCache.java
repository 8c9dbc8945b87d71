/*
 * Picks and remembers the directory for the splash ads cache, using AppContext.context, which must
 * be set before the first call. The first call chooses the external cache subdirectory when
 * storage is mounted and usable, otherwise the app's internal files directory, and logs the
 * choice. The checked flag on the shared CacheDirInfo stops later calls from choosing again, and
 * getWebAppPath builds the web app file path inside the chosen directory.
 */
package app.runtime;

import android.content.Context;
import android.os.Environment;

import com.unity3d.splash.services.core.cache.CacheDirectoryType;
import com.unity3d.splash.services.core.log.DeviceLog;

import java.io.File;

import app.cache.CacheDirInfo;

public class SplashCache {
    public static boolean initialized = false;
    public static String cacheDirPath = null;
    public static CacheDirInfo cacheDirInfo = null;

    public static File getCacheDirectory() {
        Context context = AppContext.context;
        // Created lazily on first use and kept in the static field for later calls.
        if (cacheDirInfo == null) {
            cacheDirInfo = new CacheDirInfo("UnitySplashAdsCache");
        }
        final CacheDirInfo cacheDirInfo1 = cacheDirInfo;
        if (!cacheDirInfo1.checked) {
            // Set before the search, so the choice is attempted only once, even when it fails.
            cacheDirInfo1.checked = true;
            String externalStorageState = Environment.getExternalStorageState();
            boolean mounted = Environment.MEDIA_MOUNTED.equals(externalStorageState);
            String message;
            // Prefer the external cache directory, fall back to the internal files directory.
            selectDirectory:
            {
                if (mounted) {
                    File externalDir;
                    try {
                        // Any exception while getting or creating the directory is logged and
                        // treated as no external directory.
                        File externalCacheDir = context.getExternalCacheDir();
                        if (externalCacheDir != null) {
                            externalDir = new File(externalCacheDir, "UnitySplashAdsCache");
                            externalDir.mkdirs();
                            // mkdirs can fail or the path can already be a file, so isDirectory
                            // decides whether the directory is kept.
                            if (!externalDir.isDirectory()) {
                                externalDir = null;
                            }
                        }
                        else {
                            externalDir = null;
                        }
                    }
                    catch (Exception e) {
                        DeviceLog.d("Creating external cache directory failed", e);
                        externalDir = null;
                    }
                    if (cacheDirInfo1.isUsable(externalDir)) {
                        // The .nomedia file keeps Android's media scanner from indexing the cached
                        // files; failing to create it is only logged and does not block the
                        // external choice.
                        File file = new File(externalDir, ".nomedia");
                        try {
                            DeviceLog.b(file.createNewFile() ? "Successfully created .nomedia file" : "Using existing .nomedia file");
                        }
                        catch (Exception e2) {
                            DeviceLog.d("Failed to create .nomedia file", e2);
                        }
                        cacheDirInfo1.directory = externalDir;
                        CacheDirectoryType directoryType = CacheDirectoryType.EXTERNAL;
                        message = "Unity Ads is using external cache directory: " + externalDir.getAbsolutePath();
                        // Leaving the labelled block skips the internal fallback below.
                        break selectDirectory;
                    }
                }
                else {
                    DeviceLog.b("External media not mounted");
                }
                File filesDir = context.getFilesDir();
                if (!cacheDirInfo1.isUsable(filesDir)) {
                    DeviceLog.c("Unity Ads failed to initialize cache directory");
                    // Returns null when neither directory is usable; the directory field is not
                    // assigned in that case.
                    return null;
                }
                cacheDirInfo1.directory = filesDir;
                CacheDirectoryType directoryType = CacheDirectoryType.INTERNAL;
                message = "Unity Ads is using internal cache directory: " + filesDir.getAbsolutePath();
            }
            DeviceLog.b(message);
        }
        return cacheDirInfo1.directory;
    }

    public static String getWebAppPath() {
        // Appends the web app file name to the chosen directory's absolute path.
        return getCacheDirectory().getAbsolutePath() + "/UnitySplashAdsWebApp.html";
    }
}
