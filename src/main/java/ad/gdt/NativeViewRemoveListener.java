/*
 * Destroys the NativeExpressADView in the holder's expressAdView field when onRemove fires. The
 * field is read at that moment, so a view assigned after construction is still covered, and a null
 * view is skipped.
 */
package ad.gdt;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.obraren.sceneadsdk.adcore.ad.view.ObservableRemoveView;

public final class NativeViewRemoveListener implements ObservableRemoveView.OnRemoveListener {

    public final NativeExpressHolder holder;

    public NativeViewRemoveListener(NativeExpressHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onRemove() {
        NativeExpressADView adView = holder.expressAdView;
        if (adView != null) {
            adView.destroy();
        }
    }
}
