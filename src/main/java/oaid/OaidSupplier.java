/*
 * Exposes the OAID through the IDownloadTask interface. isReady reports whether OaidReflection
 * managed to create its provider. getName calls the provider's getOAID method by reflection with
 * the stored context and returns an empty string in place of null. cancel and setCallback do
 * nothing.
 */
package oaid;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;

import app.callback.IdCallback;
import app.service.IDownloadTask;

/**
 * OAID
 */
public final class OaidSupplier implements IDownloadTask {

    public Context context;

    public OaidSupplier(Context context) {
        this.context = context;
    }

    @Override
    public final boolean isRunning() {
        return true;
    }

    @Override
    public final boolean isReady() {
        return OaidReflection.idProviderClass != null && OaidReflection.idProvider != null;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void setCallback(IdCallback callback) {
    }

    @Override
    public final String getName() {
        String deviceId = getOAID(context, OaidReflection.idProviderClass, OaidReflection.idProvider);
        // Turns a null or empty result into an empty string, so callers never get null here.
        return TextUtils.isEmpty(deviceId) ? "" : deviceId;
    }

    /**
     * 获取 OAID
     */
    private String getOAID(Context context, Class<?> idProviderClass, Object idProviderImpl) {
        if (idProviderImpl == null || TextUtils.isEmpty("getOAID")) {
            return null;
        }
        try {
            // The method is looked up again on each call. Any failure, including a missing method
            // or a result that is not a String, is caught and yields null.
            Method getUDID = idProviderClass.getMethod("getOAID", new Class[] {Context.class});

            Object result = getUDID.invoke(idProviderImpl, new Object[] {context});
            if (result != null) {
                return (String) result;
            }
        } catch (Throwable throwable) {
            return null;
        }
        return null;
    }
}
