/*
 * Lazily created singleton that owns one ShenceUploadService; getInstance uses double-checked
 * locking on a volatile field, and only the first caller's context is used.
 */
package app.pelnedex.support;

import android.content.Context;

public class ShenceUploaderHolder {

    public static volatile ShenceUploaderHolder instance;

    public ShenceUploadService uploadController;

    public ShenceUploaderHolder(Context context) {
        context.getApplicationContext();
        // Unlike AccountManager2, the service receives the context exactly as passed.
        this.uploadController = new ShenceUploadService(context);
    }

    public static ShenceUploaderHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (ShenceUploaderHolder.class) {
                if (instance == null) {
                    instance = new ShenceUploaderHolder(context);
                }
            }
        }
        return instance;
    }

}
