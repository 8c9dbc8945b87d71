package store;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

// A file store keyed by string: put copies a stream in, get names the file.
public interface CacheStore {
    boolean put(String key, InputStream is, IoUtils.CopyListener listener) throws IOException;

    File get(String key);
}
