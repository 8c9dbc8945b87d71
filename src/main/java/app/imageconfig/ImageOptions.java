package app.imageconfig;

/** How an image is shown; the default shows it as loaded. */
public class ImageOptions {
    public static final ImageOptions defaultOptions = new ImageOptions();
}
