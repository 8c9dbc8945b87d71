// Stands in for the Kuaishou utility library's SystemUtil (no registry serves it): the device facts it caches in its statics.
package com.kuaishou.common.utility;

public class SystemUtil {
    /** Total memory in bytes (0 until read), the low-memory threshold, the memory class in MB, the device level. */
    public static long a;
    public static long b;
    public static int c;
    public static LEVEL d;

    public enum LEVEL {
        UN_KNOW(0), BAD(1), LOW(2), MIDDLE(3), HIGH(4), BEST(5);

        private final int value;

        LEVEL(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
