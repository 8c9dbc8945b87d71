/*
 * Appends one line of text to a log file in the app's external files "log" directory on a
 * ThreadUtils background thread, deleting the file first once it grows past 256 MiB. The success,
 * cancel and fail callbacks do nothing.
 */
package log.file;

import android.content.Context;

import app.identity.FileUtils;
import app.service.registry.ServiceRegistry;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;

import java.io.File;

public class LogWriteTask extends ThreadUtils.Task<Object> {

    public final LogFileConfig config;
    public final String content;

    public LogWriteTask(LogFileConfig config, String content) {
        this.config = config;
        this.content = content;
    }

    @Override
    public Object doInBackground() throws Throwable {
        // The application context comes from the service registry keyed by the service's canonical
        // name; a missing entry throws, which ends the task in the empty onFail.
        Context context = ((IModuleSceneAdService) ServiceRegistry.services
                .get(IModuleSceneAdService.class.getCanonicalName())).getApplication();
        if (context == null) {
            return null;
        }

        File file = new File(context.getExternalFilesDir("log"), config.fileName);
        long fileSize = FileUtils.getFileSize(file);
        // The limit is 268435456 bytes, and the file is cleared only when it is strictly larger.
        long MAX_FILE_SIZE = 256L * 1024 * 1024;
        if (file.exists() && fileSize > MAX_FILE_SIZE) {
            String filePath = file.getPath();
            if (filePath != null && !"".equals(filePath.trim())) {
                File oldFile = new File(filePath);
                if (oldFile.exists()) {
                    oldFile.delete();
                }
            }
        }
        // Append mode recreates a deleted file, so after passing the size limit the log starts
        // over with this line.
        FileIOUtils.writeFileFromString(file, content + '\n', true);
        return null;
    }

    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFail(Throwable throwable) {

    }
}
