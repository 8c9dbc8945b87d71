/*
 * Adapter listener that forwards close, show and video-finish events from an inner ad to the
 * owning loader's IAdListener. On close, it first dismisses the loader's native interaction dialog
 * if that dialog is showing.
 */
package ad.csjmediation;

import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class DialogClosingAdListener extends SimpleAdListener {

    public final CsjBaseLoader loader;

    public DialogClosingAdListener(CsjBaseLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClosed() {
        // The dialog is dismissed before the close is forwarded, so the outer listener sees the
        // dialog already gone.
        if (loader.mNativeInteractionDialog != null
                && loader.mNativeInteractionDialog.isShowing()) {
            loader.mNativeInteractionDialog.dismiss();
        }
        CsjBaseLoader loader = this.loader;
        IAdListener adListener = loader.adListener;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    @Override
    public void onAdShowed() {
        IAdListener adListener = this.loader.adListener;
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }

    @Override
    public void onVideoFinish() {
        IAdListener adListener = this.loader.adListener;
        if (adListener != null) {
            adListener.onVideoFinish();
        }
    }
}
