package app.tracker;

import android.content.Context;

/** A vendor's OAID. */
public interface OaidSource {
    boolean isSupported(Context context);

    Result getOaid(Context context);

    final class Result {
        public final String oaid;

        public Result(String oaid) {
            this.oaid = oaid;
        }
    }
}
