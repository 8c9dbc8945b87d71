package app.helper;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/** The game center's cache files. */
public class FileUtil {
    public static File getCacheDir(Context context) {
        return context == null ? null : context.getCacheDir();
    }

    public static boolean writeText(String path, String text) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
