/*
 * Concrete FileCache that adds no behaviour of its own: the constructor passes the directories and
 * name generator straight to FileCache, which rejects nulls.
 */
package cache.file;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;

/**
 * default file cache implementation
 */
public class DefaultFileCache extends FileCache {
    public DefaultFileCache(File cacheDir, File fallbackDir, FileNameGenerator fileNameGenerator) {
        super(cacheDir, fallbackDir, fileNameGenerator);
    }
}
