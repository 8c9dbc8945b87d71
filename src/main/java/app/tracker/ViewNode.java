package app.tracker;

import java.util.ArrayList;

/** A view or web element as visual tracking names it: page, element path, size, centre, positions, texts. */
public class ViewNode {
    public final String page;
    public final String elementPath;
    public final int width;
    public final int height;
    public final int centerX;
    public final int centerY;
    public final ArrayList<ViewNode> children;
    public final ArrayList<String> positions;
    public final ArrayList<String> contents;

    public ViewNode(String page, String elementPath, int width, int height, int centerX, int centerY,
                    ArrayList<ViewNode> children, ArrayList<String> positions, ArrayList<String> contents) {
        this.page = page;
        this.elementPath = elementPath;
        this.width = width;
        this.height = height;
        this.centerX = centerX;
        this.centerY = centerY;
        this.children = children;
        this.positions = positions;
        this.contents = contents;
    }
}
