package app.gif;

// Told on the UI thread each time a GifDrawable finishes a loop.
public interface AnimationListener {
    void onFrameRendered(int loopNumber);
}
