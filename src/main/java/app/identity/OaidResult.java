package app.identity;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import app.callback.IdCallback;
import app.service.IDownloadTask;

/** Hands a device-id provider's answer to the MSA listener as an IdSupplier, as the MSA SDK reports it. */
public final class OaidResult implements IdCallback, IdSupplier {
    public final IIdentifierListener listener;
    public IDownloadTask provider;

    public OaidResult(IIdentifierListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, IDownloadTask provider) {
        this.provider = provider;
        listener.OnSupport(success, this);
    }

    @Override
    public boolean isSupported() {
        return provider != null && provider.isReady();
    }

    @Override
    public String getOAID() {
        return provider.getName();
    }
}
