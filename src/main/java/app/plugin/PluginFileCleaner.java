/*
 * Singleton that deletes plugin files unless their path is in cachedFiles; paths found there are
 * queued in deletedFiles instead. The next delete of an uncached file also removes every queued
 * file that still exists and is writable, then drops those paths from the queue.
 */
package app.plugin;

import android.os.Build;

import text.TextBuilder;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public class PluginFileCleaner {

	public static volatile PluginFileCleaner instance;

	public List<String> deletedFiles;
	public Set<String> cachedFiles;

	public PluginFileCleaner() {
		// ConcurrentHashMap.newKeySet needs API 24; older releases build the same kind of
		// concurrent set from a map.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			cachedFiles = ConcurrentHashMap.newKeySet();
		}else {
			cachedFiles = Collections.newSetFromMap(new ConcurrentHashMap<String ,Boolean>());
		}
		deletedFiles = new Vector<>();
	}

	public static PluginFileCleaner getInstance() {
		if (instance == null) {
			synchronized (PluginFileCleaner.class) {
				if (instance == null) {
					instance = new PluginFileCleaner();
				}

			}
		}
		return instance;
	}

	public void deletePluginFile(File file) {
		// 在缓存集合中的文件先记下，之后再删除
		if (cachedFiles.contains(file.getAbsolutePath())) {
			deletedFiles.add(file.getAbsolutePath());
			LogUtils.logw("a", "cache delete file event " + file.getName());
		} else {
			LogUtils.logi("a", TextBuilder.start("deletePluginFile ").append(file.getName()).toString());
			file.delete();
			if (deletedFiles.size() != 0) {
				// Snapshot of the queue, so paths added by other threads during the loop stay
				// queued for a later pass; removeAll then drops only the paths handled here.
				ArrayList<String> list = new ArrayList<>(deletedFiles);
				for (String filePath : list) {
					File cachedFile = new File(filePath);
					if (cachedFile.exists() && cachedFile.canWrite()) {
						cachedFile.delete();
					}
				}

				LogUtils.logi("a", TextBuilder.start("delete cache : ").append(list.size()).toString());
				deletedFiles.removeAll(list);
			}
		}
	}

}
