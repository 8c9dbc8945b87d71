/*
 * Names the log file, falling back to a fixed default when the given name is null or empty.
 */
package log.file;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class LogFileConfig {
    public final String fileName;

    public LogFileConfig(@Nullable String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = "xmscenesdk_other.txt";
        } else {
            this.fileName = fileName;
        }
    }
}
