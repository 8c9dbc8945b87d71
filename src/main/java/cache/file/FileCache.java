/*
 * Stores streamed data as files named by a FileNameGenerator under a cache directory, and uses a
 * fallback directory when the cache directory cannot be created. put writes to a sibling .tmp file
 * first and renames it into place only after a complete copy, so a partial write is not left under
 * the final name. get and getCacheFile only resolve a path and do not check that the file exists.
 */
package cache.file;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.utils.IoUtils;
import store.CacheStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * base class for file cache implementation
 */
public abstract class FileCache implements CacheStore {

	public final File cacheDir;
	public final File fallbackDir;

	public final FileNameGenerator fileNameGenerator;

	/**
	 * Each instance's format starts as DEFAULT_FORMAT (PNG); static fields are initialised before
	 * any instance field, so referring to the constant declared below is valid.
	 */
	public Bitmap.CompressFormat format = DEFAULT_FORMAT;
	public static final Bitmap.CompressFormat DEFAULT_FORMAT = Bitmap.CompressFormat.PNG;

	/**
	 * @param cacheDir      cache file storage directory
	 * @param fallbackDir   fallback directory if cache file storage directory is not exist
	 * @param fileNameGenerator file name generator
	 */
	public FileCache(File cacheDir, File fallbackDir, FileNameGenerator fileNameGenerator) {
		// cacheDir and fileNameGenerator are required; fallbackDir may be null, in which case
		// getCacheFile always uses cacheDir.
		if (cacheDir == null) {
			throw new IllegalArgumentException("cacheDir argument must be not null");
		}
		if (fileNameGenerator == null) {
			throw new IllegalArgumentException("fileNameGenerator argument must be not null");
		}

		this.cacheDir = cacheDir;
		this.fallbackDir = fallbackDir;
		this.fileNameGenerator = fileNameGenerator;
	}

	@Override
	public boolean put(String key, InputStream is, IoUtils.CopyListener listener) throws IOException {
		File file = getCacheFile(key);
		File tempFile = new File(file.getAbsolutePath() + ".tmp");
		boolean result = false;

		try {
			// Save stream to file
			OutputStream os = new BufferedOutputStream(new FileOutputStream(tempFile), 32 * 1024);
			try {
				// copyStream works in 32 KB chunks and reports progress to the listener; its
				// boolean result decides below whether the temp file is kept. If it throws, result
				// stays false, the stream is closed, the temp file is deleted and the exception
				// propagates.
				result = IoUtils.copyStream(is, os, listener, 32 * 1024);
			} finally {
				try {
					// A failing close is ignored, so it cannot replace the copy result or an
					// exception thrown by the copy.
					os.close();
				} catch (Exception e) {
				}
			}
		} finally {
			// keep the file only if the copy completed and the rename succeeded
			if (result) {
				result = tempFile.renameTo(file);
			}
			if (!result) {
				tempFile.delete();
			}
		}
		return result;
	}

	public File getCacheFile(String key) {
		String fileName = fileNameGenerator.generate(key);
		File dir = cacheDir;
		// The fallback is chosen only when cacheDir is missing, mkdirs fails, and the fallback
		// exists or can be created; otherwise the path stays under cacheDir.
		if (!cacheDir.exists() && !cacheDir.mkdirs()) {
			if (fallbackDir != null && (fallbackDir.exists() || fallbackDir.mkdirs())) {
				dir = fallbackDir;
			}
		}
		return new File(dir, fileName);
	}

	@Override
	public File get(String key) {
		return getCacheFile(key);
	}
}
