package app.tracker;

import java.util.ArrayList;

/** A node of the scanned tree: the view's node, where it lies on screen, and whether it is covered. */
public class ViewInfo {
    public final ViewNode node;
    public final ArrayList<ViewInfo> children = new ArrayList<>();
    public int zIndex;
    public boolean unsupported;
    public boolean isWeb;
    public int[] location;
    public int width;
    public int height;
    public int[] webLocation;
    public int webWidth;
    public int webHeight;

    public ViewInfo(ViewNode node) {
        this.node = node;
    }
}
