package app.tracker;

import android.content.Context;

public final class Constants {
    public static final String logPrefix = "[tracker] ";
    public static final Lazy<OaidClient> oaidClient = new Lazy<OaidClient>() {
        @Override
        public OaidClient create(Object... args) {
            return new OaidClient((Context) args[0]);
        }
    };
}
