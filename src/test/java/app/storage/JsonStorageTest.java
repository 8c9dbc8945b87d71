package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.unity3d.splash.services.core.device.StorageManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.runtime.AppContext;
import app.runtime.SplashCache;

@RunWith(RobolectricTestRunner.class)
public class JsonStorageTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void dotPathsReadAndRemoveNestedValues() throws Exception {
        File file = tmp.newFile("storage.json");
        Files.write(file.toPath(), "{\"user\":{\"level\":3,\"name\":\"a\"}}".getBytes());
        JsonStorage storage = new JsonStorage(file.getPath(), StorageManager.StorageType.PRIVATE);
        assertTrue(storage.ensureJsonLoaded());
        assertEquals(3, storage.get("user.level"));
        assertTrue(storage.remove("user.name"));
        assertNull(storage.get("user.name"));
        assertNull(storage.get("user.level.deeper"));
        assertFalse(storage.remove("nobody.name"));
    }

    @Test
    public void missingFileGivesAnEmptyStore() {
        JsonStorage storage = new JsonStorage(new File(tmp.getRoot(), "none.json").getPath(), StorageManager.StorageType.PUBLIC);
        assertFalse(storage.loadJsonFromFile());
        storage.ensureJsonLoaded();
        assertEquals(0, storage.data.length());
    }

    @Test
    public void splashCacheChoosesAUsableDirectoryOnce() {
        AppContext.context = RuntimeEnvironment.getApplication();
        SplashCache.cacheDirInfo = null;
        File dir = SplashCache.getCacheDirectory();
        assertTrue(dir.isDirectory());
        assertTrue(SplashCache.getWebAppPath().startsWith(dir.getAbsolutePath()));
        assertEquals(dir, SplashCache.getCacheDirectory());
    }
}
