package app.log;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;

public class LogBuffer {
    public LogBuffer() {
        new SimpleDateFormat("MMdd HH:mm:ss.SSS");
        new Date();
        new ArrayDeque<>(1000);
    }

    public static volatile LogBuffer instance;

    /**
     * Double-checked locking. The field is volatile, so other threads never see a partly built
     * instance.
     */
    public static LogBuffer getInstance() {
        if (instance == null) {
            synchronized (LogBuffer.class) {
                if (instance == null) {
                    instance = new LogBuffer();
                }
            }
        }
        return instance;
    }
}
