package net.keep;

/** Keep-alive switches the host app sets through SceneAdParams. */
public final class NetHolder {

    /** Whether keep-alive may show its one-pixel activity when the screen goes off. */
    public static boolean enableOnePixelActivity;

    public static void setEnableOnePixelActivity(boolean enable) {
        enableOnePixelActivity = enable;
    }
}
