package app.cache;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

// A named cache directory: chosen once (checked), kept in directory once a candidate proves usable.
public class CacheDirInfo {
    public final String name;
    public boolean checked;
    public File directory;

    public CacheDirInfo(String name) {
        this.name = name;
    }

    // Usable when a test file can be written into the directory and read back whole.
    public boolean isUsable(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return false;
        }
        File probe = new File(dir, name + "-test");
        byte[] content = name.getBytes();
        try {
            Files.write(probe.toPath(), content);
            return Arrays.equals(content, Files.readAllBytes(probe.toPath()));
        } catch (Exception e) {
            return false;
        } finally {
            probe.delete();
        }
    }
}
