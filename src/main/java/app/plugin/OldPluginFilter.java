/*
 * FileFilter that accepts a file whose absolute path ends in .apk or in PluginUtils.APK_SUFFIX, as
 * long as that path does not appear, ignoring case, in the given list. Each accepted file is
 * logged.
 */
package app.plugin;

import text.TextBuilder;

import java.io.File;
import java.io.FileFilter;
import java.util.Iterator;
import java.util.List;

import com.obraren.sceneadsdk.adcore.plugin.PluginUtils;

public final class OldPluginFilter implements FileFilter {
    public final List oldPluginNames;

    public OldPluginFilter(List pluginList) {
        this.oldPluginNames = pluginList;
    }

    public final boolean accept(File pathName) {
        List oldPluginList = oldPluginNames;
        boolean isPlugin = false;
        String filePath = pathName.getAbsolutePath();
        boolean isPluginApk;
        if (!filePath.endsWith(".apk") && !filePath.endsWith(PluginUtils.APK_SUFFIX)) {
            isPluginApk = false;
        } else {
            isPluginApk = true;
        }
        boolean isOldPlugin = false;
        // Compared against the full absolute path, so list entries match only as absolute paths.
        // For example, /data/p/a.apk matches /DATA/P/A.APK but not a.apk.
        Iterator iterator = oldPluginList.iterator();
        while (iterator.hasNext()) {
            String next = (String) iterator.next();
            if (filePath.equalsIgnoreCase(next)) {
                isOldPlugin = true;
                break;
            }
        }

        if (!isOldPlugin) {
            if (isPluginApk) {
                // Logs a message with the path of each file that will be accepted.
                TextBuilder.log("\u627e\u5230\u7591\u4f3c\u65e7\u63d2\u4ef6apk : ", filePath, null);
            }
        }

        if (isPluginApk && !isOldPlugin) {
            isPlugin = true;
        }

        return isPlugin;
    }
}
