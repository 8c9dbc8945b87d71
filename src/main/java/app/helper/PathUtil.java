package app.helper;

import java.io.File;

public class PathUtil {
    /** The path with one trailing separator. */
    public static String withSeparator(String path) {
        return path.endsWith(File.separator) ? path : path + File.separator;
    }
}
