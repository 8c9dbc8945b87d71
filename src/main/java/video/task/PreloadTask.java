package video.task;

/** A video preload under way; PreloadManager.removePreload flags it cancelled for the loader to stop. */
public class PreloadTask {
    public volatile boolean cancelled;
}
