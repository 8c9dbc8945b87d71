package app.tracker;

import java.util.List;

/** What TEAWebviewInfo() reports of a web page: its name and its element tree. */
public class WebPageInfo {
    public String page;
    public List<WebElement> elements;
    public WebRect bounds;
    public String viewPath;

    public static class WebElement {
        public String path;
        public WebRect frame;
        public int zIndex;
        public List<String> positions;
        public List<String> contents;
        public List<WebElement> children;
    }

    public static class WebRect {
        public final int x;
        public final int y;
        public final int width;
        public final int height;

        public WebRect(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }
}
