package com.obraren.sceneadsdk.adcore.plugin;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import ad.internal.MarkerInterface;
import ad.internal.PluginDownloader;

import app.plugin.PluginDownloadCallback;

import app.util.AccountNameProvider;

import text.TextBuilder;

public class PluginUtils {
    private static final String DOWNLOADING_SUFFIX = ".tmp";
    private static final String PLUGIN_FILE = "plugin";
    public static final String APK_SUFFIX = ".plugin";
    private static final String PLUGIN_ASSERT = "assert";

    private PluginUtils() {
    }

    /**
     * 判断当前是否是主进程
     */
    public static boolean isMainProcess(Context context) {
        return TextUtils.equals(AccountNameProvider.getProcessName(context), context.getPackageName());
    }

    /**
     * @return 0 -> external path , 1 -> app private path
     */
    public static String[] getAppPaths(Context context) {
        String[] paths = new String[2];
        File externalAppDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (externalAppDir == null) {
            paths[0] = "";
        } else {
            paths[0] = externalAppDir.getAbsolutePath();
        }
        paths[1] = context.getFilesDir().getAbsolutePath();
        return paths;
    }

    /**
     * assert插件路径，优先使用外部存储路径，如果不存在会创建
     */
    public static String getAssertPluginPath(Context context) {
        String basePath;
        String[] paths = getAppPaths(context);
        if (!TextUtils.isEmpty(paths[0])) {
            basePath = paths[0];
        } else {
            basePath = paths[1];
        }
        String path = TextBuilder.join(TextBuilder.start(basePath), File.separator, PLUGIN_ASSERT);
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        TextBuilder.log("assert plugin path : ", path, "jdoe");
        return path;
    }

    private static void closeSafely(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static void assetsFileToSD(Context context) {
        if (!isMainProcess(context)) {
            return;
        }
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            String assertFiles[] = assetManager.list(PLUGIN_FILE);
            deleteOldAssertPlugins(context, assertFiles);
            if (assertFiles == null) {
                return;
            }
            String filePath = getAssertPluginPath(context);
            for (String fileName : assertFiles) {
                File assertFile = new File(filePath + File.separator + fileName);
                //文件已存在
                if (assertFile.exists()) {
                    Log.i("jdoe","assert file : " + assertFile.getAbsolutePath() + " already exist");
                    continue;
                }
                assertFile.createNewFile();
                Log.i("jdoe","start copy assert to " + assertFile.getAbsolutePath());
                closeSafely(outputStream);
                closeSafely(inputStream);
                inputStream = assetManager.open(PLUGIN_FILE + File.separator + fileName);
                outputStream = new FileOutputStream(assertFile);
                byte buffer[] = new byte[1024];
                int length = -1;

                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
                outputStream.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeSafely(outputStream);
            closeSafely(inputStream);
        }
    }

    /**
     * 删除assert路径中 与assets里的插件不匹配的插件文件（过期了）
     */
    private static void deleteOldAssertPlugins(Context context, String[] assertPluginFilenames) {
        String filePath = getAssertPluginPath(context);
        File parentFilePath = new File(filePath);
        if (parentFilePath.exists() && parentFilePath.isDirectory() && parentFilePath.canWrite() && parentFilePath.list().length > 0) {
            File[] files = parentFilePath.listFiles();
            if (assertPluginFilenames == null || assertPluginFilenames.length == 0) {
                for (File file : files) {
                    file.delete();
                }
            } else {
                List<File> needToDeleteFiles = new ArrayList<>();
                for (File assertFile : files) {
                    boolean needDelete = true;
                    for (String assertFileName : assertPluginFilenames) {
                        if (assertFile.getName().equals(assertFileName)) {
                            needDelete = false;
                            break;
                        }
                    }
                    if (needDelete) {
                        needToDeleteFiles.add(assertFile);
                    }
                }
                StringBuilder sbLog = new StringBuilder();
                for (File needDeleteFile : needToDeleteFiles) {
                    sbLog.append(needDeleteFile.getName()).append(",");
                    needDeleteFile.delete();
                }
            }

        }
    }

    /**
     * 获取插件文件目录，如果不存在会创建
     */
    public static String getPluginFilePath(Context context) {
        String basePath;
        String[] paths = getAppPaths(context);
        if (!TextUtils.isEmpty(paths[0])) {
            basePath = paths[0];
        } else {
            basePath = paths[1];
        }
        String filePath = TextBuilder.join(TextBuilder.start(basePath), File.separator, PLUGIN_FILE);
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdir();
        }
        TextBuilder.log("getPluginFilePath : ", filePath, "jdoe");
        return filePath;
    }


    public static void downloadPluginFile(Context context, PluginListBean plugin, DownloadCallback callback) {
        String url = plugin.getUrl();
        String md5 = plugin.getMd5();
        int pluginVersion = plugin.getPlugin();
        int indexOfLastSlash = url.lastIndexOf('/');
        String filename = url.substring(indexOfLastSlash + 1);
        if (TextUtils.isEmpty(filename)) {
            if (callback != null) {
                ((PluginDownloadCallback) callback).onDownloadFailed("filename is empty");
            }
            return;
        }

        // 文件名.plugin
        if (filename.indexOf(".") == -1) {
            filename = TextBuilder.concat(filename, APK_SUFFIX);
        } else if (filename.endsWith(".apk")) {
            filename = filename.replace(".apk", APK_SUFFIX);
        }

        String file = TextBuilder.join(new StringBuilder().append(getPluginFilePath(context)), File.separator, filename);
        File existFile = new File(file);
        if (existFile.exists()) {
            String fileMd5 = fileMD5(existFile);
            if (md5.toLowerCase().equals(fileMd5.toLowerCase())) {
                if (callback != null) {
                    ((PluginDownloadCallback) callback).onDownloadSuccess(pluginVersion, file, false);
                }
                return;
            } else {
                existFile.delete();
            }
        }

        String savePath = TextBuilder.concat(file, DOWNLOADING_SUFFIX);
        File downloadingFile = new File(savePath);
        if (downloadingFile.exists() && downloadingFile.canWrite()) {
            downloadingFile.delete();
        }
        PluginDownloader downloader = new PluginDownloader(context, plugin, savePath);
        downloader.pluginConfig = new DownloadAdapter(callback);
        downloader.state++;
        downloader.startDownload(plugin.getUrl(), downloader.positionId);
    }


    public static String fileMD5(File file) {
        InputStream fis = null;
        try {
            byte[] buffer = new byte[1024 * 8];
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(file);
            int numRead;
            while ((numRead = fis.read(buffer)) != -1) {
                md5.update(buffer, 0, numRead);
            }
            byte[] sign = md5.digest();

            StringBuilder result = new StringBuilder(sign.length * 2);
            for (byte signByte : sign) {
                int i = signByte & 0xFF;

                if (i < 0x10)
                    result.append("0");

                result.append(Integer.toHexString(i));
            }

            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            closeSafely(fis);
        }
    }

    public static String renameAfterDownloadDone(String savePath) {
        File file = new File(savePath);
        if (file.exists() && file.canWrite()) {
            File renameFile = new File(savePath.replace(DOWNLOADING_SUFFIX, ""));
            file.renameTo(renameFile);
            file = renameFile;
        }
        return file.getAbsolutePath();
    }

    public interface DownloadCallback {
        void onDownloadSuccess(int versionCode, String savePath, boolean hasDeleteOldPlugin);

        void onDownloadFailed(String error);
    }

    /** Carries the caller's callback to PluginDownloader, which reports through it. */
    public static class DownloadAdapter implements MarkerInterface {
        public final DownloadCallback listener;

        public DownloadAdapter(DownloadCallback listener) {
            this.listener = listener;
        }
    }
}
