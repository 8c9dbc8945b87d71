/*
 * Records debug key-value pairs in a properties text file on external storage. getInstance returns
 * a lazily created shared writer. putProperty acts only in SDK debug mode with write-storage
 * permission granted. It makes sure the directory and file exist, then loads the whole file, sets
 * one entry and rewrites the file.
 */
package app.debug;

import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

public class PropertiesWriter {

    public static volatile PropertiesWriter mInstance;

    public static final String DIR_PATH = Environment.getExternalStorageDirectory().toString() + "/xmscenesdk";
    public static final String FILE_PATH = DIR_PATH + File.separator + "common_use.txt";

    /**
     * Double-checked locking: the volatile field makes the instance written inside the lock
     * visible to threads that skip the lock.
     */
    public static PropertiesWriter getInstance() {
        if (mInstance == null) {
            synchronized (PropertiesWriter.class) {
                if (mInstance == null) {
                    mInstance = new PropertiesWriter();
                }
            }
        }
        return mInstance;
    }

    /**
     * synchronized keeps two calls in this process from interleaving the read and the rewrite of
     * the same file.
     */
    public synchronized void putProperty(String key, String property) {
        if (!SceneAdSdk.isDebug()) {
            return;
        }
        if (!PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            return;
        }
        File file = new File(DIR_PATH);
        if (!file.exists()) {
            file.mkdir();
        }
        File fileTxt = new File(FILE_PATH);
        if (!fileTxt.exists()) {
            try {
                fileTxt.createNewFile();
            } catch (IOException e) {

            }
        }
        // Suffixes the product id, so key "a" with prdid "123" is stored as "a123", keeping
        // entries from different products apart in the shared file.
        key = key + SceneAdSdk.getPrdid();
        if (!SceneAdSdk.isDebug()) {
            return;
        }
        if (!PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            return;
        }
        Properties properties = new Properties();
        FileInputStream inputStream = null;
        OutputStream outputStream = null;
        try {

            // The load must finish before the output stream opens, because opening a
            // FileOutputStream truncates the file; reversing these steps would lose every existing
            // entry.
            inputStream = new FileInputStream(FILE_PATH);
            properties.load(inputStream);
            outputStream = new FileOutputStream(FILE_PATH);
            properties.setProperty(key, property);
            // 以适合使用 load 方法加载到 Properties 表中的格式，
            // 将此 Properties 表中的属性列表（键和元素对）写入输出流
            properties.store(outputStream, "Update '" + key + "' value");
        } catch (IOException e) {
        } finally {
            // Both streams are closed in finally, whichever step threw.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {

            }
        }
    }
}
