package cache.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

public class DefaultFileCacheTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void putStoresUnderTheGeneratedNameAndAStoppedCopyLeavesNothing() throws Exception {
        DefaultFileCache cache = new DefaultFileCache(new File(tmp.getRoot(), "c"), null, key -> "f" + key.hashCode());
        assertTrue(cache.put("k", new ByteArrayInputStream("hello".getBytes()), null));
        assertEquals("hello", new String(Files.readAllBytes(cache.get("k").toPath())));
        assertFalse(cache.put("stop", new ByteArrayInputStream(new byte[100]), (current, total) -> false));
        assertFalse(cache.get("stop").exists());
        assertEquals(1, cache.cacheDir.list().length);
    }

    @Test
    public void unusableCacheDirFallsBack() throws Exception {
        File blocker = tmp.newFile("blocker");
        File fallback = new File(tmp.getRoot(), "fb");
        DefaultFileCache cache = new DefaultFileCache(new File(blocker, "c"), fallback, key -> key);
        assertEquals(new File(fallback, "x"), cache.get("x"));
    }
}
