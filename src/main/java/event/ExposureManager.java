package event;

import java.util.ArrayList;
import java.util.List;

/** Tells every registered game card to check whether it is on screen (after a scroll or a layout). */
public class ExposureManager {
    public final List<Listener> listeners = new ArrayList<>();

    public static final class Holder {
        public static final ExposureManager INSTANCE = new ExposureManager();
    }

    public interface Listener {
        void onExposureCheck();
    }

    public void checkExposure() {
        List<Listener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (Listener l : copy) l.onExposureCheck();
    }
}
